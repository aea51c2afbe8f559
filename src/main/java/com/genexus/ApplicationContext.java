package com.genexus;

/**
 * What the running application shares: its error manager.
 */
public class ApplicationContext
{
	/**
	 * One error manager for the whole process, made when the class loads.
	 */
	private static ApplicationContext instance = new ApplicationContext();
	private ErrorManager errorManager = new ErrorManager();

	public static ApplicationContext getInstance()
	{
		return instance;
	}

	public ErrorManager getErrorManager()
	{
		return errorManager;
	}
}
