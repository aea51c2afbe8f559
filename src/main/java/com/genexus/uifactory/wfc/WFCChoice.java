/*
 * A combo box that adapts the WFC ComboBox to the IChoice and IFillParent interfaces. Focus, key,
 * mouse and item listeners go through adapter objects, each created on first use and kept per
 * control, so add and remove calls reach the same list. Items are drawn by comboBox1_drawItem,
 * with colors taken from the control's own fore and back colors. During each addItem call, a
 * shared daemon thread keeps sending a one-pixel resize to the control through the Runner
 * delegate. In fill-parent mode the control copies the background of the panel component found at
 * its location.
 */
package com.genexus.uifactory.wfc;

import com.genexus.GXutil;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFillParent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.UIFactory;
import com.ms.lang.Delegate;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DrawItemEvent;
import com.ms.wfc.ui.DrawItemEventHandler;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Point;

public class WFCChoice extends ComboBox implements IChoice, IFillParent {

	/**
	 * Set by setGXStyle and starts at 0. Only the value 1 has an effect outside setGXStyle:
	 * gotFocus opens the drop-down list for it.
	 */
	private int gxStyle = 0;
    
	/**
	 * Taken from the GXPanel given to the constructor, and null when that argument was null;
	 * setFillParent checks for null before using it.
	 */
	WFCPanel panel;
	private static Thread UIUpdater;
	/**
	 * Raised by addItem before the item is added and cleared once it is in. The updater thread
	 * repeats its work while the flag is set. It is volatile because addItem clears it outside the
	 * lock and the thread reads it outside the lock.
	 */
	static volatile boolean UIUpdaterFlag=false;
	/**
	 * The control whose addItem last woke the thread. The thread resets it to null before each
	 * wait.
	 */
	static WFCChoice currentChoice;
	
	/**
	 * The monitor for the wait in the updater thread and the notifyAll in addItem.
	 */
	static Object UIUpdaterLock = new Object();
	
	/**
	 * One shared background thread per class. While UIUpdaterFlag stays set after an addItem call
	 * wakes it, it keeps calling UIUpdater on currentChoice. It is a daemon, so it does not keep
	 * the application alive.
	 */
	static
	{
        UIUpdater = new Thread(
            new Runnable() {
                public void run() {
                    while(true) {
                    	// Clears any leftover flag before sleeping, so a new pass starts only
                    	// after a later addItem raises the flag and notifies.
                    	UIUpdaterFlag=false;
                    	
                        synchronized (UIUpdaterLock) {
                            try {
                                currentChoice = null;
                            	// Any throwable, including an interrupt, is swallowed, and the
                            	// thread goes on to check the flag.
                            	UIUpdaterLock.wait();
                            }
                            catch(Throwable _e) {
                            }
                        }	
                        // Keeps calling UIUpdater as fast as it can, until addItem sets the flag
                        // back to false.
                        while (UIUpdaterFlag) {
                            try {
                            	// Errors are swallowed so the shared thread keeps running for
                            	// later addItem calls.
                            	currentChoice.UIUpdater();
                            } catch (Throwable e) {
                            } 
                        }
                    }
                }
            }, "ChoiceUpdaterThread");
        UIUpdater.setDaemon(true);
        UIUpdater.start();
    }
	
	public Object getUIPeer()
	{
		return this;
	}
	
	/**
	 * True only while select() is setting the index; package code reads it through
	 * isSelectingState().
	 */
	private boolean isSelectingState=false;

	
	public void addFocusListener (IFocusListener listener)
	{
		getFocusListener().addListener(listener);
	}
	
	/**
	 * Registered for the GotFocus event in the constructor.
	 */
	public void gotFocus(Object sender, Event event) {
		if (this.gxStyle==1)
			this.setDroppedDown(true);
	}
	
	private WFCFocusListener FocusListener;
	/**
	 * Creates the adapter on first use and hands it this control. Later calls return the same
	 * instance, so removeFocusListener finds listeners added earlier.
	 */
	private WFCFocusListener getFocusListener()
	{
		if (FocusListener == null)
		{
			FocusListener = new WFCFocusListener(this);
		}
		return FocusListener;
	}

