// Stand-in for WFC's FontDialog.
package com.ms.wfc.ui;

public class FontDialog extends CommonDialog
{
	private Font font = Font.DEFAULT;

	public Font getFont()
	{
		return font;
	}
}
