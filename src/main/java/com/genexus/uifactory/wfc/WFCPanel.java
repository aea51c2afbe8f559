/*
 * A WFC scroll panel that holds native WFC controls and also lightweight components, which it
 * draws and hit-tests itself. Native controls become WFC children and are also kept in a separate
 * Container. Lightweight components live only in a vector: they are painted on each paint event
 * and receive clicks forwarded from child edits. The panel remembers the last mouse position and a
 * union region of lightweight bounds. Mouse moves, bound changes and visibility changes use these
 * to update the WFCFrame lightweight tooltip. Mouse, key and focus listener helpers are created on
 * first use.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFillParent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.ITooltipable;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.IContainer;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.PaintEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.Region;

import java.util.Enumeration;
import java.util.Vector;

public class WFCPanel extends ScrollPanel implements IPanel
{
	/**
	 * Insertion order without duplicates. Painting and click forwarding walk it from the end,
	 * while the tooltip lookup and getComponentAt walk it from the start.
	 */
	private Vector lightweightComponents=new Vector();
	/**
	 * Holds only native controls; add and remove keep it in step with the WFC child list.
	 */
	private Container container = new Container();
	private boolean isMainPanel=false;
	private boolean focusTraversable = false;
	private WFCFocusListener FocusListener;
	/**
	 * Holds the bounds of the component whose tooltip is shown, or the (-1,-1,-1,-1) value when
	 * there is none. While the pointer stays inside it, mouseMove skips the lookup.
	 */
	private Rectangle currentLightweightRegion= new Rectangle(-1,-1,-1,-1);
	private WFCLightweightComponent currentLightweightComponent=null;	
	/**
	 * A quick first test before scanning the components.
	 */
	private Region unionLightweightRegion = new Region();
	/**
	 * Last pointer position in client coordinates, -1 before any move. It is replayed to re-check
	 * the tooltip without real mouse movement.
	 */
	private int mouseX = -1;
	private int mouseY = -1;
	private WFCMouseListener MouseListener;					
	private WFCKeyListener KeyListener;			   
	/**
	 * Null until the first addFillParentListener call. Entries must implement IFillParent, because
	 * fireFillParentChanged casts them.
	 */
	Vector fillParentListener;

	/**
	 * Unlike the other setters, this one expects the peer to be a Control.
	 */
	public void setLocation(IComponent comp, int x, int y)
	{
		((Control)comp.getUIPeer()).setLocation(x, y);
	}	
	public void setComponentTop (IComponent comp, int top)
	{
		Object peer = comp.getUIPeer();
		if (peer instanceof Control)
			((Control)peer).setTop(top);
		else 
			((WFCLightweightComponent)peer).setTop(top);
		
		// Calls the resize hook, which is empty in this class.
		refreshResizeComponent();
	}
	public int getComponentTop (IComponent comp)
	{
		Object peer = comp.getUIPeer();
		return peer instanceof Control ? ((Control)peer).getTop() : ((WFCLightweightComponent)peer).getTop();
	}
	public Object getUIPeer()
	{
			return this;
	}
   public void setComponentLeft (IComponent comp, int left)
   {
   	Object peer = comp.getUIPeer();
		if (peer instanceof Control)
			((Control)peer).setLeft(left);
		else 
			((WFCLightweightComponent)peer).setLeft(left);

		refreshResizeComponent();          
   }
   public void addFocusListener( IFocusListener focusListener )
	{  
		getFocusListener().addListener(focusListener); 
	}
   public IContainer getContainer()
   {
		return container;
   }	
   private void mouseMove(Object source, MouseEvent e)
   {		
		
		// For example, with a current component at bounds (10,10,50,20), a move to (30,15) changes
		// nothing. A move to (80,15) outside the union clears the component and removes the
		// tooltip.
		mouseX = e.x;
	   mouseY = e.y;
		// When no component is current, the marker bounds make the first test true, so isVisible
		// is never called on null.
		if (!currentLightweightRegion.contains(mouseX,mouseY) || !currentLightweightComponent.isVisible())
		{
			if (unionLightweightRegion.contains(mouseX, mouseY)) 			
			{
				// If the pointer lies in the union but over no visible tooltip component, the
				// tooltip is cleared.
				currentLightweightComponent = seekLightweightAtPos(mouseX,mouseY);				
				if (currentLightweightComponent==null)
				{
					currentLightweightRegion.setBounds(-1, -1, -1,-1);																			
					if (getForm() != null && getForm() instanceof WFCFrame)
					{
						((WFCFrame)getForm()).getLightweightTooltip().removeAll();								
					}
				}
				else
				{
					currentLightweightRegion.setBounds(currentLightweightComponent.getBounds());							
					setTooltip(((ITooltipable)currentLightweightComponent).getTooltip()); 		
				}
			}
			else
			{
				// Leaving the union clears the tooltip only once, when a component was current.
				if (currentLightweightComponent!=null)
				{
					currentLightweightComponent = null;
					currentLightweightRegion.setBounds(-1, -1, -1,-1);									
					if (getForm() instanceof WFCFrame)
						((WFCFrame)getForm()).getLightweightTooltip().removeAll();	
				}
				
			}
		}															
	}

    protected void setLightweightBounds(WFCLightweightComponent component, Rectangle newBounds, Rectangle oldBounds)
	{
		// The region is rebuilt from scratch using only components with a non-empty tooltip, while
		// add() unions every component.
		unionLightweightRegion = new Region();
		for (Enumeration eCom = lightweightComponents.elements(); eCom.hasMoreElements();)
		{
			WFCLightweightComponent wfcLW = (WFCLightweightComponent) eCom.nextElement();
			if (wfcLW.getTooltip().equals("") == false)
			{ 
				unionLightweightRegion = unionLightweightRegion.orWith(Region.createRectangular(wfcLW.getBounds()));
			}
		}
		// Replays the last position with button, clicks and delta at 0, so the tooltip follows the
		// new bounds even if the pointer never moves.
		mouseMove(this, new MouseEvent(0, 0, mouseX, mouseY, 0));		
	}
	
	public void removeMouseListener( IMouseListener mouseListener )
	{		
		getMouseListener().removeListener(mouseListener);
	}
	/**
	 * Every visible component gets the click, last-added first, with no position test here.
	 */
	public void clickOnMouseListener(Object c, MouseEvent e)
	{
		for (int i = lightweightComponents.size()-1; i >=0; i--) 
		{		
			WFCLightweightComponent wfcLW = (WFCLightweightComponent)lightweightComponents.elementAt(i);
			if(wfcLW.isVisible())
			{
				wfcLW.mouseClicked(c, e);
			}
		} 
	}
	private WFCKeyListener getKeyListener()
	{  
		if (KeyListener == null) 
		{    
			KeyListener = new WFCKeyListener(this);                
		}  	
		return KeyListener;
	}
	
	private void paintEvent(Object sender, PaintEvent e)
	{
	    if (!isVisible())
                return;

	    // Drawing from the end toward the start leaves earlier-added components on top. This
	    // matches seekLightweightAtPos, which returns the first match.
	    for (int i = lightweightComponents.size() -1; i >= 0 ; i--) 
		{		
			WFCLightweightComponent wfcLW = (WFCLightweightComponent)lightweightComponents.elementAt(i);
			if(wfcLW.isVisible())
			{
				wfcLW.paint(e.graphics);            
			}
		}
		
	}

	public void add(IComponent comp, int x, int y, int width, int height)
	{
		// Registers the component first; then bounds are set on its peer, native or lightweight.
		this.add(comp);  
		Object peer = comp.getUIPeer();
		if (peer instanceof Control)
			((Control)peer).setBounds(x, y, width, height);
		else 
			((WFCLightweightComponent)peer).setBounds(x, y, width, height);
	}


	public IComponent add(IComponent comp)
	{						
		// A lightweight component is stored itself. For other components, the peer is added both
		// as a WFC child and to the container.
		if (comp instanceof WFCLightweightComponent)
			this.add((WFCLightweightComponent)comp);
		else  
			{
				this.add((Control)comp.getUIPeer());
				this.container.add((Control)comp.getUIPeer());
			}
		return comp;
	}

	public IComponent add(IComponent component, String constraints)
	{
		return this.add(component);
	}

	public void add(WFCLightweightComponent comp)
	{	
		if (lightweightComponents.contains(comp))
			return;
		lightweightComponents.addElement(comp);
		// The union grows with every component, with or without a tooltip, until
		// setLightweightBounds rebuilds it.
		unionLightweightRegion = unionLightweightRegion.orWith(Region.createRectangular(comp.getBounds()));
	}
	private WFCLightweightComponent seekLightweightAtPos(int x, int y)
	{		
		for (Enumeration eCom = lightweightComponents.elements(); eCom.hasMoreElements();)
		{
			WFCLightweightComponent wfcLW = (WFCLightweightComponent)eCom.nextElement();			
			// Only visible ITooltipable components count, and the first in insertion order wins:
			// the one drawn on top.
			if (wfcLW.isVisible() && wfcLW instanceof ITooltipable)
			{
				if (wfcLW.getBounds().contains(x, y))  return wfcLW;						
			}			
		}
		return null;
	}

	public void setShape(IComponent comp, int x, int y, int width, int height )
	{	   	    
		comp.setBounds(x, y, width, height);	
	}
	public void setComponentHeight (IComponent comp, int height)
	{
		Object peer = comp.getUIPeer();
		if (peer instanceof Control)
			((Control)peer).setHeight(height);
		else 
			((WFCLightweightComponent)peer).setHeight(height);		
	}
	public int getComponentHeight (IComponent comp)
	{
		Object peer = comp.getUIPeer();
		return peer instanceof Control ? ((Control)peer).getHeight() : ((WFCLightweightComponent)peer).getHeight();
	}
	
	public void refreshResizeComponent()
   	{	
   	}

   public void validate()
   {
		   invalidate();
   }
   public void setWaitCursor()
	{
		setCursor(Cursor.WAIT);
	}

   public int getIForeground()
   {
  		return getForeColor().getRGB();
   }
   
   public void setIForeground( int foreground)
   {
  		setForeColor(new Color(foreground));  
   }
   public boolean isVisible()
   {
		return getVisible();
	}
	protected void setLightweightVisible(WFCLightweightComponent component, boolean newvisible)
	{
		//Chequeo si arriba de algun control que tenia tooltip.	
		mouseMove(this, new MouseEvent(0, 0, mouseX, mouseY, 0));
		
	}
	public void removeFocusListener(IFocusListener focusListener)
	{  
		getFocusListener().removeListener(focusListener);
	}
	private WFCMouseListener getMouseListener()
	{  
		if (MouseListener == null)   
			MouseListener = new WFCMouseListener(this);                

		return MouseListener;
	}
	/**
	 * Shown only when the panel's form is a WFCFrame.
	 */
	private void setTooltip(String toolTipText)
	{
		if (getForm() instanceof WFCFrame)
			((WFCFrame)getForm()).setLightweightTooltip(this, toolTipText);	
	}
	public void addFillParentListener(IComponent comp)
	{  
		if (fillParentListener == null)
			fillParentListener = new Vector();
		if (!fillParentListener.contains(comp))
			fillParentListener.addElement(comp);
	}
	public void setLayout(ILayoutManager layout)
	{  
		// Layout managers are ignored; children are positioned by explicit bounds.
		return;
	}

	public void fireFillParentChanged(IComponent comp)
	{
		if (fillParentListener != null)
		{
			for (Enumeration e = fillParentListener.elements() ; e.hasMoreElements() ;)
			{
				((IFillParent)e.nextElement()).fillParentChanged(comp);
			}
		}
	}
	public void setNormalCursor()
	{
		this.setCursor(Cursor.DEFAULT);
	}
	public void remove(IComponent comp)
	{
		Object peer = comp.getUIPeer();
		if (peer instanceof Control)
		{
			remove((Control)peer);
			this.container.remove((Control)peer);
		}
		else
			lightweightComponents.removeElement(peer);
	}
	public boolean isEventSource(Object source)
	{
		if (source != this)
			return false;
		else
			return true;
	}
	public boolean isFocusTraversable()
	{
		return this.focusTraversable;
	}
	public void requestFocus()
	{
		focus();
	}
	/**
	 * Unlike seekLightweightAtPos, visibility and tooltips are ignored; the first component in
	 * insertion order containing the point wins.
	 */
	public WFCLightweightComponent getComponentAt(Point point)
	{
		for (Enumeration eCom = lightweightComponents.elements(); eCom.hasMoreElements();)
		{
			WFCLightweightComponent wfcLW = (WFCLightweightComponent) eCom.nextElement();
			if (wfcLW.getBounds().contains(point))
			{
				return wfcLW;
			}						
		}
		return null;		
	}
	public boolean isEnabled()
	{
		return getEnabled();
	}
	public int getParentIBackground()
	{
		if (getParent() != null)
			return getParent().getBackColor().getRGB();
		else
			return Integer.MAX_VALUE;
	}
	public void repaint()
	{
		// Invalidating first gives update() an area to repaint at once, which runs paintEvent and
		// redraws the lightweight components.
		invalidate();
		updateZOrder();
		update();
	}
	public IFont getIFont()
	{
		return new WFCFont(getFont());
	}
	public void setIFont(IFont font)
	{  
		setFont((Font)font.getUIPeer());
	}
	public WFCPanel()
	{
		// WFC handlers bind to the private methods by name, so renaming paintEvent or mouseMove
		// breaks this hookup.
		this.addOnPaint(new PaintEventHandler(this,"paintEvent"));
		addOnMouseMove(new MouseEventHandler(this, "mouseMove"));

	}


	public void addMouseListener( IMouseListener mouseListener )
	{
		getMouseListener().addListener(mouseListener);
	}
	public void removeKeyListener( IKeyListener keyListener )
	{  
		getKeyListener().removeListener(keyListener);
	}
	public void setMainPanel(boolean mainPanel)
	{
		isMainPanel = mainPanel;
	}

    public void setComponentWidth(IComponent component, int value)
    {
        Object peer = component.getUIPeer();
        if (peer instanceof Control)
            ((Control)peer).setWidth(value);
        else
            ((WFCLightweightComponent)peer).setWidth(value);

        refreshResizeComponent();
    }

    public int getComponentWidth (IComponent comp)
	{
		Object peer = comp.getUIPeer();
		return peer instanceof Control ? ((Control)peer).getWidth() : ((WFCLightweightComponent)peer).getWidth();
	}
	public boolean getMainPanel()
	{
		return isMainPanel;
	}
	public void addKeyListener(IKeyListener keyListener)
	{
		getKeyListener().addListener(keyListener);
	}

	private WFCFocusListener getFocusListener()
	{
		if (FocusListener == null)
			FocusListener = new WFCFocusListener(this);
		return FocusListener;
	}
	public boolean isManagingFocus()
	{
		return true;
	}
	public void removeFillParentListener(IComponent comp)
	{
		if (fillParentListener != null)
			fillParentListener.removeElement(comp);
	}
	public void validateParent()
	{
		getParent().invalidate();
	}
	public int getIBackground()
	{
		return getBackColor().getRGB();
	}
	public void setIBackground(int background)
	{
		setBackColor(new Color(background));    
		// Listeners are told after the colour is set, with this panel as the changed component.
		fireFillParentChanged(this);
	}
	public void setFocusTraversable(boolean focusTraversable)
	{
		this.focusTraversable = focusTraversable;
		// Keeps the flag and the WFC tab stop in step.
		setTabStop(focusTraversable);
	}

    public int getComponentLeft(IComponent comp)
    {
        Object peer = comp.getUIPeer();
        return peer instanceof Control ? ((Control)peer).getLeft() : ((WFCLightweightComponent)peer).getLeft();
    }

}
