// Stand-in for WFC's FontWeight constants.
package com.ms.wfc.ui;

public class FontWeight
{
	public static final int NORMAL = 400;
	public static final int BOLD = 700;
}
