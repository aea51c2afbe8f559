package com.genexus.distributed;

/**
 * The application server could not be reached.
 */
public class ApplicationServerConnectException extends Exception
{
	public ApplicationServerConnectException(String message)
	{
		// Only the message is kept.
		super(message);
	}
}
