package com.genexus;

/**
 * What holds resources to give back when the application ends (Application.addCleanup).
 */
public interface ICleanedup
{
	/**
	 * Runs on a shutdown hook thread, once for each addCleanup call.
	 */
	void cleanup();
}
