// Stand-in for WFC's RasterOp.
package com.ms.wfc.ui;

public class RasterOp
{
	public static final RasterOp BRUSH = new RasterOp();
}
