// Stand-in for WFC's Menu: an ordered list of menu items.
package com.ms.wfc.ui;

import com.ms.wfc.core.Component;
import java.util.Vector;

public class Menu extends Component
{
	private final Vector items = new Vector();

	public void add(MenuItem item)
	{
		items.addElement(item);
	}

	public void remove(int index)
	{
		items.removeElementAt(index);
	}

	public int getMenuItemCount()
	{
		return items.size();
	}

	public MenuItem getMenuItem(int index)
	{
		return (MenuItem) items.elementAt(index);
	}

	public MenuItem[] getMenuItems()
	{
		return (MenuItem[]) items.toArray(new MenuItem[0]);
	}
}
