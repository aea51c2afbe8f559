/*
 * Provides the single MDI container window that hosts the application's child forms, created on
 * the first getInstance call. It swaps toolbars and docks panels or a status bar. It finds and
 * activates children by object name or title, and can lock the close, minimize and maximize
 * controls. A background bitmap is drawn on the MDI client by paint and resize handlers that are
 * installed only while an image is set. The invalidated flag links those two handlers, so a resize
 * or a full-area paint leads to one complete repaint.
 */
package com.genexus.uifactory.wfc;

import com.genexus.Application;
import com.genexus.ui.GXStatusBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IMDIFrame;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.PaintEventHandler;
import com.ms.wfc.ui.ToolBar;
import com.ms.win32.User32;

public class WFCMDIFrame extends Form implements IMDIFrame {
    
    static WFCMDIFrame instance = null ;

    public static WFCMDIFrame getInstance()
    {
    	// Created on the first call; every later call returns the same frame.
    	if (instance == null)
    	{
    		instance = new WFCMDIFrame();
    	}
    	return instance;
    }

	public GXStatusBar getMDIStatusBar(int left, int top, int width, int height, GXWorkpanel workPanel)	{
		return new GXStatusBar(left, top, width, height, true, workPanel);
	}

	public void setToolBar(IToolBar tb)
	{
		// A null toolbar removes the current one.
		ToolBar peer = tb == null ? null : (ToolBar) tb.getUIPeer();
		// Setting the toolbar that is already installed does nothing.
		if (wfcToolbar == peer)
			return;	
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		// Window drawing is locked while the old toolbar is removed and the new one added, then
		// unlocked by passing 0.
		User32.LockWindowUpdate(getHandle());

		if (wfcToolbar != null)
			remove(wfcToolbar);
		wfcToolbar = peer;
		if (peer != null)
			add(peer);

		User32.LockWindowUpdate(0);

	}
	private ToolBar wfcToolbar;

    /**
     * Makes the form an MDI container, shows it at the screen origin, and routes closing through
     * windowClosing.
     */
    public WFCMDIFrame() {
        setIsMDIContainer(true);
        setWindowState(2);
        setVisible(true);
        this.setLocation(0, 0);
        addOnClosing(new CancelEventHandler(this,"windowClosing"));
    }


	public boolean isObjectOpened(String objectName)
    {
    	if (objectName == null || objectName.length() == 0)
    		return false;
    	// The first character is dropped before comparing, so "xABC" is matched as "ABC".
    	objectName = objectName.substring(1);
    	Form[] mdiChildren = getMDIChildren();
    	
    	for (int i = 0; i < mdiChildren.length; i++)
    	{
    			try {
    				// A child that is not an IFrame throws on the cast; the exception is caught
    				// and the search goes on. Matching ignores case.
    				if (((IFrame) mdiChildren[i]).getObjectName().equalsIgnoreCase(objectName))
    					return true;
    			} catch (Exception ex)
    			{
    				//This child is not an IFrame
    			}
    	}
    	return false;
    }
    public void add(IPanel panel, String zone)
    {
    	Control c = (Control)panel.getUIPeer();
    	add(c);
    	// zone must be non-null; "South" docks the control, and any other zone leaves it where add
    	// put it.
    	if (zone.equals ("South"))
    		c.setDock(2);    		
    }

    Bitmap image = null;
	boolean statusBarSet = false;
    int bitmapShow = 0;

    public void onpaint(Object source, PaintEvent pe)
    {
    	// After a forced full repaint, the next paint clears the flag and draws normally.
    	if (invalidated)
    		invalidated = false;
    	else
        {
        	// A paint whose clip touches the left or top edge is treated as a full repaint: the
        	// whole client is invalidated and this paint is skipped.
        	if (pe.clipRect.x == 0 || pe.clipRect.y == 0) //Full Repaint
        	{
        		invalidated = true;
        		getMDIClient().invalidate();
        		return;
        	}
        }
        Graphics g = pe.graphics;
        g.setClip(pe.clipRect);

        switch (bitmapShow) 
        {
            default:
            {
	        	// Any mode other than 1 centres the image: a client 800 wide with an image 200
	        	// wide gives x = (800-200)>>1 = 300.
	        	g.drawImage(image,(getClientSize().x - image.getSize().x) >> 1, (getClientSize().y - image.getSize().y) >> 1);
	        	break;
            }
            case 1:
            {
            	// Mode 1 draws the image into the whole client rectangle.
            	g.drawImage(image,getClientRect(), true);
            	break;
            }
        	  
        }
    }

