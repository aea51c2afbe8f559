/*
 * Adapts a WFC push button to the IButton interface so the rest of the UI layer can use it through
 * generic calls. Action listeners are kept in a Vector, and a single click handler, registered
 * when the first listener is added, calls each of them in turn. Focus, key and mouse listener
 * wrappers are created on first use and then reused. Color, font, label and visibility calls are
 * passed straight to the matching WFC properties, and validate and repaint map to invalidate and
 * update.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Icon;

import java.util.Enumeration;
import java.util.Vector;

public class WFCButton extends Button implements IButton {



	private boolean focusTraversable = false;
	private boolean firesEvents = true;
	private WFCFocusListener FocusListener;
	private WFCKeyListener KeyListener;
	/**
	 * Holds action listeners in the order they were added; the same listener added twice is stored
	 * twice and so is notified twice per click.
	 */
	Vector actionList = new Vector();
	private boolean clickHandlerAdded;
	private WFCMouseListener mouseListener;


	public Object getUIPeer(){
		return this;
	}

	public void addFocusListener(IFocusListener focusListener) {
		getFocusListener().addListener(focusListener);
	}

	public boolean firesEvents() {
		return firesEvents;
	}

	public boolean isFocusTraversable() {
		return this.focusTraversable;
	}

	/**
	 * The wrapper is built on first use and then reused, so every add and remove call reaches the
	 * one wrapper bound to this button.
	 */
	private WFCKeyListener getKeyListener() {
		if (KeyListener == null) {
			KeyListener = new WFCKeyListener(this);
		}
		return KeyListener;
	}

	public void removeMouseListener(IMouseListener listener) {
		getMouseListener().removeListener(listener);
	}

	public int getIForeground() {
		return getForeColor().getRGB();
	}

	public void validate() {
		this.invalidate();
	}

	public void setIForeground(int foreground) {
		setForeColor(new Color(foreground));
		repaint();
	}

	// Invoked by name through the click EventHandler registered in addActionListener
	private void actionPerformed(Object sender, Event e) {
		// Each listener gets its own new WFCActionEvent built from the same sender and WFC event,
		// in insertion order.
		Enumeration elems = actionList.elements();
		while (elems.hasMoreElements())
			((IActionListener)elems.nextElement()).actionPerformed(new WFCActionEvent(sender, e));
	}

	public boolean isVisible()
	{
		return getVisible();
	}


	public void removeFocusListener(IFocusListener focusListener) {
		getFocusListener().removeListener(focusListener);
	}


	private WFCMouseListener getMouseListener() {
		if (mouseListener == null) {
			mouseListener = new WFCMouseListener(this);
		}
		return mouseListener;
	}

	public boolean isEventSource(Object sender) {
		// True only when the sender is this exact instance, not an equal or wrapped object.
		if (sender != this) return false;
		return true;
	}





	public void requestFocus() {
		// The SYSTEM permission is asserted before the form's active control is changed; the
		// button must already sit on a form, since getForm is dereferenced directly.
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		this.getForm().setActiveControl(this);
	}

	public boolean isEnabled() {
		return getEnabled();
	}

	public int getParentIBackground()
	{
		// With no parent the result is Integer.MAX_VALUE instead of a parent color, so callers can
		// tell the two cases apart.
		int backgroundColor = Integer.MAX_VALUE;
		if (this.getParent() != null)
		{
			backgroundColor = this.getParent().getBackColor().getRGB();
		}
		return backgroundColor;
	}


	public void repaint() {
		this.update();
	}

	public IFont getIFont() {
		return new WFCFont(this.getFont());
	}

	public void setIFont(IFont f) {
		// The font's peer must be a WFC Font, otherwise the cast throws ClassCastException.
		setFont((Font)f.getUIPeer());
	}

	public WFCButton(Icon icon) {



	}

	public WFCButton(String text) {

		this.setText(text);
		this.setAnchor(WFCUIFactory.defaultAnchor);
	}

	public IComponent getIComponent() {
		return this;
	}


	public void addMouseListener(IMouseListener listener) {
		getMouseListener().addListener(listener);
	}

	public void removeKeyListener(IKeyListener keyListener) {
		getKeyListener().removeListener(keyListener);
	}

	public void setFiresEvents(boolean fires) {
		this.firesEvents = fires;
	}


	public void removeActionListener(IActionListener listener) {
		// Only the first matching entry is removed. The click handler stays registered, so once
		// the list is empty a click notifies nobody.
		actionList.removeElement(listener);
	}

	protected boolean processDialogKey(int keyCode) {

		return false;
	}


	public void addActionListener(IActionListener listener) {
		actionList.addElement(listener);
		// The click handler is added only once, with the first listener ever. That one handler
		// walks the whole list, so adding it again would deliver each click twice.
		if (!clickHandlerAdded)  { 
			clickHandlerAdded = true;
			addOnClick(new EventHandler(this, "actionPerformed"));
		}
	}


	public void setFocusTraversable(boolean flag) {
		this.focusTraversable=flag;
		// The flag and the control's tab stop are set together so isFocusTraversable matches
		// actual tab navigation.
		setTabStop(flag);
	}

	public void addKeyListener(IKeyListener keyListener) {
		getKeyListener().addListener(keyListener);
	}



	private WFCFocusListener getFocusListener() {
		if (FocusListener == null) {
			FocusListener = new WFCFocusListener(this);
		}
		return FocusListener;
	}

	public int getIBackground() {
		return getBackColor().getRGB();
	}

	public void setIBackground(int background) {

		setBackColor(new Color(background));
		repaint();
	}

	public void setLabel(String label) {
		setText(label);
	}

	public String getLabel() {
		return getText();
	}

}
