// Stand-in for WFC's MessageBox. There is no one to press a button, so the box answers with its
// default button: OK (1), or for yes/no boxes (style 4) Yes (6), No (7) when style has 256.
package com.ms.wfc.ui;

public class MessageBox
{
	public static int show(String text)
	{
		return show(null, text, "", 0);
	}

	public static int show(String text, String caption, int style)
	{
		return show(null, text, caption, style);
	}

	public static int show(Form owner, String text, String caption, int style)
	{
		if ((style & 0xF) == 4)
			return (style & 256) != 0 ? 7 : 6;
		return 1;
	}
}
