/*
 * Toolkit-neutral view of a control: its native peer, colours as ints, font, enabled,
 * focus-traversal and visibility flags, bounds, and a focus request.
 */
package com.genexus.uifactory;

public interface IComponent
{
	Object getUIPeer();

	int getIBackground();

	int getIForeground();

	IFont getIFont();

	void setIFont(IFont font);

	boolean isEnabled();

	void setEnabled(boolean enabled);

	boolean isFocusTraversable();

	void setFocusTraversable(boolean value);

	boolean isVisible();

	void setVisible(boolean visible);

	void requestFocus();

	void setBounds(int x, int y, int width, int height);

	void setIBackground(int color);

	void setIForeground(int color);
}
