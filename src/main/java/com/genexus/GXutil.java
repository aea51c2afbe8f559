package com.genexus;

public class GXutil
{
	/** Shows a message; with no window to show it in, it goes to the error output. */
	public static void msg(Object parent, String text)
	{
		System.err.println(text);
	}
}
