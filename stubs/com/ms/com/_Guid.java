package com.ms.com;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Microsoft VM's _Guid: a COM GUID (class or interface id). Its text is the braced
 * form, {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX} in capitals, as the registry keys name it.
 */
public final class _Guid
{
	private static final Pattern FORM = Pattern.compile("\\{?(\\p{XDigit}{8}-\\p{XDigit}{4}-\\p{XDigit}{4}-\\p{XDigit}{4}-\\p{XDigit}{12})\\}?");

	private final String text;

	public _Guid(int data1, short data2, short data3, byte b0, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7)
	{
		text = String.format("{%08X-%04X-%04X-%02X%02X-%02X%02X%02X%02X%02X%02X}", data1, data2 & 0xffff, data3 & 0xffff,
			b0 & 0xff, b1 & 0xff, b2 & 0xff, b3 & 0xff, b4 & 0xff, b5 & 0xff, b6 & 0xff, b7 & 0xff);
	}

	public _Guid(String guid)
	{
		Matcher m = FORM.matcher(guid.trim());
		if (!m.matches())
			throw new IllegalArgumentException("Not a GUID: " + guid);
		text = "{" + m.group(1).toUpperCase() + "}";
	}

	public String toString()
	{
		return text;
	}

	public boolean equals(Object o)
	{
		return o instanceof _Guid && ((_Guid) o).text.equals(text);
	}

	public int hashCode()
	{
		return text.hashCode();
	}
}
