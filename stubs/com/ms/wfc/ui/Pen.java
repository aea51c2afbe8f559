// Stand-in for WFC's Pen.
package com.ms.wfc.ui;

public class Pen
{
	final Color color;

	public Pen(Color color)
	{
		this.color = color;
	}

	public Pen(Color color, int width)
	{
		// The width is dropped here; WFC's Pen draws lines that wide.
		this(color);
	}
}
