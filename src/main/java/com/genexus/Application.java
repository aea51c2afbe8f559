package com.genexus;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class Application
{
	private static Properties settings;

	/**
	 * The settings: the file named by the system property gx.settings, else the
	 * appserver.properties shipped with the classes.
	 */
	public static synchronized Properties getSettings()
	{
		if (settings == null)
		{
			String file = System.getProperty("gx.settings");
			Properties read = new Properties();
			try
			{
				InputStream in = file != null ? new FileInputStream(file) : Application.class.getResourceAsStream("/appserver.properties");
				read.load(in);
				in.close();
			}
			catch (IOException e)
			{
				throw new GXRuntimeException("Can't read the settings " + file + ": " + e.getMessage());
			}
			settings = read;
		}
		return settings;
	}

	/**
	 * The settings that are ORB properties (org.omg.* and com.sun.corba.*), for ORB.init.
	 */
	public static Properties getORBProperties()
	{
		Properties orb = new Properties();
		for (Enumeration e = getSettings().propertyNames(); e.hasMoreElements(); )
		{
			String key = (String) e.nextElement();
			if (key.startsWith("org.omg.") || key.startsWith("com.sun.corba."))
				orb.setProperty(key, getSettings().getProperty(key));
		}
		return orb;
	}

	/** Runs the object's cleanup() when the program ends. */
	public static void addCleanup(final ICleanedup object)
	{
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run()
			{
				object.cleanup();
			}
		});
	}
}
