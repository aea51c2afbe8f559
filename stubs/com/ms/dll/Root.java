package com.ms.dll;

/**
 * Stand-in for the Microsoft VM's Root: pins an object so native code may hold on to it. Here a
 * pinned structure gets a copy of its fields in DllLib's memory; the handle returned gives its
 * address (DllLib.addrOf).
 */
public class Root
{
	public static int alloc(Object object)
	{
		return DllLib.pin(object);
	}

	public static void free(int root)
	{
		DllLib.unpin(root);
	}
}
