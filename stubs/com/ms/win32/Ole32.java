// Stand-in for the Microsoft VM's ole32 bindings.
package com.ms.win32;

public class Ole32
{
	public static void CoTaskMemFree(int pv)
	{
		com.ms.dll.DllLib.freeCoTaskMem(pv);
	}
}
