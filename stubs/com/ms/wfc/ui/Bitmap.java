// Stand-in for WFC's Bitmap: decodes its bytes with javax.imageio and keeps the pixels as RGB
// values, so its Graphics can read and set them.
package com.ms.wfc.ui;

import com.ms.wfc.core.WFCException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class Bitmap extends Image
{
	int[] pixels;
	private boolean transparent;

	public Bitmap(int width, int height)
	{
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
	}

	/**
	 * The planes, depth and bits are ignored here, so every pixel starts at 0 (black); WFC's
	 * builds the pixels from bits.
	 */
	public Bitmap(int width, int height, int planes, int bitsPerPixel, short[] bits)
	{
		this(width, height);
	}

	public Bitmap(InputStream in)
	{
		try
		{
			load(ImageIO.read(in));
		}
		catch (IOException e)
		{
			throw new WFCException(e.toString());
		}
	}

	public Bitmap(String file)
	{
		try
		{
			load(ImageIO.read(new File(file)));
		}
		catch (IOException e)
		{
			throw new WFCException(e.toString());
		}
	}

	private void load(BufferedImage image)
	{
		if (image == null)
			throw new WFCException("unknown image format");
		width = image.getWidth();
		height = image.getHeight();
		pixels = image.getRGB(0, 0, width, height, null, 0, width);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] &= 0xFFFFFF;
	}

	public Graphics getGraphics()
	{
		return new Graphics(this);
	}

	public void setTransparent(boolean transparent)
	{
		this.transparent = transparent;
	}

	public boolean getTransparent()
	{
		return transparent;
	}
}
