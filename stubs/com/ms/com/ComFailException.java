package com.ms.com;

/**
 * Stand-in for the Microsoft VM's ComFailException: a COM call that failed with that HRESULT.
 */
public class ComFailException extends ComException
{
	public ComFailException(int hresult, String message)
	{
		super(hresult, message);
	}
}
