// Stand-in for WFC's ContextMenu: a popup menu; fireEvent("popup") opens it.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class ContextMenu extends Menu
{
	public void addOnPopup(EventHandler h)
	{
		addHandler("popup", h);
	}
}
