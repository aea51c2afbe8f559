package com.genexus.distributed.visibroker.interfaces;

/**
 * exception GXCorbaApplicationServerException { string message; }: the server's error text
 * travels to the client in message.
 */
public final class GXCorbaApplicationServerException extends org.omg.CORBA.UserException
{
	/**
	 * The helper writes this field, not getMessage. The constructor gives both the same text.
	 */
	public String message;

	public GXCorbaApplicationServerException(String message)
	{
		super(message);
		this.message = message;
	}
}
