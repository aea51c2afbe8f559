package com.genexus;

/**
 * An action that answers a value and may fail.
 */
public interface RunnableThrows
{
	/**
	 * The answer may be null, and any exception goes to the caller as is.
	 */
	public Object run() throws Exception;
}
