package com.genexus.platform;

import com.genexus.platform.ie.NativeFunctionsMS;

/**
 * Hands out the platform's services: the Microsoft VM implementation, the only one there is.
 */
public class NativeFunctions
{
	/**
	 * Created when the class loads, whatever the VM. isMicrosoft does not choose the
	 * implementation.
	 */
	private static final INativeFunctions instance = new NativeFunctionsMS();

	public static boolean isMicrosoft()
	{
		// The "" default makes a missing java.vendor answer false instead of throwing.
		return System.getProperty("java.vendor", "").startsWith("Microsoft");
	}

	public static INativeFunctions getInstance()
	{
		return instance;
	}
}