	public void addKeyListener(final IKeyListener listener)
	{
		getKeyListener().addListener(listener);
	}
	private WFCKeyListener KeyListener;
	private WFCKeyListener getKeyListener()
	{
		if (KeyListener == null)
		{
			KeyListener = new WFCKeyListener(this);
		}
		return KeyListener;
	}

	public void removeKeyListener(IKeyListener listener) {
		getKeyListener().removeListener(listener);
	}
	
	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);
	}

	boolean isSelectingState()
	{
		return isSelectingState;
	}

    private WFCMouseListener mouseListener;
    
	private WFCMouseListener getMouseListener()
	{
		if (mouseListener == null)
		{
			mouseListener = new WFCMouseListener(this);
		}
		return mouseListener;
	}
    /**
     * Starts false, which matches the constructor's setTabStop(false); setFocusTraversable keeps
     * the two in step.
     */
    private boolean focusTraversable=false;
	public boolean isFocusTraversable() {
        return focusTraversable;
    }

	private WFCItemListener ItemListener;
	private WFCItemListener getItemListener()
	{
		if (ItemListener == null)
		{
			ItemListener = new WFCItemListener(this);
		}
		return ItemListener;
	}
	
	public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

	/**
	 * True only for this exact object, compared by reference.
	 */
	public boolean isEventSource(Object source) {
		if (source != this)
			return false;
		return true;
	}

	/**
	 * Only stores the value in the width field; it does not resize the control.
	 */
	public void setColWidth(int width)
	{
		this.width = width;
	}
	
	/**
	 * Replaces the text at position through ComboBox.setItem. Unlike addItem, it neither trims the
	 * text nor wakes the updater thread.
	 */
	public void changeItemAt(int position, String item)
	{
		super.setItem(position, item);
	}

	/**
	 * Inserts without the trimming and updater wake-up that addItem performs.
	 */
	public void insertItemAt(int position, String item)
	{
		this.insertItem(position, item);
	}

	public int getTopMargin() {
		return 0;
	}
	/**
	 * Delegate type with the signature (Runnable)void. UIUpdater binds it to runnableRun and
	 * passes it to Control.invoke; invoke wraps the runnable in a one-element array for
	 * invokeHelper.
	 */
	static final class Runner extends Delegate
	{
	    // signature of the methods that can be delegated to
	    public void invoke(Runnable runnable)
	    {
	    	invokeHelper(new Object[] {runnable});
	    }

	    // constructor for the delegate
	    public Runner(Object target, String methodName)
	    {
	        // pass the info up to the Delegate constructor
	        super(target, methodName, "(Ljava/lang/Runnable;)V");
	    }
	};

	/**
	 * Looks up the panel component under this control's top-left point. A WFCGXRectangle lends its
	 * fill color and any other component lends its background; with none found, the panel's own
	 * background is used. Only the found-component path invalidates the control.
	 */
	public void fillParentChanged(IComponent c)
	{
		IComponent parent = panel.getComponentAt(this.getLocation());
		
		if (parent != null )
		{	
			if (parent instanceof WFCGXRectangle)
				this.setBackColor(((WFCGXRectangle)parent).getFillColor());
			else
				this.setIBackground(parent.getIBackground());
			this.invalidate();
		}
		else
			this.setIBackground(panel.getIBackground());
	}

	public void select(int index)
	{
		// The flag brackets setSelectedIndex. Any exception it throws is swallowed, so the flag is
		// always reset afterwards.
		isSelectingState = true;
		try
		{
			this.setSelectedIndex(index);
		}
		catch(Exception e)
		{
		}
		isSelectingState=false;
	}

	/**
	 * Only marks the control for repainting. repaint below calls update without invalidating,
	 * unlike WFCComponent.repaint.
	 */
	public void validate() 
	{
		this.invalidate();
	}

	public int getIForeground() {
		return getForeColor().getRGB();
	}
	public void setIForeground(int color) {
		this.setForeColor(new Color(color));
	}
	public boolean isVisible() {
		return this.getVisible();
	}

	public boolean isEnabled() {
		return this.getEnabled();
	}

	/**
	 * Integer.MAX_VALUE is the result when the control has no parent.
	 */
	public int getParentIBackground() {
		if (this.getParent() != null)
			return this.getParent().getBackColor().getRGB();
		else
			return Integer.MAX_VALUE;
	}

	public int getIBackground() {
		return getBackColor().getRGB();
	}

	public void setIBackground(int color) {
		this.setBackColor(new Color(color));
	}

	public void addItemListener(IItemListener listener) {
		getItemListener().addListener(listener);
	}
	public void removeFocusListener(IFocusListener listener) {
		getFocusListener().removeListener(listener);
	}

    private String tooltip;

    /**
     * Keeps the text locally and forwards it to the form. getForm() must return a WFCFrame or the
     * cast throws.
     */
    public void setTooltip(String s) {
        this.tooltip = s;
        ((WFCFrame)getForm()).setTooltip(this, s);
    }

    public String getTooltip() {
        return tooltip;
    }

    public int getLeftMargin() {
		return 0;
	}
	/**
	 * Target method of the Runner delegate. It runs the given runnable on the control's thread
	 * when called through invoke.
	 */
	void runnableRun(Runnable p) {
        p.run();
	}

	public int getBottomMargin() {
		return 0;
	}

	public void repaint()
	{
		this.update();
	}

	public IFont getIFont() {
		return new WFCFont(this.getFont());
	}
	public void setIFont(IFont font) {
		this.setFont((Font)font.getUIPeer());
	}

  
	/**
	 * Uses the shared default anchor and registers the click, draw-item and got-focus handlers.
	 * TabStop starts off, matching focusTraversable. The panel is resolved only when a GXPanel is
	 * given.
	 */
	public WFCChoice(GXPanel gxpanel)
	{		
		this.setAnchor(WFCUIFactory.defaultAnchor);
                setStyle(2);

		this.addOnClick(new EventHandler(this, "doDropDown"));
		this.setTabStop(false);
		this.setIntegralHeight(false);
		this.setDrawMode(1);
		this.addOnDrawItem(new DrawItemEventHandler(this, "comboBox1_drawItem"));
		this.addOnGotFocus(new EventHandler(this, "gotFocus"));
		if (gxpanel != null)
			panel = (WFCPanel) gxpanel.getIPanel();
	}

	public void doDropDown(Object sender, Event event) {
	}
    
	public void parentUpdate() {
		getForm().update();
	}
	
	public void removeItemListener(IItemListener listener) {
		getItemListener().removeListener(listener);
	}

	/**
	 * Returning false for every key reports each dialog key as not handled by this control.
	 */
	protected boolean processDialogKey(int keyData) {
		return false;
	}

	private int width=0;;

	/**
	 * Raises the flag and publishes this control under the lock, then wakes the updater thread
	 * before the item is added. The item goes through GXutil.rtrim first. Clearing the flag
	 * afterwards ends the thread's loop.
	 */
	public void addItem(String item){
		synchronized(UIUpdaterLock)
		{
			UIUpdaterFlag=true;
			currentChoice = this;
			UIUpdaterLock.notifyAll();
		}	
		super.addItem(GXutil.rtrim(item));
		UIUpdaterFlag=false;
	}
	
	/**
	 * Sends a runnable to the control's thread through invoke. It widens the control by one pixel
	 * and then restores the saved size; for example 120x21 becomes 121x21 and then 120x21 again.
	 */
	protected void UIUpdater()
	{
		
		invoke(new Runner(this, "runnableRun"), new Object[] {
                new Runnable() {
                    public void run() {
                    	Point p=getSize();
                    	setSize(p.x+1,p.y);
                    	setSize(p);
                    }
                }});
	}
    /**
     * Selected items swap the colors: the text uses the back color.
     */
    private Color getSelectedForeground() {
        return getBackColor();
    }

    private Color getSelectedBackground() {
        // When the fore and back colors equal UIFactory colors 8 and 5, the highlight system color
        // is the fill; otherwise the fore color is, completing the swap.
        if(getForeColor().equals(new Color(UIFactory.getColor(8))) && getBackColor().equals(new Color(UIFactory.getColor(5))))
        	return Color.HIGHLIGHT;
        else
        	return getForeColor();
    }

    private Color getUnselectedForeground() {
        return getForeColor();
    }
    
    private Color getUnselectedBackground() {
        return getBackColor();
    }
    
    /**
     * Only the two exact state values 0x11 and 0x1011 count as selected; any other state is drawn
     * as unselected.
     */
    private boolean isSelected(int state) {
        return (state == 0x11 || state == 0x1011);
    }
    
    /**
     * A negative index draws the first item's text, or an empty string when the list is empty. For
     * example, index -1 with items A and B draws "A". The fill covers the rectangle before the
     * text is drawn with flags 2080.
     */
    private void comboBox1_drawItem(Object sender, DrawItemEvent e)
    {
        String itemKey = "";
        // The focus rectangle and default background are drawn first; the fill below then paints
        // over the whole item rectangle.
        e.drawFocusRect();
        e.drawBackground();
        if (e.index < 0)
        {
        	if (this.getItemCount() > 0)
        	{
            	itemKey = (String)this.getItem(0);        		
        	}        	
        }
        else
        {
            itemKey = (String)this.getItem(e.index);
        }
        
        if (isSelected(e.state))
        {
        	e.graphics.setTextColor ( getSelectedForeground() );
    		e.graphics.setBackColor ( getSelectedBackground() );
    		e.graphics.setBrush(new Brush(getSelectedBackground()));
        }
        else
        {
    		e.graphics.setTextColor ( getUnselectedForeground() );
    		e.graphics.setBackColor ( getUnselectedBackground() );
    		e.graphics.setBrush(new Brush(getUnselectedBackground()));
        }            
		e.graphics.fill(e.rect);
		
		e.graphics.drawString(itemKey, e.rect, 2080);
    }

	/**
	 * The value is stored whatever it is. Only 0 and 1 change the combo style, to 2 and 1
	 * respectively; any other value leaves the style as it was.
	 */
	public void setGXStyle(int st) {
		this.gxStyle = st;
		if (st == 0)
		{
			setStyle(2);
		}
		else if (st == 1)
		{
			setStyle(1);
		}
	}

	/**
	 * Without a panel there is nothing to register with or take the background from, so nothing
	 * is done.
	 */
	public void setFillParent(boolean value) {
		if (panel != null)
		{
			if (value)
			{
				panel.addFillParentListener(this);
			}
			else 
			{
				panel.removeFillParentListener(this);
			}
			// Recomputes the background at once, so the new mode takes effect without waiting for
			// a panel notification.
			fillParentChanged(this);
		}
	}

	public void setFocusTraversable(boolean tabStop) {
		focusTraversable = tabStop;
		this.setTabStop(tabStop);
	}
	/**
	 * Fills the rectangle with the graphics' current brush, which is not set here. It then draws
	 * the current text at the rectangle's top-left with flags 2048; width and height are used only
	 * for the fill.
	 */
	public void drawValue(IGraphics graphics, int xParent, int y, int width,
			int height) {
		Graphics g = (Graphics) graphics.getUIPeer();
		g.fill(xParent, y, width, height);
		g.setTextColor(this.getForeColor());
		g.setFont(this.getFont());
		g.drawString(this.getText(), xParent, y, 2048);
	}

	public void requestFocus() {
		// The SYSTEM permission is asserted before touching the form. Unlike WFCComponent, there
		// is no check for a missing form.
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		this.getForm().setActiveControl(this);
	}

	public IComponent getIComponent() {
		return this;
	}
}
