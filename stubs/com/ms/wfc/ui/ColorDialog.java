// Stand-in for WFC's ColorDialog.
package com.ms.wfc.ui;

public class ColorDialog extends CommonDialog
{
	private Color color = Color.BLACK;
	private boolean allowFullOpen;

	public void setAllowFullOpen(boolean v)
	{
		allowFullOpen = v;
	}

	public void setColor(Color c)
	{
		color = c;
	}

	public Color getColor()
	{
		return color;
	}
}
