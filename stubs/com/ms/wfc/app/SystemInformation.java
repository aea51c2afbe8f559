// Stand-in for WFC's SystemInformation: the metrics of one 1024x768 screen whose task bar takes
// the bottom 30 pixels.
package com.ms.wfc.app;

import com.ms.wfc.ui.Rectangle;

public class SystemInformation
{
	public static Rectangle getWorkingArea()
	{
		return new Rectangle(0, 0, 1024, 738);
	}

	public static int getCaptionHeight()
	{
		return 19;
	}

	public static int getMenuHeight()
	{
		return 19;
	}

	public static int getHorizScrollBarHeight()
	{
		return 16;
	}

	public static int getVertScrollBarWidth()
	{
		return 16;
	}
}
