package com.genexus.gx.deployment;

import dorkbox.cabParser.CabParser;
import dorkbox.cabParser.CabStreamSaver;
import dorkbox.cabParser.structure.CabFileEntry;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Repacks the files of a Microsoft cabinet archive into a JAR.
 */
public class CAB2JAR
{
	/**
	 * Writes every file of the cabinet inCab into the JAR outJar, under its path in the cabinet, and
	 * answers 0. A cabinet that cannot be read throws.
	 */
	public static int CAB2JAR(String inCab, String outJar, Hashtable options, String opt[]) throws Exception
	{
		// The whole cabinet is extracted into memory before the JAR is opened. A cabinet that
		// fails to parse therefore leaves no output file behind.
		final Vector entries = new Vector();
		InputStream in = new FileInputStream(inCab);
		try
		{
			new CabParser(in, new CabStreamSaver()
			{
				public OutputStream openOutputStream(CabFileEntry entry)
				{
					// Each file is buffered whole in memory until every entry has been written.
					return new ByteArrayOutputStream();
				}

				public void closeOutputStream(OutputStream out, CabFileEntry entry)
				{
					// The entry and its buffer are paired in extraction order, which becomes the
					// order of the JAR entries.
					entries.addElement(new Object[] {entry, out});
				}

				public boolean saveReservedAreaData(byte[] data, int length)
				{
					return false;
				}
			}).extractStream();
		}
		finally
		{
			// The input is closed even when parsing throws.
			in.close();
		}

		JarOutputStream jar = new JarOutputStream(new FileOutputStream(outJar));
		try
		{
			for (int i = 0; i < entries.size(); i++)
			{
				Object[] file = (Object[]) entries.elementAt(i);
				CabFileEntry entry = (CabFileEntry) file[0];
				// Cabinets separate folders with '\', JARs with '/'.
				JarEntry jarEntry = new JarEntry(entry.getName().replace('\\', '/'));
				// The JAR entry keeps the file date recorded in the cabinet.
				jarEntry.setTime(entry.getDate().getTime());
				jar.putNextEntry(jarEntry);
				((ByteArrayOutputStream) file[1]).writeTo(jar);
				jar.closeEntry();
			}
		}
		finally
		{
			// Closing writes the JAR's central directory. The finally block closes the file even
			// when a write fails.
			jar.close();
		}
		// The result is always 0, and failures are thrown. options and opt are not read.
		return 0;
	}
}
