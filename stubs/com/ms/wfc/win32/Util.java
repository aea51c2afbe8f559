// Stand-in for WFC's win32 Util: word halves of a message parameter.
package com.ms.wfc.win32;

public class Util
{
	public static int LOWORD(int v)
	{
		return v & 0xFFFF;
	}

	public static int HIWORD(int v)
	{
		return (v >>> 16) & 0xFFFF;
	}
}
