package com.ms.win32;

/**
 * Stand-in for the Microsoft VM's STARTUPINFO structure: how a new process shows its window.
 */
public class STARTUPINFO
{
	public int dwFlags;
	public short wShowWindow;
}
