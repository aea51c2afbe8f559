package com.genexus;

/**
 * A failed call to the application server, with the transport's message.
 */
public class GXRemoteException extends Exception
{
	public GXRemoteException(String message)
	{
		// Only the message is kept; the transport's exception is not attached.
		super(message);
	}
}
