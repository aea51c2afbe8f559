package com.genexus.distributed;

/**
 * The application server's trace, on the standard error stream.
 */
public class ApplicationServerLog
{
	public static void printLog(String text)
	{
		// One line per call, with no time stamp or level.
		System.err.println(text);
	}
}
