/*
 * Adapts a WFC check box so it can serve as an ICheckbox control and also be drawn as a centered
 * check mark inside a cell of width set by setColWidth. setState changes the value without
 * notifying item listeners, whereas setStateClick and setStateEvent let the change event reach
 * them. Item and mouse listeners sit in Vectors, and one WFC handler, registered when each list
 * gets its first entry, forwards every event to all of them. When fill-parent tracking is on, the
 * owning panel calls fillParentChanged so the background follows whatever component lies under the
 * check box.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.ICheckbox;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFillParent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;

import java.util.Enumeration;
import java.util.Vector;

public class WFCCheckbox extends CheckBox implements ICheckbox, IFillParent {

	WFCPanel panel;
	/**
	 * True only while setState runs; itemStateChanged and mouseClicked check it and notify nobody
	 * during that time.
	 */
	private boolean isSelectingState;
	private WFCKeyListener KeyListener;
	private boolean focusTraversable = false;
	private WFCFocusListener FocusListener;
	private Vector mouseList = new Vector();
	private Vector itemListeners = new Vector();
	/**
	 * Side length of the check mark used for the real width and height and for the box drawn in
	 * drawValue.
	 */
	private static final int CHECK_SIZE = 13; 
	/**
	 * Cell width given by setColWidth; getLeftMargin centers the check mark inside it.
	 */
	private int width;
	String tooltip = "";

	public Object getUIPeer(){
		return this;
	}

	public void addFocusListener(IFocusListener focusListener) {
		getFocusListener().addListener(focusListener);
	}

	private WFCKeyListener getKeyListener() {
		if (KeyListener == null) {
			KeyListener = new WFCKeyListener(this);
		}
		return KeyListener;
	}

	public void setState(boolean _state) {
		// The flag is raised around setChecked so the check-state event it triggers is not passed
		// on to item listeners.
		isSelectingState = true;
		setChecked(_state);
		isSelectingState = false;
	}

	public boolean getState() {
		return getChecked();
	}

	public int getRealWidth() {
		return CHECK_SIZE;
	}

	public void setColWidth(int width) {
		this.width = width;
	}

	public int getTopMargin() {
		return 0;
	}

	public void fillParentChanged(IComponent parent) {
		// Looks up the component at this check box's own location in the panel, so panel must be
		// set before this runs.
		IComponent realParent = panel.getComponentAt(getLocation());
		if (realParent != null) {
			if (realParent instanceof WFCGXRectangle) {
				// A rectangle supplies its fill color instead of its background, so the check box
				// matches the filled area it sits on.
				setBackColor(((WFCGXRectangle)realParent).getFillColor());
			}
			else {
				setIBackground(realParent.getIBackground());
			}
			this.invalidate();
		}
		else {
			// With nothing found at that spot, the panel's own background is used.
			setIBackground(panel.getIBackground());
		}
	}

	// Invoked by name through the EventHandler registered in addItemListener
	private void itemStateChanged(Object sender, Event e) {
		if (!isSelectingState) { 
			Enumeration elems = itemListeners.elements();
			while (elems.hasMoreElements())
				((IItemListener)elems.nextElement()).itemStateChanged(new WFCItemEvent(sender, e));
		}
	}

	public void validate() {
		this.invalidate();
	}

	public int getIForeground() {
		return getForeColor().getRGB();
	}

	public void setIForeground(int foreground) {
		setForeColor(new Color(foreground));
	}

	public boolean isVisible()
	{
		return getVisible();
	}


	public void addItemListener(IItemListener listener) {
		itemListeners.addElement(listener);
		// The WFC handler is added only when the list grows to its first entry, so one handler
		// serves every listener.
		if (itemListeners.size() == 1)  { 
			addOnCheckStateChanged(new EventHandler(this, "itemStateChanged"));
		}
	}



	public void removeFocusListener(IFocusListener focusListener) {
		getFocusListener().removeListener(focusListener);
	}




	public void setTooltip(String toolTip) {
		this.tooltip = toolTip;
		((WFCFrame)this.getForm()).setTooltip(this, toolTip);
	}


	public String getTooltip(){
		return this.tooltip;
	}

	public int getLeftMargin() {
		// The check mark is centered in the column: width 40 gives (40 - 13) / 2 = 13. Integer
		// division rounds down, and a width under 13 gives a negative margin.
		return (width - getRealWidth()) / 2;
	}




	public void setStateClick(boolean state) {
		// Unlike setState, no flag is raised here, so item listeners are told of the change.
		setChecked(state);
	}



	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	public boolean isEventSource(Object sender) {
		if (sender != this) return false;
		return true;
	}

	public void requestFocus() {
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		this.getForm().setActiveControl(this);
	}

	public int getRealHeight() {

			return CHECK_SIZE;
	}

	public void drawValue(IGraphics g, int x, int y, int width, int height) {
		Graphics graphics = (Graphics) g.getUIPeer();
		
		// The whole cell is filled with the background first so the previous drawing does not show
		// through.
		graphics.setBrush(new Brush(this.getBackColor()));
		graphics.fill(x, y, width, height);
		
		int checkState = getCheckState();
		// Check state 0 maps to 0; every other value, 1 included, keeps the 1024 passed to
		// drawCheckBox.
		int state = 1024;
		if (checkState == 1) {
			state = 1024;
		} else if (checkState == 0) {
			state = 0;
		}
		// The box is centered in the given area: x 10 and width 40 give 10 + (40 - 13) / 2 = 23.
		graphics.drawCheckBox(x + (width - CHECK_SIZE) / 2, y + (height - CHECK_SIZE) / 2, CHECK_SIZE, CHECK_SIZE, state);
	}

	public boolean isEnabled() {
		return getEnabled();
	}

	public int getParentIBackground()
	{
		int backgroundColor = Integer.MAX_VALUE;
		if (this.getParent() != null)
		{
			backgroundColor = this.getParent().getBackColor().getRGB();
		}
		return backgroundColor;
	}

	public int getBottomMargin() {
		return 3;
	}

	public void mouseClicked(Object sender, MouseEvent e) { 
		// Registered as a mouse-down handler, yet each listener receives it through mouseReleased
		// with a new WFCMouseEvent whose source is this check box.
		if (!isSelectingState) { 

			Enumeration elems = mouseList.elements();
			while (elems.hasMoreElements())
				((IMouseListener)elems.nextElement()).mouseReleased(new WFCMouseEvent(this, e)); }
	}

	public void repaint() {
		this.update();
	}

	public IFont getIFont() {
		return new WFCFont(this.getFont());
	}

	public void setIFont(IFont f) {
		setFont((Font)f.getUIPeer());
	}

	public WFCCheckbox(GXPanel panel, String text) {

		this.setText(text);
		this.setAnchor(WFCUIFactory.defaultAnchor);
		this.setTabStop(false);
		// panel stays null when none is given. setFillParent then does nothing.
		if (panel != null) this.panel = (WFCPanel) panel.getIPanel();
	}

	public IComponent getIComponent() {
		return this;
	}

	public String toString() {
		return this.getClass() + " checkState: " + getState() + " size: " + this.getSize() + " pos: " + this.getLocation() + " vis " + this.getVisible();
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// After the visibility change the control is moved to the top of the z-order among its
		// siblings.
		this.bringToFront();
	}

	public void addMouseListener(IMouseListener listener) {
		mouseList.addElement(listener);
		if (mouseList.size() == 1)  { 
			// As with item listeners, only one mouse-down handler is added, on the first listener.
			addOnMouseDown(new MouseEventHandler(this, "mouseClicked"));
		}
	}

	public void removeKeyListener(IKeyListener keyListener) {
		getKeyListener().removeListener(keyListener);
	}

	protected boolean processDialogKey(int keyCode) {
		return false;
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

	public void setStateEvent(boolean state) {
		setChecked(state);
	}

	public int getIBackground() {
		return getBackColor().getRGB();
	}

	public void setIBackground(int background) {

		setBackColor(new Color(background));
	}


	public void parentUpdate() {

			// Updates the whole form rather than only this control.
			this.getForm().update();
	}

	public void setFillParent(boolean isFillParent)
	{
		if (panel != null)
		{
			if (isFillParent)
				this.panel.addFillParentListener(this);
			else
				this.panel.removeFillParentListener(this);
			// The background is recomputed right away, whether tracking was just turned on or off.
			fillParentChanged(this);
		}
	}
	
	public String getLabel() {
		return this.getText();
	}
	
	public void setLabel(String label) {
		this.setText(label);
	}
	
	public void setFocusTraversable(boolean flag) {
		this.focusTraversable=flag;
		setTabStop(flag);
	}
	

}
