// Stand-in for WFC's FontDialog.
package com.ms.wfc.ui;

public class FontDialog extends CommonDialog
{
	private Font font = new Font("MS Sans Serif", 8);

	public Font getFont()
	{
		return font;
	}
}
