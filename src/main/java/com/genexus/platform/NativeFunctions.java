package com.genexus.platform;

/**
 * Finds the platform functions: the Windows ones of com.genexus.platform.ie.
 */
public class NativeFunctions
{
	private static INativeFunctions instance;

	public static boolean isMicrosoft()
	{
		return System.getProperty("java.vendor", "").startsWith("Microsoft");
	}

	public static synchronized INativeFunctions getInstance()
	{
		if (instance == null)
		{
			try
			{
				instance = (INativeFunctions) Class.forName("com.genexus.platform.ie.NativeFunctionsMS").getDeclaredConstructor().newInstance();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		return instance;
	}
}
