package com.genexus;

/**
 * The context of one running object, made with the class of the program that created it.
 */
public class ModelContext
{
	/**
	 * Nothing of packageClass is kept.
	 */
	public ModelContext(Class packageClass)
	{
	}
}
