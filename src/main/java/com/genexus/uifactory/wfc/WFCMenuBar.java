package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMenuItem;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.ui.MainMenu;
import com.ms.wfc.ui.MenuItem;

/**
 * A window's menu bar, over a WFC MainMenu.
 */
public class WFCMenuBar implements IMenuBar
{
	private MainMenu menu = new MainMenu();

	public Object getUIPeer()
	{
		return menu;
	}

	public IMenuItem add(IMenu item)
	{
		// The item's peer must be a WFC MenuItem, or the cast throws ClassCastException.
		menu.add((MenuItem) item.getUIPeer());
		// Returns the item it was given, not a new wrapper.
		return item;
	}

	/**
	 * A menu bar is one line high.
	 */
	public int getClientHeight()
	{
		return SystemInformation.getMenuHeight();
	}

	public void dispose()
	{
		menu.dispose();
	}
}
