// Stand-in for WFC's LayoutEvent.
package com.ms.wfc.ui;

public class LayoutEvent extends com.ms.wfc.core.Event
{
	public Control affectedControl;

	public LayoutEvent(Control affectedControl)
	{
		this.affectedControl = affectedControl;
	}
}
