package com.genexus.util;

/**
 * A value held per thread.
 */
public interface IThreadLocal
{
	/**
	 * Answers the value of the calling thread only.
	 */
	public Object get();
	public void set(Object value);
}
