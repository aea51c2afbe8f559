// Stand-in for WFC's ScrollBar: a scroll bar with a value within its range.
package com.ms.wfc.ui;

public class ScrollBar extends Control
{
	private int value, minimum, maximum = 100, largeChange = 10;

	public void setValue(int v)
	{
		value = Math.max(minimum, Math.min(v, maximum));
	}

	public int getValue()
	{
		return value;
	}

	public void setMinimum(int v)
	{
		minimum = v;
	}

	public void setMaximum(int v)
	{
		maximum = v;
	}

	public void setLargeChange(int v)
	{
		largeChange = v;
	}

	public void addOnScroll(ScrollEventHandler h)
	{
		addHandler("scroll", h);
	}
}
