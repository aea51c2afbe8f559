// Stand-in for the Microsoft VM's user32 bindings. The stand-in's windows post no messages, so a
// thread's message queue is always empty.
package com.ms.win32;

public class User32
{
	public static boolean PeekMessage(MSG msg, int hwnd, int min, int max, int remove)
	{
		return false;
	}

	public static boolean TranslateMessage(MSG msg)
	{
		return false;
	}

	public static int DispatchMessage(MSG msg)
	{
		return 0;
	}

	public static boolean LockWindowUpdate(int hwnd)
	{
		return true;
	}

	public static int SendMessage(int hwnd, int msg, int wParam, int lParam)
	{
		return 0;
	}
}
