package com.genexus;

/**
 * The context a generated object runs in, made for the object's class.
 */
public class ModelContext
{
	public ModelContext(Class packageClass)
	{
	}
}
