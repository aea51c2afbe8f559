/*
 * Wraps a button that is either a plain text button (WFCGXButtonText) or an owner-drawn image
 * button (WFCGXButtonImage), and sends every generic button call to whichever one is current
 * through the shared field comp. The constructor that takes a font measures the caption and picks
 * the image variant when the text wraps. setBitmap can later replace a text button with an image
 * button in place, re-attaching the remembered action listener and the panel's key listeners.
 * Geometry calls go through the panel, font setters through UIFactory, and font getters read back
 * from comp's font.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Graphics;

import java.util.Enumeration;

public class WFCGXButton implements IGXButton, IActionListener
{
	/**
	 * Always the same object as whichever of btext or bimage is set; both constructors and
	 * setBitmap assign it together with that field, and every delegating method depends on this.
	 */
	private IComponent comp;

	private GXPanel panel;
	/**
	 * Exactly one of btext and bimage is non-null at a time; methods choose the branch by testing
	 * one of them.
	 */
	private WFCGXButtonText btext; 
	private WFCGXButtonImage bimage;
	/**
	 * The constructor's font, which initialize gives the button.
	 */
	private IFont font;
	
	/**
	 * The constructor's shape, which setBitmap uses to build a replacement image button at the
	 * same place.
	 */
	private int x, y;
	private int w, h;
	private int def;
	private byte FontUnderline;
	private byte FontStrikethru;

	/**
	 * The last listener passed to addActionListener, kept so setBitmap can attach it to a newly
	 * built image button.
	 */
	private IActionListener actionListener;
	private String p_Tag = "";

	private String imgtxt;
	/**
	 * Built on the first add or remove call and bound to whichever component is current at that
	 * moment.
	 */
	private WFCMouseListener mouseListener;
	String tooltip="";
	
	public java.lang.Object getUIPeer()
	{
		return comp.getUIPeer();
	}
	
	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);
	}

	public boolean firesEvents()
	{
		return((IButton)comp).firesEvents();
	}

	public void initialize()
	{
		if (font != null)
			comp.setIFont(font);
		addKeyListener();
	}

	public void addFocusListener(IFocusListener listener)
	{
		if(btext != null)
		  btext.addFocusListener(listener);
		else
		  bimage.addFocusListener(listener);
	}

	public void setFontUnderline(int value)
	{
		UIFactory.setFontUnderline(comp, value);
	}

	public byte getFontUnderline()
	{
		return(comp.getIFont().getGXUnderline());
	}

	public void setFontItalic(int value)
	{
		UIFactory.setFontItalic(comp, value);
	}

	public byte getFontItalic()
	{
		return(comp.getIFont().getGXItalic());
	}

	public void setFontName(String value)
	{
		UIFactory.setFontName(comp, value);
	}

	public String getFontName()
	{
		return(comp.getIFont().getName());
	}

	/**
	 * The wrapper registers itself on image buttons ahead of the user's listener, so a click first
	 * moves focus to the image button.
	 */
	public void actionPerformed(IActionEvent e)
	{
		bimage.requestFocus();
	}

	/**
	 * Only the first call converts the button: a new image button is built at the stored shape,
	 * the text button leaves the panel, the remembered action listener and the panel key listeners
	 * are re-attached, and the panel is refreshed. Later calls only change the image.
	 */
	public void setBitmap(String value)
	{
		if(bimage == null)
		{
			comp = bimage = new WFCGXButtonImage(panel, value, x, y, w, h);
			panel.remove(btext);
			btext = null;
			if (actionListener != null)
				addActionListener(actionListener);
			addKeyListener();
			panel.refresh();			
		}
		else
		  bimage.setImage(value);
	}

	public String getBitmap()
	{
		if(bimage == null)
		  return("");
		else
		  return(bimage.getImage());
	}

	public void setDefault(int value)
	{
		def = value;
	}

	public byte getDefault()
	{
		return((byte)def);
	}

	public void setGXVisible(int value)
	{
		// Any nonzero value shows the button; zero hides it.
		comp.setVisible(value ==0 ? false : true);
	}

	public byte getGXVisible()
	{
		return comp.isVisible() ? (byte)1:(byte)0;
	}

	public boolean isVisible()
	{
		return comp.isVisible();
	}
	
	private WFCMouseListener getMouseListener() {
	      if (mouseListener == null) {
	        	if(btext == null)
	      			mouseListener = new WFCMouseListener(bimage);
	        	else
	      			mouseListener = new WFCMouseListener(btext);
	      }
	      return mouseListener;
	}


	
	/**
	 * The value is kept here and also applied through the component's form, which must be a
	 * WFCFrame for the cast to succeed.
	 */
	public void setTooltip(String tooltip)
	{
		 this.tooltip=tooltip;
		 if(bimage != null)
		      ((WFCFrame)bimage.getForm()).setTooltip(bimage,tooltip); 
		 else	
		      ((WFCFrame)btext.getForm()).setTooltip(btext,tooltip);
	}

	
	public String getTooltip()
	{
		 return(tooltip);
	}


    public void setWidth(int value)
	{
      panel.setComponentWidth(comp, value);
	}

	public int getWidth()
	{
      return panel.getComponentWidth(comp);
	}

	public void setFontBold(int value)
	{
		UIFactory.setFontBold(comp, value);
	}

	public byte getFontBold()
	{
		return(comp.getIFont().getGXBold());
	}

	/**
	 * Compares identity with the current component only, so events from a replaced text button no
	 * longer match.
	 */
	public boolean isEventSource(Object source)
	{
		if(source != comp)
		  return false;
		else
		  return true;
	}

	public void requestFocus()
	{
		comp.requestFocus();
	}

	public boolean isFocusTraversable()
	{
		return comp.isFocusTraversable();
	}

	public void setCaption(String value)
	{
		if(btext == null)
		  bimage.setCaption(value);
		else
		  btext.setCaption(value);
	}

	public String getCaption()
	{
		if(btext == null)
		  return(bimage.getCaption());
		else
		  return(btext.getLabel());
	}

	public void setGXEnabled(int value)
	{
		comp.setEnabled(value ==0 ? false : true);
	}

	public byte getGXEnabled()
	{
		return comp.isEnabled() ?(byte)1:(byte)0;
	}

	public boolean isEnabled()
	{
		return comp.isEnabled();
	}

	/**
	 * Image buttons report their image name, and text buttons report their caption.
	 */
	public String toString()
	{
		if(bimage == null)
		  return getCaption();
		else
		  return getBitmap();
	}

	public com.genexus.uifactory.IComponent getIComponent()
	{
		return comp;
	}

	public WFCGXButton(GXPanel panel, String text, int x, int y, int w, int h, IFont f)
	{
		Graphics graphic = ((WFCPanel) panel.getIPanel()).createGraphics();
		
		// The font is set before measuring, so both sizes below use the button's own font.
		graphic.setFont((Font)f.getUIPeer());
		// Text that wraps to more than one line within the button width is drawn on an image button.
		if(graphic.getTextSize("i",100,16).y < graphic.getTextSize(text,w,16).y)
		{
		   // The image button starts with no image; setCaption below then makes it draw the text
		   // itself.
		   imgtxt="";		
		   comp = bimage = new WFCGXButtonImage(panel, imgtxt, x, y, w, h);
		   this.panel = panel;
		   this.x = x;
		   this.y = y;
		   this.w = w;
		   this.h = h;
		   this.font = f;
		   setCaption(text);
		}
		else
		{		  		
           comp = btext = new WFCGXButtonText(panel, text, x, y, w, h, f);
		   this.panel = panel;
		   this.x = x;
		   this.y = y;
		   this.w = w;
		   this.h = h;
		   this.font = f;
		}
		// The measuring graphics are released before initialize applies the stored font and key
		// listeners.
		graphic.dispose();
		initialize();
	}

	/**
	 * No font is given here, so initialize only copies the panel's key listeners.
	 */
	public WFCGXButton(GXPanel panel, String imgtxt, int x, int y, int w, int h)
	{
		this.imgtxt = imgtxt;
		comp =  bimage = new WFCGXButtonImage(panel, imgtxt, x, y, w, h);
		this.panel = panel;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		initialize();
	}

	
	public void setTag(String value)
	{
		p_Tag = value;
	}

	public String getTag()
	{
		return(p_Tag);
	}

	public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

	public void setTop(int value)
	{
      panel.setComponentTop(comp, value);
	}

	public int getTop()
	{
      return panel.getComponentTop(comp);
	}

	public void setFontSize(int value)
	{
		UIFactory.setFontSize(comp, value);
	}

	public byte getFontSize()
	{
		return (byte)comp.getIFont().getGXSize();
	}

	public void setFiresEvents(boolean value)
	{
		((IButton)comp).setFiresEvents(value);
	}

	public void setLeft(int value)
	{
      panel.setComponentLeft(comp, value);
	}

	public int getLeft()
	{
      return panel.getComponentLeft(comp);
	}

	/**
	 * A text button gets only the given listener. An image button gets this wrapper first and then
	 * the listener, and dispatches in that order. Each call replaces the remembered listener, but
	 * earlier ones stay registered on the component.
	 */
	public void addActionListener(IActionListener listener)
	{		
       actionListener = listener;
	   	if(btext != null)
		  btext.addActionListener(listener);
		else
		{
		  bimage.addActionListener(this);		
		  bimage.addActionListener(listener);
		}	
	}

	/**
	 * Copies every key listener currently registered with the panel onto the current component;
	 * setBitmap calls it again for the new image button.
	 */
	private void addKeyListener()
	{
		Enumeration keyListeners = panel.getKeyListeners();

		while (keyListeners.hasMoreElements())
		{
			if(btext != null)
			  btext.addKeyListener((IKeyListener)keyListeners.nextElement());
		    else			
			  bimage.addKeyListener((IKeyListener)keyListeners.nextElement());
		}
	}

	public void setFocus()
	{
		comp.requestFocus();
	}

	public void setHeight(int value)
	{
      panel.setComponentHeight(comp, value);
	}

	public int getHeight()
	{
      return panel.getComponentHeight(comp);
	}

	public void setFontStrikethru(int value)
	{
		UIFactory.setFontStrikethru(comp, value);
	}

	public byte getFontStrikethru()
	{
		return(comp.getIFont().getGXStrikethru());
	}

	public void setEnabled(boolean value)
	{
		comp.setEnabled(value);
	}

	public GXPanel getPanel()
	{
		return panel;
	}

	public void setFocusTraversable(boolean value)
	{
		comp.setFocusTraversable(value);
	}
}
