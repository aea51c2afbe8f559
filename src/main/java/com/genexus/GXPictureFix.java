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
		// Every character outside 9ZAX! is a literal, including '.', '/' and ' '.
		return EDITABLE.indexOf(c) < 0;
	}

	private boolean editable(int pos)
	{
		// Positions out of range count as not editable, so the scans below can step past either
		// end without throwing.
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
		// A negative pos starts the scan at 0.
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
		// A pos past the end starts the scan at the last position.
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
				// An 'X' accepts any character from the space up, so control characters are
				// refused.
				return c >= ' ';
		}
	}

	public char getCaret(char c, int pos, StringBuffer text)
	{
		// Only '!' positions change case, and text is not used. pos must lie inside the picture.
		return picture.charAt(pos) == '!' ? Character.toUpperCase(c) : c;
	}

	/**
	 * text with the editable positions from start up to end blanked.
	 */
	public String space(String text, int start, int end)
	{
		// The text is padded to the picture's length first, so every position up to length can be
		// set.
		StringBuffer b = new StringBuffer(GXutil.padr(text, length, " "));
		for (int i = start; i < end && i < length; i++)
			if (editable(i))
				b.setCharAt(i, ' ');
		return b.toString();
	}

	/**
	 * Text already in the picture's shape is kept; other text is laid on the editable positions,
	 * from the left, with the literals put in. In a number picture (only '9' and 'Z') a text with
	 * a decimal point is aligned on the picture's point, its empty '9' places shown as 0, and the
	 * leading zeros at 'Z' places are shown blank: "12.5" in "ZZ9.99" is " 12.50".
	 */
	public String format(String text)
	{
		StringBuffer b = new StringBuffer(nullMask());
		boolean number = picture.indexOf('A') < 0 && picture.indexOf('X') < 0 && picture.indexOf('!') < 0;
		int point = picture.indexOf('.'), dot = text.indexOf('.');
		// Number alignment needs exactly one '.' in the picture and at least one in the text; the
		// text's first point is the one used.
		if (shaped(text))
			b = new StringBuffer(text);
		else if (number && point >= 0 && point == picture.lastIndexOf('.') && dot >= 0)
		{
			// Integer digits are laid right to left from the point, and digits beyond the
			// picture's places drop off on the left. For "12.5" in "ZZ9.99", '2' goes to position
			// 2 and '1' to position 1.
			int pos = getAnt(point - 1);
			for (int i = dot - 1; i >= 0 && pos >= 0; i--, pos = getAnt(pos - 1))
				b.setCharAt(pos, text.charAt(i));
			// Decimals go left to right after the point, and decimals beyond the picture's places
			// are dropped.
			pos = getPos(point + 1);
			for (int i = dot + 1; i < text.length() && pos >= 0; i++, pos = getPos(pos + 1))
				b.setCharAt(pos, text.charAt(i));
			// Unfilled '9' places become 0, which turns "12.5" into "12.50".
			for (int i = 0; i < length; i++)
				if (picture.charAt(i) == '9' && b.charAt(i) == ' ')
					b.setCharAt(i, '0');
		}
		else
		{
			// Characters fill the editable positions in order, with literals in the text treated
			// as characters. Text past the last editable position is dropped.
			int pos = getPos(0);
			for (int i = 0; i < text.length() && pos >= 0; i++, pos = getPos(pos + 1))
				b.setCharAt(pos, text.charAt(i));
		}
		// From the left, zeros and blanks at 'Z' places are blanked. The scan stops at the first
		// '9' place, the point, or a non-zero character, and passes literals without changing
		// them.
		for (int i = 0; number && i < length && i != point && picture.charAt(i) != '9' && (b.charAt(i) == '0' || b.charAt(i) == ' ' || !editable(i)); i++)
			if (editable(i))
				b.setCharAt(i, ' ');
		return b.toString();
	}

	private boolean shaped(String text)
	{
		// Text of any other length is never taken as shaped.
		if (text.length() != length)
			return false;
		for (int i = 0; i < length; i++)
			if (!editable(i) && text.charAt(i) != picture.charAt(i))
				return false;
		return true;
	}
}
