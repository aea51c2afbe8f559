package com.ms.com;

/**
 * Stand-in for the Microsoft VM's ComException: a failed COM call and its HRESULT.
 */
public class ComException extends RuntimeException
{
	private final int hresult;

	public ComException(int hresult, String message)
	{
		super(message);
		this.hresult = hresult;
	}

	public int getHResult()
	{
		return hresult;
	}
}
