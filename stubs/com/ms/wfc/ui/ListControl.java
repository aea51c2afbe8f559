// Stand-in for WFC's ListControl: the items of a list or combo box and the selected one;
// selecting raises selectedIndexChanged.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;
import java.util.Vector;

public class ListControl extends Control
{
	private final Vector items = new Vector();
	private int selectedIndex = -1;

	public int addItem(Object item)
	{
		items.addElement(item);
		return items.size() - 1;
	}

	public void insertItem(int index, Object item)
	{
		items.insertElementAt(item, index);
	}

	public void setItem(int index, Object item)
	{
		items.setElementAt(item, index);
	}

	public Object getItem(int index)
	{
		return items.elementAt(index);
	}

	public int getItemCount()
	{
		return items.size();
	}

	public void setSelectedIndex(int index)
	{
		if (index != selectedIndex)
		{
			selectedIndex = index;
			raise("selectedIndexChanged", new com.ms.wfc.core.Event());
		}
	}

	/**
	 * Ignored here; in WFC it makes the list box show only whole items.
	 */
	public void setIntegralHeight(boolean v)
	{
	}

	public void addOnSelectedIndexChanged(EventHandler h)
	{
		addHandler("selectedIndexChanged", h);
	}
}
