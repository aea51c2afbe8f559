package com.genexus.ui;

/**
 * A control that the focus manager moves the focus to.
 */
public interface IFocusableControl
{
	void requestFocus();

	boolean isEnabled();

	boolean isVisible();
}
