// Stand-in for WFC's TabBase: the selected tab; a change raises selectedIndexChanged.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class TabBase extends Control
{
	private int selectedIndex = -1;

	public void setSelectedIndex(int index)
	{
		if (index != selectedIndex)
		{
			selectedIndex = index;
			raise("selectedIndexChanged", new com.ms.wfc.core.Event());
		}
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void addOnSelectedIndexChanged(EventHandler h)
	{
		addHandler("selectedIndexChanged", h);
	}
}
