package com.genexus.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date format given by a pattern.
 */
public class GXSimpleDateFormat extends SimpleDateFormat
{
	public GXSimpleDateFormat(String pattern)
	{
		super(pattern);
	}

	public String gxFormat(Date d)
	{
		// Formats with the pattern given; like SimpleDateFormat, one instance is not for
		// concurrent use.
		return format(d);
	}
}
