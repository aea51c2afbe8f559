/*
 * Implements a button that paints an optional image and caption itself, using mouse-down and focus
 * flags to choose the border and the focus outline. Mouse, focus and key handlers update those
 * flags and invalidate, so the next onPaint redraws the button. A click or the space key runs
 * actionPerformed, which notifies each registered IActionListener in the order it was added.
 * Painting goes to an off-screen bitmap that is copied to the screen in one step, and disabled
 * images are grayed pixel by pixel.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.EraseBackgroundEvent;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Image;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RasterOp;
import com.ms.wfc.ui.Rectangle;

import java.util.Enumeration;
import java.util.Vector;

public class WFCGXButtonImage extends WFCComponent implements IButton
{
	/**
	 * Stored and reported through IButton; starts true.
	 */
	private boolean firesEvents = true;
	private Bitmap imgButton;
	private String caption = "";
	private Bitmap image;
	private GXPanel panel;
	boolean mouseIn;
	/**
	 * mouseDown and focusIn are set by the event handlers and read only by the paint methods.
	 */
	boolean mouseDown;
	boolean focusIn;
	private String imageName;
	/**
	 * One shared brush, used as the background when the parent has no brush of its own.
	 */
	private static Brush backgroundBrush = new Brush(Color.LIGHTGRAY);
	Vector actionList  = new Vector();
	/**
	 * Makes sure the click handler is registered only once, however many listeners are added.
	 */
	private boolean clickHandlerAdded;
	
	public void onPaintOld(PaintEvent pe)
	{
		int captionHeight = 0;
		int captionInsets = 1;
		if(caption.length() != 0)
			captionHeight = pe.graphics.getTextSize(caption).y + captionInsets;
		int buttonWidth = this.getClientSize().x;
		int buttonHeight = this.getClientSize().y;
		int imageHeight = buttonHeight - captionHeight;
		pe.graphics.fill(0, 0,buttonWidth,buttonHeight, backgroundBrush);
		if(image != null)
		{
			if (this.getEnabled())
			{
				// Centres horizontally: a 60 px wide button with a 32 px image draws it at x = 14.
				pe.graphics.drawImage(image, (int)((buttonWidth - image.getSize().x)/2.0), (int)((imageHeight - image.getSize().y)/2.0));
			}
			else
			{
				pe.graphics.drawImage(image, (int)((buttonWidth - image.getSize().x)/2.0), (int)((imageHeight - image.getSize().y)/2.0));
				disableImage(pe.graphics, new Rectangle(0, 0, this.getClientSize().x, this.getClientSize().y));
			}
		}
		if(caption.length() != 0)
		{
			int captionWidth = pe.graphics.getTextSize(caption).x;
			pe.graphics.drawString(caption, (int)((buttonWidth - captionWidth)/2.0), buttonHeight - captionHeight);
		}
		if (mouseDown == true)
		{
			pe.graphics.drawBorder3D(0, 0, buttonWidth, buttonHeight, 10);
		}
		else
		{
			pe.graphics.drawBorder3D(0, 0, buttonWidth, buttonHeight, 5);
			if(focusIn)
			{
				pe.graphics.setPen(new Pen(Color.GRAY));
				pe.graphics.drawLines(new Point[] {new Point(2,2), new Point(buttonWidth-5, 2), new Point(buttonWidth-5, buttonHeight-5), new Point(2, buttonHeight-5)});
			}
		}
	}
					
	public java.lang.Object getUIPeer()
	{
		return this;
	}

	public boolean firesEvents()
	{
		return firesEvents;
	}

	public String getCaption()
	{
		return this.caption;
	}

	public void setCaption(String text)
	{
		this.caption = text;
		this.invalidate();
	}

	/**
	 * Loads the image scaled to w by h, places the control on the panel, wires the focus, mouse
	 * and key handlers, and takes it out of the tab order.
	 */
	public WFCGXButtonImage(GXPanel panel, String image, int x, int y, int w, int h)
	{
		this.image = WFCUIFactory.getImage(image, w, h);

		this.imageName = image;
		this.panel = panel;
		
		panel.add(this);
		panel.setShape(this, x, y, w, h);

		this.addOnEnter(new com.ms.wfc.core.EventHandler(this,"focusGained"));
		this.addOnLostFocus(new com.ms.wfc.core.EventHandler(this,"focusLost"));
		this.addOnMouseUp(new com.ms.wfc.ui.MouseEventHandler(this,"mouseUp"));
		this.addOnMouseDown(new com.ms.wfc.ui.MouseEventHandler(this,"mouseDown"));
		this.addOnKeyPress(new com.ms.wfc.ui.KeyPressEventHandler(this, "keyTyped"));
		this.setTabStop(false);
	}

	/**
	 * The space key goes through the same dispatch as a click.
	 */
	public void keyTyped(Object source, com.ms.wfc.ui.KeyPressEvent e)
	{
		if (e.keyChar == ' ')
		{
			actionPerformed(source, e);
		}
	}

	public void mouseUp(Object source, com.ms.wfc.ui.MouseEvent e)
	{
		mouseDown = false;
		this.invalidate();
	}

	public void removeActionListener(IActionListener listener)
	{
		actionList.removeElement(listener);
	}

	public void setFiresEvents(boolean value)
	{
		firesEvents = value;
	}

	public void paintDisabledImage(Graphics g, Image im, Rectangle r)
	{
	}
	
	/**
	 * Returns false for every key, so this control handles no dialog key itself.
	 */
	protected boolean processDialogKey(int keyCode)
	{
		return false;
	}

	/**
	 * Draws the image twice through the current brush: in a light colour offset by one pixel, then
	 * in a dark colour at the given point, which gives an embossed look.
	 */
	private void paintDisabledImage(Graphics g, Image imgSource, int x, int y)
	{
		// Paint disabled image.
		Brush thisBrush = new Brush(Color.CONTROLLIGHTLIGHT);
		g.setBrush(thisBrush);
		g.drawImage(imgSource, x + 1, y + 1, RasterOp.BRUSH);
		thisBrush = new Brush(Color.CONTROLDARK);
		g.setBrush(thisBrush);
		g.drawImage(imgSource, x, y, RasterOp.BRUSH);
	}

	public void focusLost(Object source, com.ms.wfc.core.Event e)
	{
		focusIn = false;
		this.invalidate();
		return;
	}

	/**
	 * Builds a new WFCActionEvent for each listener and calls the listeners in the order they were
	 * added.
	 */
	private void actionPerformed(Object source, com.ms.wfc.core.Event e)
	{
		Enumeration ecIActionListener = actionList.elements();

		while(ecIActionListener.hasMoreElements())
			 ((IActionListener) ecIActionListener.nextElement()).actionPerformed(new WFCActionEvent(source,e));
	}

	public void addActionListener(IActionListener listener)
	{
		actionList.addElement(listener);

		// The click handler is added only once, with the first listener, so one click dispatches to
		// each listener once.
		if (!clickHandlerAdded)
		{
		  clickHandlerAdded = true;
		  this.addOnClick(new com.ms.wfc.core.EventHandler(this,"actionPerformed"));
		}
	}

	public void mouseDown(Object source, com.ms.wfc.ui.MouseEvent e)
	{
		mouseDown = true;
		this.invalidate();
	}

	/**
	 * Reads each pixel back from the target, so it must run after the image has been drawn. Pixels
	 * whose green differs from red or blue by 2 or more become the gray of their average, for
	 * example (200,100,50) becomes (116,116,116); near-gray pixels such as (128,129,128) are left
	 * as they are.
	 */
	private static void disableImage(Graphics g, Rectangle r)
	{
		int rH = r.y + r.height;

		for (int i = r.y; i < rH; i++)
		{
			for (int j = r.x, rX = r.x + r.width; j < rX; j++)
			{
				Color pix = g.getPixel(j, i);
				int red = pix.getRed();
				int green = pix.getGreen();
				int blue = pix.getBlue();

				if (!((Math.abs(green - red) < 2) && (Math.abs(green - blue) < 2)))
				{
					int s = (red + blue + green)/3;
					g.setPixel(j, i, new Color(s, s, s));
				}
			}
		}
	}

	public void setImage(String image)
	{
		// Rescales the image to the control's current size, not to its constructor size.
		this.image = WFCUIFactory.getImage(image, this.getWidth(), this.getHeight());
		this.imageName = image;
		this.invalidate();
	}

	public String getImage()
	{
		return this.imageName;
	}

	public String getTooltip() 
	{
		return "";
	}

	public void setTooltip(String tooltip) 
	{
		
	}

	public void onPaint(PaintEvent pe)
	{
		// Double buffering to avoid flickering.
		int buttonWidth = this.getClientSize().x;
		int buttonHeight = this.getClientSize().y;
		// All drawing goes to this bitmap, which takes the screen's font and colours so the text
		// matches, and is copied to the screen at the end.
		Bitmap doublePic = new Bitmap(buttonWidth, buttonHeight);
		Graphics gdp = doublePic.getGraphics();
		gdp.setFont(pe.graphics.getFont());
		gdp.setTextColor(pe.graphics.getTextColor());
		gdp.setBackColor(pe.graphics.getBackColor());
		int captionHeight = 0;
		int captionInsets = 1;
		if(caption.length() != 0)
			captionHeight = pe.graphics.getTextSize(caption).y + captionInsets;
		int imageHeight = buttonHeight - captionHeight;
		// The parent's brush is used when it has one, so the button blends into its container;
		// otherwise the light gray default is used.
		Brush aBrush = this.getParent().getBrush();
		if (aBrush != null)
		{
			gdp.fill(0, 0,buttonWidth,buttonHeight, aBrush);
		}
		else
		{
			gdp.fill(0, 0,buttonWidth,buttonHeight, backgroundBrush);
		}
		if(image != null)
		{
			if (this.getEnabled())
			{
				gdp.drawImage(image, (int)((buttonWidth - image.getSize().x)/2.0), (int)((imageHeight - image.getSize().y)/2.0));
			}
			else
			{
				gdp.drawImage(image, (int)((buttonWidth - image.getSize().x)/2.0), (int)((imageHeight - image.getSize().y)/2.0));
				// Graying covers the whole client area before the caption is drawn, so the caption
				// keeps its colour, while a coloured parent background is grayed as well.
				disableImage(gdp, new Rectangle(0, 0, this.getClientSize().x, this.getClientSize().y));
			}
			if(caption.length() != 0)
			{
				int captionFlags = 17;
				// Measured with the button width and the same flags used for drawing, so wrapped
				// text gets its wrapped size. Example: two 13 px lines in a 60 px button are drawn
				// at y = 34.
				int captionWidth = pe.graphics.getTextSize(caption, buttonWidth, captionFlags).x;
				int captionHeight2 = pe.graphics.getTextSize(caption, buttonWidth, captionFlags).y;
				gdp.drawString(caption, (int)((buttonWidth - captionWidth)/2.0), buttonHeight - captionHeight2, captionWidth, captionHeight2, captionFlags);
			}
		}
		else
			if(caption.length() != 0)
		{
			int captionFlags = 17;
			int captionWidth = pe.graphics.getTextSize(caption, buttonWidth, captionFlags).x;
			int captionHeight2 = pe.graphics.getTextSize(caption, buttonWidth, captionFlags).y;
			// With no image the caption is centred vertically: a 13 px caption in a 40 px button
			// gives (40 - 13) / 2 = 13.5, truncated to 13.
			gdp.drawString(caption, (int)((buttonWidth - captionWidth)/2.0), (int)((buttonHeight - captionHeight2)/2.0), captionWidth, captionHeight2, captionFlags);
		} 
		// A pressed button gets a different border style from the raised one, and its focus
		// outline is skipped.
		if (mouseDown == true)
		{
			gdp.drawBorder3D(0, 0, buttonWidth, buttonHeight, 10);
		}
		else
		{
			gdp.drawBorder3D(0, 0, buttonWidth, buttonHeight, 5);
			if(focusIn)
			{
				gdp.setPen(new Pen(Color.GRAY, 2));
				// A closed rectangle 5 px inside the edges; the fifth point joins it back to the
				// start.
				gdp.drawLines(new Point[] {new Point(5,5), new Point(buttonWidth-5, 5), new Point(buttonWidth-5, buttonHeight-5), new Point(5, buttonHeight-5), new Point(5,5)});
			}
		}
		pe.graphics.drawImage(doublePic, 0, 0);
		gdp.dispose();
		doublePic.dispose();
	}

	/**
	 * Invalidating makes the next paint switch between the colour and the grayed image.
	 */
	public void setEnabled(boolean enabled) 
	{
		super.setEnabled(enabled);
		this.invalidate();
	}

	public void setLabel(String label)
	{
		
	}
	
	public String getLabel()
	{
		return "";
	}
	
	/**
	 * Left empty so no background is erased; onPaint fills the whole area itself, which prevents
	 * flicker.
	 */
	protected void onEraseBackground(EraseBackgroundEvent ebe) 
	{
		//prevent from BackGround Paint
	}
	
	public void focusGained(Object source, com.ms.wfc.core.Event e)
	{
		focusIn = true;
		this.invalidate();
	}
	
	/**
	 * Also disposes the GXPanel given to the constructor, once, then clears the reference.
	 */
	public void dispose()
	{
		if (panel != null)
		{
			panel.dispose();
			panel = null;
		}
		super.dispose();
	}
}
