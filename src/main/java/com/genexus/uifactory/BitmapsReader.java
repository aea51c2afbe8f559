/*
 * Singleton that decodes a stream with ImageIO and, when a size is given, redraws it onto an RGB
 * image of that size, then wraps it.
 */
package com.genexus.uifactory;

import com.ms.awt.ImageX;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Decodes images with the Java image readers, at a given size (-1 keeps the image's own).
 */
public class BitmapsReader
{
	private static BitmapsReader instance = new BitmapsReader();

	public static BitmapsReader getInstance()
	{
		return instance;
	}

	public java.awt.Image getImage(InputStream in, int width, int height) throws IOException
	{
		BufferedImage image = ImageIO.read(in);
		if (image == null)
			return null;
		// Both sizes are needed: 32,32 stretches any image to 32x32, while -1,32 keeps its own
		// size.
		if (width != -1 && height != -1)
		{
			BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			scaled.getGraphics().drawImage(image, 0, 0, width, height, null);
			image = scaled;
		}
		return new ImageX(image);
	}
}
