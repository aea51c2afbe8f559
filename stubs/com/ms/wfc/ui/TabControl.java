// Stand-in for WFC's TabControl: its pages are its child controls, in order.
package com.ms.wfc.ui;

public class TabControl extends TabBase
{
	private boolean multiline, hotTrack;

	public void add(Control c)
	{
		super.add(c);
		if (getSelectedIndex() == -1)
			setSelectedIndex(0);
	}

	public void remove(Control c)
	{
		super.remove(c);
		if (getSelectedIndex() >= getControlCount())
			setSelectedIndex(getControlCount() - 1);
	}

	/**
	 * Only stored; the real control lays tabs out in several rows.
	 */
	public void setMultiline(boolean v)
	{
		multiline = v;
	}

	public void setHotTrack(boolean v)
	{
		hotTrack = v;
	}

	public void setSelectedTab(TabPage page)
	{
		for (int i = 0; i < getControlCount(); i++)
			if (getControl(i) == page)
				setSelectedIndex(i);
	}

	public TabPage getSelectedTab()
	{
		int i = getSelectedIndex();
		return i < 0 ? null : (TabPage) getControl(i);
	}
}
