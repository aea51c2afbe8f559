// Stand-in for the Microsoft VM's DllLib: native memory is a table of blocks held in the
// process, addressed by number; a structure's size is 4 bytes per int field.
package com.ms.dll;

import java.util.HashMap;

public class DllLib
{
	private static final HashMap blocks = new HashMap();
	private static int next = 0x10000;

	static synchronized int store(Object block)
	{
		next += 16;
		blocks.put(Integer.valueOf(next), block);
		return next;
	}

	static synchronized Object fetch(int address)
	{
		return blocks.get(Integer.valueOf(address));
	}

	public static synchronized void freeCoTaskMem(int address)
	{
		blocks.remove(Integer.valueOf(address));
	}

	public static int sizeOf(Class struct)
	{
		int size = 0;
		java.lang.reflect.Field[] f = struct.getFields();
		for (int i = 0; i < f.length; i++)
			if (f[i].getType() == int.class && !java.lang.reflect.Modifier.isStatic(f[i].getModifiers()))
				size += 4;
		return size;
	}

	public static int stringToCoTaskMemAnsi(String s)
	{
		return store(s);
	}

	public static String ptrToStringAnsi(int address)
	{
		return (String) fetch(address);
	}

	public static int addrOf(int rootHandle)
	{
		return rootHandle;
	}
}
