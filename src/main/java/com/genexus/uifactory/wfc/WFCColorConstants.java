/*
 * Gives the RGB integer values of WFC's light gray and black colours through the shared colour
 * interface.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IColorConstants;
import com.ms.wfc.ui.Color;

/**
 * Named colours as WFC colour values.
 */
public class WFCColorConstants implements IColorConstants
{
	public int getLightGray()
	{
		return Color.LIGHTGRAY.getRGB();
	}

	public int getBlack()
	{
		return Color.BLACK.getRGB();
	}
}
