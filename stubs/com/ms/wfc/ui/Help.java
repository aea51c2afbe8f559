package com.ms.wfc.ui;

/**
 * Stand-in for WFC's Help. There is no help viewer here: the last help asked for is kept as plain
 * state, its arguments in the order given.
 */
public class Help
{
	public static Object[] lastRequest;

	public static void showHelp(Control parent, String url, String keyword)
	{
		lastRequest = new Object[] {parent, url, keyword};
	}

	public static void showHelp(Control parent, String url, int navigator, Object param)
	{
		lastRequest = new Object[] {parent, url, new Integer(navigator), param};
	}
}
