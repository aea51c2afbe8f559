package com.genexus;

/**
 * The context of one running object: the class of the program that created it.
 */
public class ModelContext
{
	private Class packageClass;

	public ModelContext(Class packageClass)
	{
		this.packageClass = packageClass;
	}
}
