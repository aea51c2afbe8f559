// Stand-in for WFC's ComboBox: keeps its style (1 drop-down, 2 drop-down list), draw mode and
// drop-down state, and takes drawItem handlers; nothing is drawn.
package com.ms.wfc.ui;

public class ComboBox extends ListControl
{
	private boolean droppedDown;
	private int style = 1, drawMode;

	public void setDroppedDown(boolean v)
	{
		droppedDown = v;
	}

	public boolean getDroppedDown()
	{
		return droppedDown;
	}

	public void setStyle(int s)
	{
		style = s;
	}

	public void setDrawMode(int m)
	{
		drawMode = m;
	}

	public void addOnDrawItem(DrawItemEventHandler h)
	{
		addHandler("drawItem", h);
	}
}
