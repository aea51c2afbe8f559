package com.genexus.uifactory.wfc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes of a stream, read into memory; the stream is left open.
 */
public class MemoryStream extends ByteArrayInputStream
{
	public MemoryStream(InputStream in) throws IOException
	{
		// Reads everything at construction, so this blocks until the source stream ends.
		super(in.readAllBytes());
	}
}
