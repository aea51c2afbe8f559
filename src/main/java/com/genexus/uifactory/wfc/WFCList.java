/*
 * Adapts a WFC ListBox to the IList and IFillParent interfaces, forwarding item, colour, font,
 * focus and tooltip calls to the control and its form. Focus, key and item listeners go through
 * adapter objects created on first use. Mouse listeners share one mouse-down handler that calls
 * mouseClicked. In fill-parent mode the list is registered with its WFCPanel and takes its
 * background from the component at its location, falling back to the panel's colour.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFillParent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IList;
import com.genexus.uifactory.IMouseListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;

import java.util.Enumeration;
import java.util.Vector;

public class WFCList extends ListBox implements IList, IFillParent
{

	public Object getUIPeer()
	{
		return this;
	}

	public void addFocusListener(IFocusListener l)
	{
		getFocusListener().addListener(l);
	}

	private WFCKeyListener getKeyListener()
	{
		// Created on first use, so a list with no key listeners never builds the adapter; the item
		// and focus adapters follow the same pattern.
		if (KeyListener == null)
			KeyListener = new WFCKeyListener(this);
		return KeyListener;
	}

	/**
	 * True only while select() is running its base call, and readable from this package through
	 * isSelectingState().
	 */
	private boolean isSelectingState = false;

	boolean isSelectingState()
	{
		return isSelectingState;
	}

	public boolean isValid()
	{
		return true;
	}

	WFCPanel panel;

	public void changeItemAt(int index, String s)
	{
		super.setItem(index, s);
	}

	public void fillParentChanged(IComponent from)
	{
		// Finds the component under the list's top-left corner; panel must be non-null here.
		IComponent c = panel.getComponentAt(getLocation());
		if (c != null)
		{
			// A WFCGXRectangle contributes its fill colour and any other component its background,
			// so a list placed on a filled rectangle takes that fill.
			if (c instanceof WFCGXRectangle)
				super.setBackColor(((WFCGXRectangle) c).getFillColor());
			else
				setIBackground(c.getIBackground());
			invalidate();
		}
		else setIBackground(panel.getIBackground());
	}

	public void select(int index)
	{
		isSelectingState = true;
		super.setSelectedIndex(index);
		isSelectingState = false;
	}

	public void validate()
	{
		invalidate();
	}
	public int getIForeground()
	{
		return getForeColor().getRGB();
	}
	public void setIForeground(int c)
	{
		setForeColor(new Color(c));
	}

	public boolean isVisible()
	{
		return this.getVisible();
	}

	public void addItemListener(IItemListener l)
	{
		getItemListener().addListener(l);
	}

	public void removeFocusListener(IFocusListener l)
	{
		getFocusListener().removeListener(l);
	}

	public void setTooltip(String _tooltip)
	{
		tooltip = _tooltip;
		((WFCFrame)this.getForm()).setTooltip(this, _tooltip);
	}

	public String getTooltip()
	{
		return tooltip;
	}

	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}

	public boolean isEventSource(Object source)
	{
		if (source != this)
			return false;
		else
			return true;
	}

	public void requestFocus()
	{
		// Asserts system permission before making this control the form's active control.
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		getForm().setActiveControl(this);
	}

	public void insertItemAt(int index, String s)
	{

		super.insertItem(index, s);

	}

	public boolean isEnabled()
	{
		return this.getEnabled();
	}

	public int getParentIBackground()
	{
		// Integer.MAX_VALUE stands for the case where there is no parent.
		if (getParent() != null)
			return getParent().getBackColor().getRGB();
		else
			return Integer.MAX_VALUE;
	}

	public void mouseClicked(Object sender, MouseEvent e)
	{
		// There is no hit test here: every mouse-down on the list reaches each listener, as
		// mouseReleased.
		Enumeration listmouse = mouseList.elements();
		while (listmouse.hasMoreElements())
		{
			((IMouseListener) listmouse.nextElement())
				.mouseReleased(new WFCMouseEvent(this, e));
		}
	}

	public void repaint()
	{
		this.update();
	}

	public IFont getIFont()
	{
		return new WFCFont(super.getFont());
	}

	public void setIFont(IFont f)
	{
		setFont((Font) f.getUIPeer());
	}

	public WFCList(GXPanel panel)
	{
		// Turns off integral height so the box keeps exactly the size it is given. The tab stop
		// starts off, matching focusTraversable.
		super.setIntegralHeight(false);

		this.setTabStop(false);
		// Without a GXPanel there is no WFCPanel, so setFillParent does nothing.
		if (panel != null)
			this.panel =(WFCPanel) panel.getIPanel();
	}

	public void addMouseListener(IMouseListener l)
	{
		mouseList.addElement(l);
		// Only the first listener hooks mouse-down, bound by name to mouseClicked.
		if (mouseList.size() == 1)
			addOnMouseDown(new MouseEventHandler(this, "mouseClicked"));
	}

	private WFCItemListener getItemListener()
	{
		if (ItemListener == null)
			ItemListener = new WFCItemListener(this);
		return ItemListener;
	}
	public void removeKeyListener(IKeyListener l)
	{
		getKeyListener().removeListener(l);
	}
	protected boolean processDialogKey(int keyCode)
	{
		
		// Returns false without calling the base class, so no dialog-key handling is done here.
		return false;
	}

	public void addItem(String s){
		super.addItem(s);
	}
	
	public void addKeyListener(IKeyListener l)
	{
		getKeyListener().addListener(l);
	}
	private WFCItemListener ItemListener;

	private WFCFocusListener FocusListener;

	private WFCKeyListener KeyListener;

	private WFCFocusListener getFocusListener()
	{
		if (FocusListener == null)
			FocusListener = new WFCFocusListener(this);
		return FocusListener;
	}

	public void removeItemListener(IItemListener l)
	{
		getItemListener().removeListener(l);
	}

	private Vector mouseList = new Vector();

	/**
	 * The listener is registered and the background recomputed only when a panel exists.
	 */
	public void setFillParent(boolean state)
	{
		if (panel != null)
		{
			if (state)
				panel.addFillParentListener(this);
			else
				panel.removeFillParentListener(this);
			// Recomputes the background at once, whether fill-parent is being turned on or off.
			fillParentChanged(this);
		}
	}

	public int getIBackground()
	{
		return getBackColor().getRGB();
	}

	public void setIBackground(int colorRGB)
	{
		setBackColor(new Color(colorRGB));
	}

	public void setFocusTraversable(boolean focus)
	{
		focusTraversable = focus;
		// Keeps the native tab stop in step with the flag.
		setTabStop(focus);
	}

	private String tooltip;
	private boolean focusTraversable = false;

}
