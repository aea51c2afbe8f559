package com.genexus.uifactory;

/**
 * addToolBarButton returns an IMenuItem, so tool bar buttons take action listeners as menu items
 * do.
 */
public interface IToolBar
{
	Object getUIPeer();

	void addSeparator();

	IMenuItem addToolBarButton(String id, String label, String bitmap, boolean enabled, boolean separator);

	int getClientHeight();

	void setVisible(boolean visible);

	boolean getVisible();

	void dispose();
}
