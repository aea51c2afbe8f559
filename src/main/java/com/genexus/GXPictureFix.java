package com.genexus;

/**
 * A fixed-length picture: '9' a digit, 'Z' a digit or blank, 'A' a letter, '!' a letter shown
 * in upper case, 'X' any character; every other picture character is a literal kept in place.
 */
public class GXPictureFix
{
	private static final String EDITABLE = "9ZAX!";
	private String picture;
	private int length;

	public GXPictureFix(String picture, int length)
	{
		this.picture = picture;
		this.length = length;
	}

	public static boolean isSeparator(char c)
	{
		return EDITABLE.indexOf(c) < 0;
	}

	private boolean editable(int pos)
	{
		return pos >= 0 && pos < length && !isSeparator(picture.charAt(pos));
	}

	/**
	 * The literals in place, blanks at the editable positions.
	 */
	public String nullMask()
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < length; i++)
			b.append(editable(i) ? ' ' : picture.charAt(i));
		return b.toString();
	}

	public String getMask()
	{
		return nullMask();
	}

	/**
	 * The first editable position at or after pos, or -1.
	 */
	public int getPos(int pos)
	{
		for (int i = Math.max(pos, 0); i < length; i++)
			if (editable(i))
				return i;
		return -1;
	}

	/**
	 * The last editable position at or before pos, or -1.
	 */
	public int getAnt(int pos)
	{
		for (int i = Math.min(pos, length - 1); i >= 0; i--)
			if (editable(i))
				return i;
		return -1;
	}

	public boolean isValid(char c, int pos)
	{
		if (!editable(pos))
			return false;
		switch (picture.charAt(pos))
		{
			case '9':
				return Character.isDigit(c);
			case 'Z':
				return Character.isDigit(c) || c == ' ';
			case 'A':
			case '!':
				return Character.isLetter(c);
			default:
				return c >= ' ';
		}
	}

	public char getCaret(char c, int pos, StringBuffer text)
	{
		return picture.charAt(pos) == '!' ? Character.toUpperCase(c) : c;
	}

	/**
	 * text with the editable positions from start up to end blanked.
	 */
	public String space(String text, int start, int end)
	{
		StringBuffer b = new StringBuffer(GXutil.padr(text, length, " "));
		for (int i = start; i < end && i < length; i++)
			if (editable(i))
				b.setCharAt(i, ' ');
		return b.toString();
	}

	/**
	 * Text already in the picture's shape is kept; other text is laid on the editable positions,
	 * from the left, with the literals put in.
	 */
	public String format(String text)
	{
		if (text.length() == length)
		{
			boolean shaped = true;
			for (int i = 0; i < length && shaped; i++)
				shaped = editable(i) || text.charAt(i) == picture.charAt(i);
			if (shaped)
				return text;
		}
		StringBuffer b = new StringBuffer(nullMask());
		int pos = getPos(0);
		for (int i = 0; i < text.length() && pos >= 0; i++, pos = getPos(pos + 1))
			b.setCharAt(pos, text.charAt(i));
		return b.toString();
	}
}
