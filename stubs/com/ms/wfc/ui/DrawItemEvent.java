// Stand-in for WFC's DrawItemEvent.
package com.ms.wfc.ui;

public class DrawItemEvent extends com.ms.wfc.core.Event
{
	public int index, state;
	public Graphics graphics;
	public Rectangle rect;

	/**
	 * Paints nothing here, whereas WFC fills the item's background.
	 */
	public void drawBackground()
	{
	}

	public void drawFocusRect()
	{
	}
}
