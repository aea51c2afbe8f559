// Stand-in for WFC's Message: one window message.
package com.ms.wfc.app;

public class Message
{
	public int hWnd, msg, wParam, lParam, result;
}
