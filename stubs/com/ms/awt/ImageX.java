// Stand-in for the Microsoft VM's ImageX: an AWT image that knows its size.
package com.ms.awt;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

public class ImageX extends java.awt.Image
{
	private final BufferedImage image;

	public ImageX(BufferedImage image)
	{
		this.image = image;
	}

	public int getWidth()
	{
		return image.getWidth();
	}

	public int getHeight()
	{
		return image.getHeight();
	}

	public int getWidth(ImageObserver o)
	{
		return image.getWidth();
	}

	public int getHeight(ImageObserver o)
	{
		return image.getHeight();
	}

	public ImageProducer getSource()
	{
		return image.getSource();
	}

	public Graphics getGraphics()
	{
		return image.getGraphics();
	}

	public Object getProperty(String name, ImageObserver o)
	{
		return image.getProperty(name, o);
	}
}
