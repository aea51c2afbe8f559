package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IGraphics;
import com.ms.wfc.ui.Graphics;

/**
 * A WFC Graphics handed to the cell painters.
 */
public class WFCGraphics implements IGraphics
{
	private Graphics graphics;

	public WFCGraphics(Graphics graphics)
	{
		this.graphics = graphics;
	}

	/**
	 * Painters cast this back to a WFC Graphics to draw, as drawValue does.
	 */
	public Object getUIPeer()
	{
		return graphics;
	}
}
