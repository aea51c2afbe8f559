// Stand-in for WFC's ScrollEvent.
package com.ms.wfc.ui;

public class ScrollEvent extends com.ms.wfc.core.Event
{
	public int type, newValue;

	public ScrollEvent(int type, int newValue)
	{
		this.type = type;
		this.newValue = newValue;
	}
}
