package com.genexus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The client's local settings: dates are written month, day, year; a two-digit year below 40 is
 * in the 2000s.
 */
public class LocalUtil
{
	public String _language = "eng";

	/**
	 * The date format of a picture: its groups of 9s are month, day and year, then hours,
	 * minutes and seconds.
	 */
	public String pictureToDateFormat(String picture)
	{
		String[] date = {"MM", "dd", "yy"}, time = {"HH", "mm", "ss"};
		StringBuffer b = new StringBuffer();
		int group = 0;
		boolean inTime = false;
		for (int i = 0; i < picture.length(); )
		{
			char c = picture.charAt(i);
			if (c != '9')
			{
				if (c == ' ')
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
			String field = inTime || PictureFormatter.isTimeInPicture(picture) && !PictureFormatter.isDateInPicture(picture) ? time[Math.min(group, 2)] : date[Math.min(group, 2)];
			b.append(j - i == 4 ? "yyyy" : field);
			group++;
			i = j;
		}
		return b.toString();
	}

	private Date parse(String text, String format)
	{
		SimpleDateFormat df = new SimpleDateFormat(format);
		df.setLenient(false);
		try
		{
			return df.parse(text);
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	/**
	 * The date the text gives in the picture's format, or null when it gives none.
	 */
	public Date dateOk1(String text, String picture)
	{
		return parse(text, pictureToDateFormat(picture));
	}

	public boolean dateOk(String text)
	{
		return parse(text.trim(), "MM/dd/yy") != null;
	}

	/**
	 * A year of one or two digits written with four.
	 */
	public String getYear(String year)
	{
		if (year.length() >= 4)
			return year;
		int y = Integer.parseInt(year);
		return String.valueOf(y < 40 ? 2000 + y : 1900 + y);
	}

	/**
	 * The value with its year in the picture's own width: it is kept as it is.
	 */
	public String yearTo4Digits(String value, String[] pictures, Date reference, int type)
	{
		return value;
	}

	public String ttoc(Date d)
	{
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(d);
	}
}
