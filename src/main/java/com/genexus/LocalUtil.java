package com.genexus;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The client's local settings, from the settings file: the order of a date's month, day and year
 * (client.dateFormat: MDY, DMY or YMD) and the window of two-digit years (client.firstYear: with
 * 40, the years 40 to 99 are 1940 to 1999 and 00 to 39 are 2000 to 2039).
 */
public class LocalUtil
{
	public String _language = "eng";

	private static String order()
	{
		// Read on every call. The code reads three letters and looks up M, D and Y among them.
		return Application.getSettings().getProperty("client.dateFormat", "MDY").trim().toUpperCase();
	}

	private static int firstYear()
	{
		// Read on every call; a value that is not a number throws NumberFormatException.
		return Integer.parseInt(Application.getSettings().getProperty("client.firstYear", "40").trim());
	}

	/**
	 * The date format of a picture: its groups of 9s are the date's fields in the set order (four
	 * 9s a four-digit year), then hours, minutes and seconds: "99/99/99 99:99" is "MM/dd/yy HH:mm"
	 * with MDY.
	 */
	public String pictureToDateFormat(String picture)
	{
		String order = order(), time[] = {"HH", "mm", "ss"};
		StringBuffer b = new StringBuffer();
		int group = 0;
		// A picture with no date part starts in the time part, so "99:99" becomes "HH:mm".
		boolean inTime = !PictureFormatter.isDateInPicture(picture);
		for (int i = 0; i < picture.length(); )
		{
			char c = picture.charAt(i);
			if (c != '9')
			{
				// The first space after the date starts the time. The group count restarts, so the
				// next 9s are hours.
				if (c == ' ' && !inTime)
				{
					inTime = true;
					group = 0;
				}
				b.append(c);
				i++;
				continue;
			}
			int j = i;
			while (j < picture.length() && picture.charAt(j) == '9')
				j++;
			// Groups past the third reuse the third: a fourth date group repeats the order's last
			// field, and a fourth time group is seconds again.
			char field = inTime ? ' ' : order.charAt(Math.min(group, 2));
			// Exactly four 9s make yyyy; any other count of 9s in the year's place makes yy.
			b.append(field == 'Y' ? (j - i == 4 ? "yyyy" : "yy") : field == 'M' ? "MM" : field == 'D' ? "dd" : time[Math.min(group, 2)]);
			group++;
			i = j;
		}
		return b.toString();
	}

	private static SimpleDateFormat format(String pattern)
	{
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		// Strict parsing, so 02/30 fails instead of rolling into March.
		df.setLenient(false);
		df.setTimeZone(GXutil.defaultTimeZone);
		Calendar start = Calendar.getInstance(GXutil.defaultTimeZone);
		start.clear();
		// Two-digit years fall in the 100 years from 1 January of 1900 + firstYear: with 40, 1940
		// to 2039.
		start.set(1900 + firstYear(), 0, 1);
		df.set2DigitYearStart(start.getTime());
		return df;
	}

	/**
	 * The date the whole text gives in the picture's format, or null when it gives none.
	 */
	public Date dateOk1(String text, String picture)
	{
		ParsePosition p = new ParsePosition(0);
		Date d = format(pictureToDateFormat(picture)).parse(text, p);
		// The whole text must be read; any trailing characters give null.
		return p.getIndex() == text.length() ? d : null;
	}

	/**
	 * Whether the text's first three groups of digits are a day of the calendar, in the set order;
	 * the year may have fewer than four digits.
	 */
	public boolean dateOk(String text)
	{
		// Any run of non-digits separates groups. A text starting with a separator gives an empty
		// first group and is refused.
		String[] g = text.trim().split("[^0-9]+");
		if (g.length < 3 || g[0].length() == 0)
			return false;
		String o = order();
		try
		{
			Calendar c = Calendar.getInstance(GXutil.defaultTimeZone);
			// Strict, so day 31 in a 30-day month or month 13 throws at getTime and gives false.
			c.setLenient(false);
			c.clear();
			// Numbers too large for an int throw NumberFormatException, a RuntimeException, and
			// also give false.
			c.set(Integer.parseInt(getYear(g[o.indexOf('Y')])), Integer.parseInt(g[o.indexOf('M')]) - 1, Integer.parseInt(g[o.indexOf('D')]));
			c.getTime();
			return true;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	/**
	 * A year written with four digits: one or two digits fall in the window, "24" is "2024".
	 */
	public String getYear(String year)
	{
		if (year.length() >= 4)
			return year;
		// An empty year or one with non-digits throws NumberFormatException.
		int y = Integer.parseInt(year);
		if (year.length() <= 2)
			y += y < firstYear() ? 2000 : 1900;
		return GXutil.padl(String.valueOf(y), 4, "0");
	}

	/**
	 * A date text in the picture's layout with its two-digit year written with four, and the
	 * picture's year widened with it in pictures[0]. The century is the reference date's when its
	 * year ends in the same two digits (a date shown as 99 reads back as the date it was), else
	 * the window's. A blank or four-digit year, or none in the picture, is left as it is.
	 */
	public String yearTo4Digits(String value, String[] pictures, Date reference, int type)
	{
		String picture = pictures[0];
		if (!PictureFormatter.isDateInPicture(picture))
			return value;
		int start = -1, end = 0;
		// Walks the groups of 9s up to the year's place in the order: the first group with YMD,
		// the third with MDY.
		for (int group = 0, yearGroup = order().indexOf('Y'); group <= yearGroup; group++)
		{
			start = picture.indexOf('9', end);
			if (start < 0)
				return value;
			for (end = start; end < picture.length() && picture.charAt(end) == '9'; end++)
				;
		}
		// Only a two-digit year group whose characters in value are all digits is widened. A value
		// shorter than the picture is returned unchanged.
		if (end - start != 2 || value.length() < end || !value.substring(start, end).matches("[0-9]+"))
			return value;
		String year = getYear(value.substring(start, end));
		if (reference != null && !reference.equals(GXutil.nullDate()))
		{
			Calendar c = Calendar.getInstance(GXutil.defaultTimeZone);
			c.setTime(reference);
			// If the reference date's year ends in these two digits, its century wins. A reference
			// in 1899 keeps "99" as 1899, not the window's 1999.
			if (c.get(Calendar.YEAR) % 100 == Integer.parseInt(value.substring(start, end)))
				year = GXutil.padl(String.valueOf(c.get(Calendar.YEAR)), 4, "0");
		}
		// The caller's array gets the widened picture, so value and picture keep the same layout.
		pictures[0] = picture.substring(0, start) + "9999" + picture.substring(end);
		return value.substring(0, start) + year + value.substring(end);
	}

	/**
	 * A date and time as text: date in the set order with a four-digit year, then HH:mm:ss.
	 */
	public String ttoc(Date d)
	{
		StringBuffer picture = new StringBuffer();
		for (int i = 0; i < 3; i++)
			picture.append(i > 0 ? "/" : "").append(order().charAt(i) == 'Y' ? "9999" : "99");
		return format(pictureToDateFormat(picture + " 99:99:99")).format(d);
	}
}
