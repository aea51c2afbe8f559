/*
 * Adapts a WFC radio button to the factory's IButton and IRadioItem interfaces. Caption and label
 * map to the control text, integer RGB values map to WFC Color objects, and visibility and enabled
 * queries map to the WFC getters. Focus, key and mouse listener wrappers are created lazily, on
 * the first add or remove, and are then kept. Action listeners sit in a Vector and are fired from
 * a click handler that is bound by the method name "actionPerformed". Tab stop is off after
 * construction and then follows setFocusTraversable.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IRadioItem;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.RadioButton;

import java.util.Enumeration;
import java.util.Vector;

public class WFCRadioButton extends RadioButton implements IButton, IRadioItem {

	/**
	 * Starts false to match setTabStop(false) in the constructor; setFocusTraversable updates this
	 * flag and the tab stop together.
	 */
	private boolean focusTraversable = false;
	private boolean firesEvents = true;
	private WFCFocusListener FocusListener;
	private WFCKeyListener KeyListener;
	Vector actionList = new Vector();
	private boolean clickHandlerAdded;
	private WFCMouseListener mouseListener;

	public Object getUIPeer() {
		return this;
	}

	public void addFocusListener(IFocusListener il) {
		getFocusListener().addListener(il);
	}

	public boolean firesEvents() {
		return firesEvents;
	}

	/**
	 * The wrapper is built on first use and reused afterwards, so every add and remove goes to the
	 * same WFCKeyListener.
	 */
	private WFCKeyListener getKeyListener() {
		if (KeyListener == null)
			KeyListener = new WFCKeyListener(this);
		return KeyListener;
	}

	/**
	 * Removing before any add still creates the mouse wrapper, because getMouseListener builds it
	 * on demand.
	 */
	public void removeMouseListener(IMouseListener ml) {
		getMouseListener().removeListener(ml);
	}

	/**
	 * Maps the factory's validate onto WFC invalidate.
	 */
	public void validate() {
		invalidate();
	}

	public int getIForeground() {
		return getForeColor().getRGB();
	}

	public void setIForeground(int fgc) {
		setForeColor(new Color(fgc));
	}

	/**
	 * Private, but reached through the EventHandler that addActionListener builds from this
	 * method's name, so renaming it or changing its (Object, Event) signature breaks click
	 * dispatch. Listeners run in the order they were added, and each gets its own WFCActionEvent.
	 */
	private void actionPerformed(Object sender, Event e) {
		for (Enumeration en = actionList.elements(); en.hasMoreElements(); ) {
			((IActionListener)en.nextElement()).actionPerformed(new WFCActionEvent(sender, e));
		}
	}

	public boolean isVisible() {
		return getVisible();
	}

	public void removeFocusListener(IFocusListener fl) {
		getFocusListener().removeListener(fl);
	}

	private WFCMouseListener getMouseListener() {
		if (mouseListener == null)
			mouseListener = new WFCMouseListener(this);
		return mouseListener;
	}

	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	/**
	 * Uses an identity comparison, so only this exact control counts as the source.
	 */
	public boolean isEventSource(Object sender) {
		if (sender != this)
			return false;
		return true;
	}

	public void requestFocus() {
		// Asserts the SYSTEM permission before asking the hosting form to make this control
		// active, so the button must already be placed on a form.
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		getForm().setActiveControl(this);
	}

	public void setCaption(String caption) {
		setText(caption);
	}

	public String getCaption() {
		return getText();
	}

	public boolean isEnabled() {
		return getEnabled();
	}

	/**
	 * Reads the parent's back colour, so the button must have a parent when this is called.
	 */
	public int getParentIBackground() {
		return getParent().getBackColor().getRGB();
	}

	public void repaint() {
		update();
	}

	public IFont getIFont() {
		// Returns a new wrapper on each call, around the current WFC font.
		return new WFCFont(getFont());
	}

	public void setIFont(IFont font) {
		// The font's UI peer must be a WFC Font; any other peer type makes the cast throw
		// ClassCastException.
		setFont((Font)font.getUIPeer());
	}

	/**
	 * The anchor comes from the factory's shared default, and the tab stop stays off until
	 * setFocusTraversable(true) is called.
	 */
	public WFCRadioButton(String text) {
		setText(text);
		setAnchor(WFCUIFactory.defaultAnchor);
		setTabStop(false);
	}

	public IComponent getIComponent() {
		return this;
	}

	public void addMouseListener(IMouseListener ml) {
		getMouseListener().addListener(ml);
	}

	public void removeKeyListener(IKeyListener kl) {
		getKeyListener().removeListener(kl);
	}

	public void setFiresEvents(boolean bFiresEvents) {
		firesEvents = bFiresEvents;
	}

	public void removeActionListener(IActionListener theListener) {
		actionList.removeElement(theListener);
	}

	// Only the down (40) and up (38) arrow keys are handled as dialog keys
	protected boolean processDialogKey(int key) {
		if ((key == 40) || (key == 38))
			return super.processDialogKey(key);
		return false;
	}

	public void addActionListener(IActionListener theListener) {
		actionList.addElement(theListener);
		// The click handler is wired only once, when the first listener arrives, so later listeners
		// reuse it; removing every listener leaves the handler attached, and it then finds an
		// empty list.
		if (!clickHandlerAdded) {
			clickHandlerAdded = true;
			addOnClick(new EventHandler(this, "actionPerformed"));
		}
	}

	public void addKeyListener(IKeyListener kl) {
		getKeyListener().addListener(kl);
	}

	private WFCFocusListener getFocusListener() {
		if (FocusListener == null)
			FocusListener = new WFCFocusListener(this);
		return FocusListener;
	}

	public int getIBackground() {
		return getBackColor().getRGB();
	}

	public void setIBackground(int bgc) {
		setBackColor(new Color(bgc));
	}

	public void setLabel(String label) {
		setText(label);
	}

	public String getLabel() {
		return getText();
	}

	/**
	 * Keeps the reported traversability and the WFC tab stop in step.
	 */
	public void setFocusTraversable(boolean b) {
		focusTraversable = b;
		setTabStop(b);
	}

}
