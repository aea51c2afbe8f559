package com.ms.util;

/**
 * Stand-in for the Microsoft VM's com.ms.util.ThreadLocalStorage: one value per thread.
 */
public class ThreadLocalStorage
{
	private final ThreadLocal value = new ThreadLocal();

	public Object get()
	{
		return value.get();
	}

	public void set(Object o)
	{
		value.set(o);
	}
}
