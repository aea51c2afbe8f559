package com.genexus;

/**
 * The data types of the fields the windows edit.
 */
public class GXTypeConstants
{
	public static final int NUMERIC = 1;
	public static final int CHAR = 2;
	public static final int DATE = 3;
	public static final int DATETIME = 4;
	public static final int LONGVARCHAR = 5;

	/**
	 * Whether the type holds a java.util.Date.
	 */
	public static boolean isJavaDate(int type)
	{
		// Only these two codes hold dates; NUMERIC, CHAR and LONGVARCHAR do not.
		return type == DATE || type == DATETIME;
	}
}
