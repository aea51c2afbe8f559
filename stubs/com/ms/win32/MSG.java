// Stand-in for the Win32 MSG structure.
package com.ms.win32;

public class MSG
{
	public int hwnd;
	public int message;
	public int wParam;
	public int lParam;
}
