/*
 * Menu item that holds further items and separators, so menus can nest.
 */
package com.genexus.uifactory;

public interface IMenu extends IMenuItem
{
	IMenuItem add(IMenuItem item);

	void addSeparator();
}
