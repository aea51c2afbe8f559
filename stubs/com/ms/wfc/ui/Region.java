// Stand-in for WFC's Region: a set of rectangles.
package com.ms.wfc.ui;

import java.util.Vector;

public class Region
{
	private final Vector rects = new Vector();

	public static Region createRectangular(Rectangle r)
	{
		Region region = new Region();
		region.rects.addElement(new Rectangle(r));
		return region;
	}

	public Region orWith(Region other)
	{
		Region region = new Region();
		region.rects.addAll(rects);
		region.rects.addAll(other.rects);
		return region;
	}

	public boolean contains(int x, int y)
	{
		for (int i = 0; i < rects.size(); i++)
			if (((Rectangle) rects.elementAt(i)).contains(x, y))
				return true;
		return false;
	}
}
