// Stand-in for WFC's Sys: the toolkit's message texts, here the key and argument themselves.
package com.ms.wfc.core;

public class Sys
{
	public static String getString(String key, String arg)
	{
		return key + ": " + arg;
	}
}
