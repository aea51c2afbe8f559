package com.ms.lang;

/**
 * Stand-in for the Microsoft VM's SystemX: the garbage collector is Java's.
 */
public class SystemX
{
	public static void gc()
	{
		System.gc();
	}
}
