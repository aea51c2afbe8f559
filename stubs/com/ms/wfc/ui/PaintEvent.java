// Stand-in for WFC's PaintEvent.
package com.ms.wfc.ui;

public class PaintEvent extends com.ms.wfc.core.Event
{
	public Graphics graphics;
	public Rectangle clipRect;

	public PaintEvent(Graphics graphics, Rectangle clipRect)
	{
		this.graphics = graphics;
		this.clipRect = clipRect;
	}
}
