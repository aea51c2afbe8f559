// Stand-in for WFC's MouseEvent.
package com.ms.wfc.ui;

public class MouseEvent extends com.ms.wfc.core.Event
{
	public int button, clicks, x, y, delta;

	public MouseEvent(int button, int clicks, int x, int y, int delta)
	{
		this.button = button;
		this.clicks = clicks;
		this.x = x;
		this.y = y;
		this.delta = delta;
	}
}