    private boolean closeDisabled = false;

	private void windowClosing(Object sender, CancelEvent e) 
	{
		// Once close is disabled, closing is cancelled; otherwise the MDI client is cleaned up
		// first.
		if (!closeDisabled) 
		{
			Application.cleanupMDIClient();
		}
		else
			e.cancel = true;
	}
	
    public void disableMDIClose()
    {
    	// No method in this class turns this back off.
    	closeDisabled = true;

    }
    boolean invalidated;
    public void onresize(Object source, Event e)
    {
    	// Marks the next paint as a full one and repaints the client, so the bitmap is positioned
    	// for the new size.
    	invalidated = true;
    	getMDIClient().invalidate();
    }

    public void switchWindow(String windowName, int windowNo)
    {  
    	Form[] mdiChildren = getMDIChildren();
    	// windowNo must be a valid child index; the child is activated only when its title matches
    	// windowName, ignoring case.
    	if (mdiChildren[windowNo].getText().equalsIgnoreCase(windowName)) {
    		setActiveControl(mdiChildren[windowNo]);
    		mdiChildren[windowNo].bringToFront();
    	}
    }

    public boolean objectSetFocus(String objectName)
    {
    	if (objectName == null || objectName.length() == 0)
    		return false;
    	// Uses the same one-character prefix rule and child search as isObjectOpened, but
    	// activates and raises the first match.
    	objectName = objectName.substring(1);
    	Form[] mdiChildren = getMDIChildren();
    	
    	for (int i = 0; i < mdiChildren.length; i++)
    	{
    			try {
    				if (((IFrame) mdiChildren[i]).getObjectName().equalsIgnoreCase(objectName))
    				{
    					setActiveControl(mdiChildren[i]);
    		    		mdiChildren[i].bringToFront();
    					return true;
    				}
    			} catch (Exception ex)
    			{
    				//This child is not an IFrame
    			}
    	}
    	return false;
    	
    }

    public void disableMDIMinimizeButton() {
        setMinimizeBox(false);
    }

    void setStatusBar(IPanel panel){
    	// Only the first status bar is added; later calls are ignored.
    	if (!statusBarSet)
    	{
        	Control c = (Control)panel.getUIPeer();
        	add(c);
        	c.setDock(2);    		
        	statusBarSet = true;    		
    	}
    }
    
    public short setMDIBitmap(String bitmapName, int mode) {

    	Bitmap img = WFCUIFactory.getImage(bitmapName);
    	// A missing image unhooks the handlers. They are hooked only on the change from no image
    	// to an image, so they are never added twice.
    	if (img == null)
    	{    	
    		getMDIClient().removeOnPaint(new PaintEventHandler(this, "onpaint"));    	
    		getMDIClient().removeOnResize(new EventHandler(this, "onresize"));    	    		
    	}
    	else if (image == null)    	
    	{
    		getMDIClient().addOnPaint(new PaintEventHandler(this, "onpaint"));    	
    		getMDIClient().addOnResize(new EventHandler(this, "onresize"));      		
    	}
    	image = img;
        bitmapShow = mode;
        getMDIClient().invalidate();
        // Always returns 0.
        return 0;
    }

    public String[] listWindows() {

    	Form[] mdiChildren = getMDIChildren();

        String[] windows = new String[mdiChildren.length];
        for (int i=0; i<windows.length; i++) {
            // Titles come back in getMDIChildren order.
            windows[i] = mdiChildren[i].getText();
        }

        return windows;
    }

    public void disableMDIMaximizeButton() {
        setMaximizeBox(false);
    }
}
