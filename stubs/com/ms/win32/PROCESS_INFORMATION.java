package com.ms.win32;

/**
 * Stand-in for the Microsoft VM's PROCESS_INFORMATION structure: the handles of a started process.
 */
public class PROCESS_INFORMATION
{
	public int hProcess;
	public int hThread;
}
