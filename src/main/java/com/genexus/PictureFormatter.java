package com.genexus;

/**
 * What a picture says about dates and times: "99/99/99 99:99" is a date followed by a time.
 */
public class PictureFormatter
{
	/**
	 * A date text with no digit in it is empty.
	 */
	public static boolean isDateEmpty(String text)
	{
		// Empty text, or text of only blanks and separators, counts as empty.
		for (int i = 0; i < text.length(); i++)
			if (Character.isDigit(text.charAt(i)))
				return false;
		return true;
	}

	/**
	 * A date part is written with '/' or '-', or with two '.' ("99.99.9999").
	 */
	public static boolean isDateInPicture(String picture)
	{
		// A single '.' is a decimal point and does not mark a date; two or more do.
		return picture.indexOf('/') >= 0 || picture.indexOf('-') >= 0 || picture.indexOf('.') != picture.lastIndexOf('.');
	}

	public static boolean isTimeInPicture(String picture)
	{
		return picture.indexOf(':') >= 0;
	}

	/**
	 * The time part, the tail of the picture after its date part ("99:99" above), or "".
	 */
	public static String getTimePictureInPicture(String picture)
	{
		if (!isTimeInPicture(picture))
			return "";
		// The tail after the last space. A time picture with no space gives the whole picture.
		return picture.substring(picture.lastIndexOf(' ') + 1);
	}
}
