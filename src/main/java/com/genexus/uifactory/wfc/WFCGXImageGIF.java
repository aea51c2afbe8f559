/*
 * Shows a picture as an HTML control placed on a GXPanel and passes clicks to registered mouse
 * listeners. The constructor loads the bitmap, points the control at its URL, adds the control to
 * the parent at the given bounds and shows it. Clicks on the control, and on the first item of
 * each loaded document, both reach clicked, which calls mouseReleased on every listener in
 * mouseList. drawValue paints the same bitmap onto a caller-supplied graphics peer, separately
 * from the HTML rendering.
 */
package com.genexus.uifactory.wfc;

import com.genexus.Application;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.html.DhDocument;
import com.ms.wfc.html.DhEnumeration;
import com.ms.wfc.html.DhImage;
import com.ms.wfc.html.DhStyleBase;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DocumentReadyEvent;
import com.ms.wfc.ui.DocumentReadyEventHandler;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.HTMLControl;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.Rectangle;

import java.util.Enumeration;
import java.util.Vector;

 public class WFCGXImageGIF  extends HTMLControl  implements IGXImage
 {
	/**
	 * Loaded by setBitmap and read only by drawValue; the HTML view itself loads the picture
	 * through the URL.
	 */
	private Bitmap		img;
	private GXPanel 	panel;
	private String 		p_Tag	= "";
	private String 		imageFile;
	/**
	 * Bounds given to the constructor, which also passes them to the parent's setShape.
	 */
	int x,y,w,h;
	/**
	 * Holds IMouseListener entries in the order they were added; each click visits them in that
	 * order.
	 */
	Vector mouseList= new Vector();	
	private boolean focusTraversable = false;
	private int width;

	 public int getTransparent() {
		 return 0;
	 }
	 public void setTransparent(int val) {
	 }

	 

 	 public void setColWidth(int val) {this.width = val;}

	 public void addFocusListener(IFocusListener listener) {
	 }

 	public Object getUIPeer() {
		 return this;
	}
 	 
 	public void setStretch(byte val) {
	 }

	 public int getTopMargin() {
		 return 0;
	 }

	 public void validate() {
		 this.invalidate();
		 
	 }

	 public int getIForeground() {
		 return this.getForeColor().getRGB();
	 }


     public void setBitmap(String path) {
    	 imageFile = path;
    	 // The picture that drawValue draws.
    	 img = WFCUIFactory.getImage(path);
    	 // Without an applet the path is used as the URL unchanged; under an applet it is resolved
    	 // against the code base, so "img.gif" becomes the code base followed by "/img.gif".
    	 if (Application.getApplet() == null)
	    	 this.setURL(path);
    	 else
    	 	this.setURL(Application.getApplet().getCodeBase() + "/" + path);
     }
   
     public String getBitmap() {
    	 return this.imageFile;
     }

	 public void setIForeground(int iForeground) {
		 super.setForeColor(new Color(iForeground));		 
	 }

 	public void setGXVisible(int val) {
		 this.setVisible(val != 0);		
		 
	 }
 	 public byte getGXVisible() {
 		// Maps visibility to 1 or 0, the reverse of setGXVisible, where any nonzero value means
 		// visible.
 		return (byte)(this.getVisible()?1:0);
 	 }
 	 
 	 public boolean isVisible() {
 		return this.getVisible();
 	 }
 	 
  	 public void setTooltip(String val) {
	 }

	public String getTooltip() {
		return "";
	}
 	 

	 public int getLeftMargin() {
		 return 0;
	}
	 

	 
	 /**
	  * Compares by identity, so only this exact instance counts as the source.
	  */
	 public boolean isEventSource(Object source) {
		 if (source != this)
			 return false;
		 
		 return true;
		 
		
	}
	 public boolean isEnabled() {
		 return getEnabled();
	 }

	 public void setFocusTraversable(boolean val) {
		 focusTraversable = val;
	 }

	 public boolean isFocusTraversable() {
		 return focusTraversable;
	 }
	 
	 public WFCGXImageGIF(GXPanel parent, String path, int x, int y, int w, int h)
	{
		 super();
		// After each document load, documentReady hooks the first item of the document to the same
		// click handler.
		this.addOnDocumentReady(new DocumentReadyEventHandler(this, "documentReady"));
		 setBitmap(path);
		this.panel = parent;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		// The control is added to the parent before setShape positions it with the given bounds.
		parent.add(this);
 		parent.setShape(this, x, y, w, h);
		this.setVisible(true);
		this.update();
	}

	 	public void requestFocus() {
		}
		 /**
		  * The target rectangle is one pixel narrower than asked but keeps the full height, so
		  * width 100 and height 50 draw into 99 by 50 at (x, y); g's peer must be a WFC Graphics.
		  */
		 public void drawValue(IGraphics g, int x,int y,int width, int height) {
			((Graphics) g.getUIPeer()).drawImage(img, new Rectangle(x,y,width-1,height), true);
		}

        public void setTag(String val) {
		   p_Tag=val;
	   }
        
        public String getTag() {
		   return p_Tag;
	   }  
        
      public void setVisible(boolean visible) {
        super.setVisible(visible);
     }  
      public int getBottomMargin() {
   		return 0;
 	}
 	 
 	 

 	/**
 	 * Calls mouseReleased on every listener with the WFC mouse event.
 	 */
 	public void mouseClicked(Object sender, MouseEvent e)
     { 

 		// Unlike clicked, this wraps the WFC mouse event without the extra argument 1.
 		Enumeration enumeration = mouseList.elements(); // piterar entre los
 		// componentes
 		while (enumeration.hasMoreElements())
 		{
 			((IMouseListener) enumeration.nextElement())
 					.mouseReleased(new WFCMouseEvent(this, e));

 		}

     }
 	
 	public void clicked(Object sender, Event e)
    { 

		Enumeration enumeration = mouseList.elements(); // piterar entre los
		// componentes
		while (enumeration.hasMoreElements())
		{
			((IMouseListener) enumeration.nextElement())
					.mouseReleased(new WFCMouseEvent(this, e, 1));

		}

    }
 	
 	 /**
 	  * The click handler is attached only when the first listener arrives. Later listeners
 	  * share it through mouseList, so a click calls mouseReleased once on each.
 	  */
 	 public void addMouseListener(IMouseListener listener) {
 		mouseList.addElement(listener);
 		// The size is 1 only right after the first add, so the click handler is attached exactly
 		// once.
 		if(mouseList.size()==1)
 		{
 	 	    this.addOnClick(new EventHandler(this, "clicked"));
 		}
 	}  

    public void repaint() 
    {
    	// Invalidating marks the whole control dirty; update then repaints it at once instead of
    	// waiting.
    	this.invalidate();    
    	this.update();
 	 }
    
    public IFont getIFont() {
  		return new WFCFont (this.getFont());
  	}
    public void setIFont(IFont val) {
  		super.setFont((Font)(val.getUIPeer()));
  	}

    
    public void addKeyListener(IKeyListener listener) {
    }

    
    public int getIBackground() {
   		return this.getBackColor().getRGB();
   	}
   	public void setIBackground(int val) {
   		super.setBackColor(new Color(val));
   	}


    public int getParentIBackground() {
		// Integer.MAX_VALUE is returned when there is no parent, and documentReady turns this
		// value into the document's background color.
		if(this.getParent()!=null)
			return this.getParent().getBackColor().getRGB();
		else
			return Integer.MAX_VALUE;
 	}

    public void parentUpdate() {
 	}

    public synchronized void documentReady(Object sender, DocumentReadyEvent e)
    {
		DhDocument d = this.getDocument();

		// Nothing is styled or hooked when no document is available yet.
		if(d != null)
		{
			 ((DhStyleBase) d).setBackColor(new Color(this.getParentIBackground()));
			 d.setScroll(2);
			 DhEnumeration enumeration = d.enumerate(2);
			 // el clic sobre la primera imagen del documento también notifica a los listeners
			 if(enumeration.hasMoreItems())
			 {		
			 	((DhImage) enumeration.next()).addOnClick(new EventHandler(this, "clicked"));		        	
			 }
		}
    }
    
    
    }
