package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.IToolBar;
import com.ms.wfc.ui.ToolBar;

/**
 * A window's toolbar, a WFC ToolBar docked at the top of the form.
 */
public class WFCToolBar extends ToolBar implements IToolBar
{
	private int separators;

	public WFCToolBar()
	{
		setDock(1);
		setHeight(28);
	}

	public Object getUIPeer()
	{
		return this;
	}

	public void addSeparator()
	{
		separators++;
	}

	/**
	 * Toolbar buttons are not made yet (the factory's getToolBarButton makes none): no item.
	 */
	public IMenuItem addToolBarButton(String id, String label, String bitmap, boolean enabled, boolean separator)
	{
		return null;
	}

	public int getClientHeight()
	{
		return getHeight();
	}
}
