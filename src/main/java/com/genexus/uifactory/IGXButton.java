/*
 * Focusable button; isEventSource tells a dispatcher whether an event came from it, and
 * getIComponent gives its component form.
 */
package com.genexus.uifactory;

import com.genexus.ui.IFocusableControl;

public interface IGXButton extends IFocusableControl
{
	void setTooltip(String tooltip);

	void addActionListener(IActionListener listener);

	void setFiresEvents(boolean value);

	void setCaption(String caption);

	boolean isEventSource(Object source);

	IComponent getIComponent();
}
