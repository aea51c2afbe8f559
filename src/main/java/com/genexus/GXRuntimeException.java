package com.genexus;

/**
 * A failure of a server object (data store, session), as an unchecked exception.
 */
public class GXRuntimeException extends RuntimeException
{
	public GXRuntimeException(String message)
	{
		// Being unchecked, it passes through callers with no throws clause; the message is all it
		// carries.
		super(message);
	}
}
