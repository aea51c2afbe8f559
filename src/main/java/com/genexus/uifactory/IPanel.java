/*
 * Container that holds components and sets each one's left, top, width and height, either one
 * value at a time or all together with setShape. GXWorkpanel calls setMainPanel(true) on the first
 * panel of a window before adding it to the frame.
 */
package com.genexus.uifactory;

public interface IPanel extends IComponent, IContainer
{
	IComponent add(IComponent component);

	void remove(IComponent component);

	void setShape(IComponent component, int x, int y, int width, int height);

	void setComponentLeft(IComponent component, int value);

	int getComponentLeft(IComponent component);

	void setComponentTop(IComponent component, int value);

	int getComponentTop(IComponent component);

	void setComponentWidth(IComponent component, int value);

	int getComponentWidth(IComponent component);

	void setComponentHeight(IComponent component, int value);

	int getComponentHeight(IComponent component);

	void setMainPanel(boolean mainPanel);

	int getHeight();

	void setSize(int width, int height);

	void repaint();
}
