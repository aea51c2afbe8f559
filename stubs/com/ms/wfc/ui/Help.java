package com.ms.wfc.ui;

/**
 * Stand-in for WFC's Help. There is no help viewer here: asking for help shows nothing.
 */
public class Help
{
	public static void showHelp(Control parent, String url, String keyword)
	{
	}

	public static void showHelp(Control parent, String url, int navigator, Object param)
	{
	}
}
