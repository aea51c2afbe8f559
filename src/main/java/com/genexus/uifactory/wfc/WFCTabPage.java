/*
 * Wraps a WFC TabPage holding a GXPanel's WFC panel; the constructor and setSize place and size
 * both together. Visibility is shown by adding the page to, or removing it from, the owning tab
 * control.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.ITabControl;
import com.genexus.uifactory.ITabPage;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TabPage;

public class WFCTabPage implements ITabPage
{
	private WFCTabControl tabControl;
	private TabPage page;

	private int visible	= 1;

	private WFCPanel wfcPanel;

	public Object getUIPeer()
	{
		return page;
	}

	public void setVisible(int visible)
	{
		// Only a change between zero and nonzero adds or removes the page; going from 1 to 2 just
		// stores 2.
		if ((this.visible != 0) != (visible != 0))
		{
			if (visible != 0)
				tabControl.add(page);
			else
				tabControl.remove(page);
		}

		this.visible = visible;
	}

	public int getVisible()
	{
		return visible;
	}


	public void setTitle(String title)
	{
		page.setText(title);
	}

	public String getTitle()
	{
		return page.getText();
	}

	WFCTabPage(ITabControl tabControl, GXPanel panel, String text, int width, int height)
	{
		this.tabControl	= (WFCTabControl)tabControl.getUIPeer();

		page	= new TabPage(text);

		wfcPanel = (WFCPanel)panel.getIPanel().getUIPeer();

		wfcPanel.setLocation(new Point(0, 0));
		wfcPanel.setSize(new Point(width, height));
		wfcPanel.setMode(ScrollPanel.NONE);

		page.setLocation(new Point(0, 0));
		page.setSize(new Point(width, height));
		page.add(wfcPanel);
	}
	
	public void setSize(int width, int height)
	{
		wfcPanel.setSize(new Point(width, height));
		page.setSize(new Point(width, height));
	}
}
