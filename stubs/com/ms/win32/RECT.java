// Stand-in for the Win32 RECT structure.
package com.ms.win32;

public class RECT
{
	public int left, top, right, bottom;
}
