package com.ms.dll;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Stand-in for the Microsoft VM's DllLib, J/Direct's access to native memory. No native code runs
 * here, so native memory is an array of 32-bit words in this process (address 0 is null). A
 * structure lies in it as its int fields, one word each, in the order they are declared; a string
 * copied to it is kept beside, under the address of the word reserved for it.
 */
public class DllLib
{
	private static int[] words = new int[16];
	private static int top = 4;
	private static final List roots = new ArrayList();
	private static final IdentityHashMap addresses = new IdentityHashMap();
	private static final HashMap strings = new HashMap();

	/**
	 * The low two bits of ptr are dropped, so an unaligned read gives the word holding it; DllLib
	 * reads the bytes at ptr.
	 */
	public static synchronized int read4(int ptr)
	{
		return words[ptr >> 2];
	}

	public static synchronized void write4(int ptr, int value)
	{
		words[ptr >> 2] = value;
	}

	/** A new structure of that class, its fields read from the memory at ptr. */
	public static Object ptrToStruct(Class type, int ptr)
	{
		try
		{
			Object struct = type.getDeclaredConstructor().newInstance();
			Field[] fields = fields(type);
			for (int i = 0; i < fields.length; i++)
				fields[i].setInt(struct, read4(ptr + 4 * i));
			return struct;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(type + " is no structure: " + e);
		}
	}

	/** Copies a pinned structure's fields into its memory, or (toJava) from its memory. */
	public static synchronized void propagateStructFields(Object struct, boolean toJava)
	{
		Integer address = (Integer) addresses.get(struct);
		if (address == null)
			return;
		Field[] fields = fields(struct.getClass());
		try
		{
			for (int i = 0; i < fields.length; i++)
			{
				int ptr = address.intValue() + 4 * i;
				if (toJava)
					fields[i].setInt(struct, read4(ptr));
				else
					write4(ptr, fields[i].getInt(struct));
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalArgumentException(e.toString());
		}
	}

	/** The address of the memory of the object pinned under that root handle. */
	public static synchronized int addrOf(int root)
	{
		return ((Integer) addresses.get(roots.get(root - 1))).intValue();
	}

	/** No Win32 call runs in this process, so no thread has a Win32 error: ERROR_SUCCESS. */
	public static int getLastWin32Error()
	{
		return 0;
	}

	/** The size in bytes of a structure of that class. */
	public static int sizeOf(Class type)
	{
		return 4 * fields(type).length;
	}

	public static synchronized int stringToCoTaskMemAnsi(String s)
	{
		int address = reserve(1);
		strings.put(Integer.valueOf(address), s);
		return address;
	}

	/**
	 * An address not from stringToCoTaskMemAnsi gives null here; DllLib reads the bytes there.
	 */
	public static synchronized String ptrToStringAnsi(int ptr)
	{
		return (String) strings.get(Integer.valueOf(ptr));
	}

	public static synchronized void freeCoTaskMem(int ptr)
	{
		strings.remove(Integer.valueOf(ptr));
	}

	static synchronized int pin(Object object)
	{
		addresses.put(object, Integer.valueOf(reserve(Math.max(1, fields(object.getClass()).length))));
		propagateStructFields(object, false);
		roots.add(object);
		return roots.size();
	}

	static synchronized void unpin(int root)
	{
		addresses.remove(roots.set(root - 1, null));
	}

	private static int reserve(int size)
	{
		if (top / 4 + size > words.length)
		{
			int[] more = new int[Math.max(words.length * 2, top / 4 + size)];
			System.arraycopy(words, 0, more, 0, words.length);
			words = more;
		}
		top += 4 * size;
		return top - 4 * size;
	}

	private static Field[] fields(Class type)
	{
		List ints = new ArrayList();
		Field[] all = type.getDeclaredFields();
		for (int i = 0; i < all.length; i++)
			if (all[i].getType() == int.class && !Modifier.isStatic(all[i].getModifiers()))
			{
				all[i].setAccessible(true);
				ints.add(all[i]);
			}
		return (Field[]) ints.toArray(new Field[ints.size()]);
	}
}
