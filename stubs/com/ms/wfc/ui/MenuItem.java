// Stand-in for WFC's MenuItem: text, enabled, checked, visible and shortcut; fireEvent("click")
// chooses it, fireEvent("popup") opens its submenu.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class MenuItem extends Menu
{
	private String text = "";
	private boolean enabled = true, checked, visible = true, showShortcut = true;
	private int shortcut;

	public MenuItem()
	{
	}

	public MenuItem(String text)
	{
		this.text = text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public void setEnabled(boolean v)
	{
		enabled = v;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setChecked(boolean v)
	{
		checked = v;
	}

	public boolean getChecked()
	{
		return checked;
	}

	public void setVisible(boolean v)
	{
		visible = v;
	}

	public boolean getVisible()
	{
		return visible;
	}

	/**
	 * Only stored; no member here reads the shortcut or links it to the click handlers, as WFC
	 * does when the key is pressed.
	 */
	public void setShortcut(int s)
	{
		shortcut = s;
	}

	public void setShowShortcut(boolean v)
	{
		showShortcut = v;
	}

	public void addOnClick(EventHandler h)
	{
		addHandler("click", h);
	}

	public void addOnPopup(EventHandler h)
	{
		addHandler("popup", h);
	}
}
