// Stand-in for WFC's Image: a picture with a size in pixels.
package com.ms.wfc.ui;

public abstract class Image
{
	protected int width, height;

	public Point getSize()
	{
		return new Point(width, height);
	}

	/**
	 * Frees nothing here, unlike WFC, which releases the image's handle.
	 */
	public void dispose()
	{
	}
}
