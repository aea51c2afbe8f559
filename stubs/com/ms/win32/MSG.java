package com.ms.win32;

/**
 * Stand-in for the Microsoft VM's MSG structure: a window message.
 */
public class MSG
{
	public int hwnd;
	public int message;
	public int lParam;
}
