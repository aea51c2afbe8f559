package com.genexus;

/**
 * A database failure of the application server; the message is the database's.
 */
public class GXDBException extends Exception
{
	public GXDBException(String message)
	{
		// Only the text is carried; the SQLException is not kept as the cause.
		super(message);
	}
}
