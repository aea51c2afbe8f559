package com.genexus.ui;

import com.genexus.Application;

/**
 * The focus order of a window's controls and the one that has the focus.
 */
public class FocusManager
{
	/**
	 * The client's field-exit preference: 1 Enter moves to the next field, 2 the keypad '+' does,
	 * 3 filling a field does.
	 */
	public static int FIELD_EXIT = Application.getClientPreferences().getFIELD_EXIT();

	/**
	 * Starts empty so that transferFocus does nothing before setControlList is called.
	 */
	private IFocusableControl[] controls = new IFocusableControl[0];
	private IFocusableControl current;

	public static boolean getEnterIsFieldExit()
	{
		return FIELD_EXIT == 1;
	}

	public void setControlList(IFocusableControl[] controls)
	{
		this.controls = controls;
	}

	public IFocusableControl getCurrent()
	{
		return current;
	}

	public void setFocus(IFocusableControl control)
	{
		// current is updated before focus is requested, so getCurrent already names the new
		// control.
		current = control;
		control.requestFocus();
	}

	/**
	 * Moves the focus to the next enabled, visible control after the current one, in order.
	 */
	public void transferFocus()
	{
		int n = controls.length;
		// indexOf gives -1 when current is null or not in the list, and the search then starts at
		// index 0. For example, with 4 controls and current at 2, the order tried is 3, 0, 1, 2.
		int i = java.util.Arrays.asList(controls).indexOf(current);
		// k runs up to n, so the current control is tried last. When no control is enabled and
		// visible, the focus stays where it is.
		for (int k = 1; k <= n; k++)
		{
			IFocusableControl c = controls[(i + k) % n];
			if (c.isEnabled() && c.isVisible())
			{
				setFocus(c);
				return;
			}
		}
	}
}
