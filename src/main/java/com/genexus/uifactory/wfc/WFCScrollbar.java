package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IScrollbar;
import com.ms.wfc.ui.ScrollBar;

/**
 * A scroll bar: its value, the visible amount (a page) and its range.
 */
public class WFCScrollbar extends ScrollBar implements IScrollbar
{
	public WFCScrollbar(int orientation, int value, int visible, int minimum, int maximum)
	{
		// The range is set before the value, so the value is set against the new bounds.
		setMinimum(minimum);
		setMaximum(maximum);
		setLargeChange(visible);
		setValue(value);
	}
}
