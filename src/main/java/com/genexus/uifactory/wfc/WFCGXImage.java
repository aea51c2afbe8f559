/*
 * A lightweight component that draws a bitmap file inside its bounds on a GXPanel, either scaled
 * to w by h or at natural size depending on stretch. setBitmap loads the file through WFCUIFactory
 * and remembers its name. setStretch reloads the current file, and setWidth and setHeight update
 * the size that the next stretched load uses. drawValue draws the same bitmap into a rectangle
 * supplied by the caller.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGraphics;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Rectangle;

public class WFCGXImage extends WFCLightweightComponent implements IGXImage
{
	private Bitmap img;
	private GXPanel panel;
	private String p_Tag = "";
	/**
	 * 1 means the image is loaded at the component size; any other value loads it at natural size.
	 */
	private byte stretch = 1;		// true
	private String imageFile;
	int x, y;
	int w, h;
	private int width;
	
	public void setTransparent(int value)
	{
		if(img != null)
	   		img.setTransparent(value == 0 ? false : true);
	}

	public int getTransparent()
	{
		if(img == null)
		  return(0);
		else
		  return(img.getTransparent() ? 1 : 0);
	}

	public void drawValue(IGraphics g, int x, int y, int w, int h)
	{
      	 ((com.ms.wfc.ui.Graphics)g.getUIPeer()).drawImage(img, new Rectangle(x, y, w - 1, h), true);
	}

	public int getBottomMargin()
	{
		return 0;
	}

	public void setColWidth(int value)
	{
		width = value;
	}

	public WFCGXImage(GXPanel panel, String image, int x, int y, int w, int h)
	{
		super(x, y, w, h);
		
		this.panel = panel;
		this.setParent((WFCPanel)panel.getIPanel().getUIPeer());

		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		
		setBitmap(image);	
		
		panel.add(this);
		panel.setShape(this, x, y, w, h);
	}

	public void paint(com.ms.wfc.ui.Graphics g)
	{
		if(!isVisible())
		  return;
		
		// Painting needs a stored name; stretch then selects the last drawImage argument for the
		// bounds.
		if (this.imageFile != null)
		{
			if (stretch == 1)
			   g.drawImage(img, getBounds(), true);		
			else
			   g.drawImage(img, getBounds(), false);
		}
	}

    public void parentUpdate()
	{
	}

	public int getTopMargin()
	{
		return 0;
	}

	public void setTag(String p_Tag)
	{
		this.p_Tag = p_Tag;
	}

	public String getTag()
	{
		return this.p_Tag;
	}

	/**
	 * Reloads the current file so the new mode applies; setBitmap requires the name to be
	 * non-null.
	 */
	public void setStretch(byte s)
	{
		stretch = s;
		setBitmap(imageFile);
	}

	void loadBitmap(String file)
	{
		// A stretched image is loaded at the current w and h; otherwise -1 is passed for both
		// sizes.
		if(stretch == 1)
		  img = WFCUIFactory.getImage(file, w, h);
		else
		  img = WFCUIFactory.getImage(file, -1, -1);
	}

	/**
	 * An empty name skips loading and keeps the previous bitmap, but the name is stored either way.
	 */
	public void setBitmap(String file)
	{
		if(file.length() != 0)
		{
			loadBitmap(file);
			invalidate();
		}
		imageFile = file;
	}

	public String getBitmap()
	{
		return imageFile;
	}

	public void setGXVisible(int value)
	{
		this.setVisible(value == 0 ? false : true);
	}

	public byte getGXVisible()
	{
		return isVisible() ? (byte)1 : (byte)0;
	}

	public void setHeight(int H)
	{
		h = H;
		super.setHeight(H);
	}

	public int getLeftMargin()
	{
		return 0;
	}

	public void setWidth(int W)
	{
		w = W;
		super.setWidth(W);
	}
}
