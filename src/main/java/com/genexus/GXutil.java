package com.genexus;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The runtime's string and date functions.
 */
public class GXutil
{
	/**
	 * Read once when the class loads. A later change of the JVM default is not followed unless
	 * this field is set again.
	 */
	public static TimeZone defaultTimeZone = TimeZone.getDefault();

	/**
	 * The empty date: 0001-01-01 00:00:00 UTC.
	 */
	public static Date nullDate()
	{
		return new Date(-62135769600000L);
	}

	/**
	 * The time of d on the empty date.
	 */
	public static Date resetDate(Date d)
	{
		Calendar from = Calendar.getInstance(defaultTimeZone);
		from.setTime(d);
		Calendar to = Calendar.getInstance(defaultTimeZone);
		to.setTime(nullDate());
		// Only hours, minutes and seconds are copied, so milliseconds stay the empty date's. The
		// day is the empty date's as seen in defaultTimeZone.
		to.set(Calendar.HOUR_OF_DAY, from.get(Calendar.HOUR_OF_DAY));
		to.set(Calendar.MINUTE, from.get(Calendar.MINUTE));
		to.set(Calendar.SECOND, from.get(Calendar.SECOND));
		return to.getTime();
	}

	public static String rtrim(String s)
	{
		int end = s.length();
		// Only spaces are dropped; tabs and other blanks stay.
		while (end > 0 && s.charAt(end - 1) == ' ')
			end--;
		return s.substring(0, end);
	}

	public static String replicate(String s, int times)
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < times; i++)
			b.append(s);
		return b.toString();
	}

	/**
	 * s padded on the left with fill to length n; a longer s is kept whole.
	 */
	public static String padl(String s, int n, String fill)
	{
		StringBuffer b = new StringBuffer();
		// A fill longer than one character can overshoot: padl("7", 4, "ab") gives "abab7".
		while (b.length() + s.length() < n)
			b.append(fill);
		return b.append(s).toString();
	}

	public static String padr(String s, int n, String fill)
	{
		StringBuffer b = new StringBuffer(s);
		// A fill longer than one character can overshoot here too, and a longer s is kept whole.
		while (b.length() < n)
			b.append(fill);
		return b.toString();
	}

	public static String left(String s, int n)
	{
		// An n at or past the length gives s itself; a negative n throws.
		return s.length() <= n ? s : s.substring(0, n);
	}

	public static String lower(String s)
	{
		// toLowerCase uses the default locale.
		return s.toLowerCase();
	}

	/**
	 * The font for texts in the given language; only one, the default, is known.
	 */
	public static String getDefaultFontName(String language, String defaultFont)
	{
		return defaultFont;
	}

	/** Shows a message; with no window to show it in, it goes to the error output. */
	public static void msg(Object parent, String text)
	{
		System.err.println(text);
	}
}
