package com.genexus;

/**
 * Reports the runtime errors of a client's calls to the application server. Mode 0 only reports;
 * mode 2 also answers whether to retry the call (1) or give it up (0). With nobody to ask here,
 * the error is reported and the call is not retried.
 */
public class ErrorManager
{
	/** Starts a new report; no earlier answer is kept. */
	public void reset()
	{
	}

	public int runtimeError(int handle, Exception e, String key, String where, int mode)
	{
		System.err.println(key + ": " + where + " (session " + handle + "): " + e.getMessage());
		// This always returns 0, so in mode 2 the call is given up and never retried.
		return 0;
	}
}
