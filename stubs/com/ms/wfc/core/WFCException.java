// Stand-in for WFC's WFCException (unchecked).
package com.ms.wfc.core;

public class WFCException extends RuntimeException
{
	public WFCException(String message)
	{
		super(message);
	}
}
