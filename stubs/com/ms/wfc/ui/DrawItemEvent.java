// Stand-in for WFC's DrawItemEvent.
package com.ms.wfc.ui;

public class DrawItemEvent extends com.ms.wfc.core.Event
{
	public int index, state;
	public Graphics graphics;
	public Rectangle rect;

	public DrawItemEvent(Graphics graphics, int index, Rectangle rect, int state)
	{
		this.graphics = graphics;
		this.index = index;
		this.rect = rect;
		this.state = state;
	}

	public void drawBackground()
	{
	}

	public void drawFocusRect()
	{
	}
}
