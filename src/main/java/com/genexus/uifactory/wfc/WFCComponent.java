/*
 * A base control that adapts WFC Control to IComponent. Focus, key and mouse listeners go through
 * adapter objects, each created on first use and reused, so add and remove calls act on the same
 * list. Integer colors are converted to and from Color. Cursor codes map onto WFC cursors, and the
 * raw code is kept for getMouseCursor.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IMouseMoveListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;

public class WFCComponent extends Control implements IComponent{

	public WFCComponent()
	{		
		this.setAnchor(WFCUIFactory.defaultAnchor);
	}
    /**
     * False until setFocusTraversable, which also sets TabStop, is called.
     */
    private boolean focusTraversable=false;
	public boolean isFocusTraversable() {
        return focusTraversable;
    }
	public Object getUIPeer()
	{
		return this;
	}
	
	public void addFocusListener (IFocusListener listener)
	{
		getFocusListener().addListener(listener);
	}
	
	/**
	 * Does nothing beyond the permission assertion when the control is not on a form.
	 */
	public void requestFocus() 
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		if (this.getForm() != null)
			this.getForm().setActiveControl(this);
	}


	public void addKeyListener(final IKeyListener listener)
	{
		getKeyListener().addListener(listener);
	}
	private WFCKeyListener KeyListener;
	/**
	 * Protected so subclasses reach the same adapter instance that addKeyListener and
	 * removeKeyListener use.
	 */
	protected WFCKeyListener getKeyListener()
	{
		if (KeyListener == null)
		{
			KeyListener = new WFCKeyListener(this);
		}
		return KeyListener;
	}
	
	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);
	}

	public boolean isEnabled() {
		return this.getEnabled();
	}

	/**
	 * Integer.MAX_VALUE is the result when there is no parent.
	 */
	public int getParentIBackground() {
		if (this.getParent() != null)
			return this.getParent().getBackColor().getRGB();
		else
			return Integer.MAX_VALUE;
	}
	
	/**
	 * Invalidates first, so that update has a region to repaint at once.
	 */
	public void repaint()
	{
		this.invalidate();
		this.update();
	}

	public IFont getIFont() {
		return new WFCFont(this.getFont());
	}
	public void setIFont(IFont font) {
		this.setFont((Font)font.getUIPeer());
	}

	public IComponent getIComponent() {
		return this;
	}

	/**
	 * Returns the stored code as given, even when it mapped to the default cursor; for example, 7
	 * returns 7.
	 */
	public int getMouseCursor() {
		return cursorId;
	}
	private int cursorId;
	/**
	 * Codes 1, 2 and 3 select the wait, vertical-split and horizontal-split cursors; any other
	 * code selects the default cursor.
	 */
	public void setMouseCursor(int cursor){
		cursorId=cursor;
		switch (cursor)
		{
			case 1:
				this.setCursor(Cursor.WAIT);
				break;
			case 2:
				this.setCursor(Cursor.VSPLIT);
				break;
			case 3:
				this.setCursor(Cursor.HSPLIT);
				break;
			default:
				this.setCursor(Cursor.DEFAULT);
				break;
		}		
	}

	public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

	public void removeKeyListener(IKeyListener listener) {
		getKeyListener().removeListener(listener);
	}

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


	public void setWaitCursor() {
		setMouseCursor(1);
	}
	public boolean isVisible() {
		return this.getVisible();
	}


	public boolean isEventSource(Object source) {
		if (source != this)
			return false;
		return true;
	}

	
	private WFCFocusListener FocusListener;
	private WFCFocusListener getFocusListener()
	{
		if (FocusListener == null)
		{
			FocusListener = new WFCFocusListener(this);
		}
		return FocusListener;
	}

	public void removeFocusListener(IFocusListener listener) {
		getFocusListener().removeListener(listener);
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
	 * Move listeners share the mouse adapter used by addMouseListener.
	 */
	public void addMouseMoveListener(IMouseMoveListener listener) {
		getMouseListener().addListener(listener);
	}


	public int getIBackground() {
		return getBackColor().getRGB();
	}

	public void setIBackground(int color) {
		this.setBackColor(new Color(color));
	}

	public void setNormalCursor() {
		setMouseCursor(0);
	}

	public void setFocusTraversable(boolean tabStop) {
		focusTraversable = tabStop;
		this.setTabStop(tabStop);
	}


}
