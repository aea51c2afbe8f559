/*
 * Menu bar holding menus; it reports its height and can be disposed.
 */
package com.genexus.uifactory;

public interface IMenuBar
{
	Object getUIPeer();

	IMenuItem add(IMenu menu);

	int getClientHeight();

	void dispose();
}
