package com.genexus.ui;

import com.genexus.uifactory.IComponent;

/**
 * The context menu of a component.
 */
public abstract class PopupMenu
{
	public PopupMenu(IComponent component)
	{
	}

	/**
	 * The standard edit items.
	 */
	public void addDefaultItems()
	{
	}

	/**
	 * Called each time the menu opens.
	 */
	public void menuShown()
	{
	}
}
