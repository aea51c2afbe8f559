// Stand-in for WFC's Brush.
package com.ms.wfc.ui;

public class Brush
{
	final Color color;

	public Brush(Color color)
	{
		this.color = color;
	}

	/**
	 * style is ignored and the brush is solid; in WFC the style sets the brush's pattern.
	 */
	public Brush(Color color, int style)
	{
		this(color);
	}
}
