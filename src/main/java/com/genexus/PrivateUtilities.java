package com.genexus;

/**
 * String helpers of the runtime.
 */
public class PrivateUtilities
{
	public static boolean hasExtension(String name, String extension)
	{
		// Both sides are compared in lower case, so "A.TXT" has the extension "txt".
		return name.toLowerCase().endsWith("." + extension.toLowerCase());
	}

	/**
	 * s with every space removed.
	 */
	public static String trimSpaces(String s)
	{
		// Only ' ' is removed; tabs stay.
		return s.replace(" ", "");
	}

	/**
	 * A caption without its mnemonic marks: "&File" is "File", "&&" stands for "&".
	 */
	public static String removeMnemonicKey(String caption)
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < caption.length(); i++)
		{
			char c = caption.charAt(i);
			// The character after '&' is kept and not examined again, so "&&" gives one '&'. A '&'
			// at the very end is dropped.
			if (c == '&' && i + 1 < caption.length())
				c = caption.charAt(++i);
			else if (c == '&')
				continue;
			b.append(c);
		}
		return b.toString();
	}
}
