// Stand-in for the Microsoft VM's Root: pins an object so native code may hold it.
package com.ms.dll;

public class Root
{
	public static int alloc(Object o)
	{
		return DllLib.store(o);
	}

	public static void free(int handle)
	{
		DllLib.freeCoTaskMem(handle);
	}
}
