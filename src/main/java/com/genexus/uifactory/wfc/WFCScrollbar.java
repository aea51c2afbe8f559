package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IScrollbar;
import com.ms.wfc.ui.ScrollBar;

/**
 * A scroll bar: its value, the visible amount (a page) and its range.
 */
public class WFCScrollbar extends ScrollBar implements IScrollbar
{
	private int orientation;

	public WFCScrollbar(int orientation, int value, int visible, int minimum, int maximum)
	{
		this.orientation = orientation;
		setMinimum(minimum);
		setMaximum(maximum);
		setLargeChange(visible);
		setValue(value);
	}
}
