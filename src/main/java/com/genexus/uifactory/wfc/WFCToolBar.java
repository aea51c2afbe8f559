package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.IToolBar;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.ToolBar;

/**
 * A window's toolbar, a WFC ToolBar docked at the top of the form.
 */
public class WFCToolBar extends ToolBar implements IToolBar
{
	/**
	 * X of the next button: it grows by 23 per button and 8 per separator.
	 */
	private int next;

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
		// Example: two buttons and a separator put the next button at 23 + 23 + 8 = 54.
		next += 8;
	}

	/**
	 * A 23 by 22 button for the id, right of the buttons and separators before it.
	 */
	public IMenuItem addToolBarButton(String id, String label, String bitmap, boolean enabled, boolean separator)
	{
		WFCToolBarButton item = new WFCToolBarButton(id, label, enabled);
		Button button = (Button) item.getUIPeer();
		// Every button sits 2 pixels down in the 28-high bar.
		button.setBounds(next, 2, 23, 22);
		next += 23;
		add(button);
		return item;
	}

	public int getClientHeight()
	{
		return getHeight();
	}
}
