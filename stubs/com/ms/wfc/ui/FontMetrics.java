// Stand-in for WFC's FontMetrics.
package com.ms.wfc.ui;

public class FontMetrics
{
	public int height;
	public int averageWidth;
}
