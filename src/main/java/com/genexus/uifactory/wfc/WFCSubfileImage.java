/*
 * Draws an image inside a subfile cell. The image is loaded through WFCUIFactory.getImage from a
 * file name and scaled into the rectangle given to drawValue, or into the whole control in
 * onPaint. Colours, font and tag are kept in fields and returned unchanged. Listener, focus,
 * repaint and enable methods do nothing, and isVisible and isEnabled always return true.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.ISubfileImage;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Image;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Rectangle;

public class WFCSubfileImage extends com.ms.wfc.ui.Control implements ISubfileImage {
	/**
	 * Integer.MAX_VALUE stays in both colour fields until a setter is called.
	 */
	private int background = Integer.MAX_VALUE;
	private int foreground = Integer.MAX_VALUE;
	private IFont font = new WFCFont(new Font("Arial", 10F));
	private Image img;
	private String p_Tag = "";
	private String imageFile;
	private int width;
	public Object getUIPeer() {
		return this;
	}
	public void addFocusListener(IFocusListener fl) {
	}
	public void setColWidth(int width)
	{
		this.width = width;
	}
	public int getTopMargin() {
		return 0;
	}

	public void validate() {
	}

	public int getIForeground() {
		return foreground;
	}

	/**
	 * The image is loaded at the control's size at the time of the call and is not reloaded when
	 * the control is later resized.
	 */
	public void setBitmap(String imageFile) {
		// The current name loads nothing; an empty one clears the image. A null name throws.
		if (!imageFile.equals(this.imageFile)) {
			this.img =WFCUIFactory.getImage(imageFile, getWidth(),getHeight());		
		}
		this.imageFile = imageFile;
	}
	public String getBitmap() {
		return this.imageFile;
	}
	public void setIForeground(int fgc) {
		this.foreground = fgc;
	}

	public boolean isVisible() {
		return true;
	}

	public void setGXVisible(int v) {
		setVisible(v != 0);
	}

	/**
	 * Because isVisible always returns true, this always returns 1, whatever setGXVisible passed
	 * to setVisible.
	 */
	public byte getGXVisible() {
		return (byte)(isVisible() ? 1 : 0);
	}

	public int getLeftMargin() {
		return 0;
	}

	public boolean isFocusTraversable() {
		return false;
	}

	public boolean isEventSource(Object sender) {
		if (sender != this) {
			return false;
		}
		else {
			return true;
		}
	}

	public void requestFocus() {
	}

	/**
	 * Nothing is drawn until an image has loaded; the image is scaled to the given x, y, w and h.
	 */
	public void drawValue(IGraphics g, int x, int y, int w, int h) {
		if (img != null)
			((Graphics)g.getUIPeer()).drawImage(img,new Rectangle(x,y,w,h),true);	
	}

	public boolean isEnabled() {
		return true;
	}

	public int getParentIBackground() {
		return background;
	}

	public int getBottomMargin() {
		return 0;
	}

	public void repaint() {
	}

	public IFont getIFont() {
		return font;
	}

	public void setIFont(IFont font) {
		this.font = font;
	}

	public void setTag(String value) {
		p_Tag = value;
	}

	public String getTag() {
		return p_Tag;
	}

	public void addMouseListener(IMouseListener ml) {
	}

	public void addKeyListener(IKeyListener kl) {
	}

	public void parentUpdate() {
	}

	public void setEnabled(boolean value) {
	}

	public int getIBackground() {
		return background;
	}

	public void setIBackground(int bgc) {
		this.background = bgc;
	}

	public void setFocusTraversable(boolean b) {
	}
	public void onPaint(PaintEvent e)
	{
		// With no image, the base Control paint runs instead.
		if (img != null)
			e.graphics.drawImage(img, new Rectangle(0, 0, this.getWidth(), this.getHeight()), true);
		else
			super.onPaint(e);
	}
}
