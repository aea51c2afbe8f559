// Stand-in for WFC's ToolTip: the tip text of each control.
package com.ms.wfc.ui;

import java.util.HashMap;

public class ToolTip
{
	private final HashMap tips = new HashMap();

	public ToolTip(com.ms.wfc.core.IContainer container)
	{
	}

	public void setToolTip(Control c, String text)
	{
		tips.put(c, text);
	}

	public String getToolTip(Control c)
	{
		String s = (String) tips.get(c);
		return s == null ? "" : s;
	}

	public void removeAll()
	{
		tips.clear();
	}
}
