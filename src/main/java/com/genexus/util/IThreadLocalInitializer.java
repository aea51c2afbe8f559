package com.genexus.util;

/**
 * Gives the first value of a thread-local slot in each thread.
 */
public interface IThreadLocalInitializer
{
	/**
	 * Gives the value a thread reads before it sets its own.
	 */
	public Object initialValue();
}
