/*
 * Converts a color code into a value with 0x80000000 added.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.Colors;

public class WFCColors extends Colors {
	public static int mapColor (int gxcolor)
	{
		return 0x80000000 + gxcolor;
    }
}
