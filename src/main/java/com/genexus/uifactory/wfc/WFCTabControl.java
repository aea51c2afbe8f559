/*
 * Adapts a WFC tab control to the ITabControl interface and returns itself as its UI peer. Pages
 * arrive as ITabPage wrappers, and the Vector tabs keeps each wrapper once, in the order it was
 * first added. The 1-based page numbers used by setActivePage and getActivePage are positions in
 * that list. Colors, fonts, visibility and enablement are converted between integer RGB values or
 * wrapper objects and the WFC properties. Listeners are registered through adapter objects that
 * are created on first use, one for each event kind.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.ITabControl;
import com.genexus.uifactory.ITabPage;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;

import java.util.Vector;

public class WFCTabControl extends TabControl implements ITabControl
{
	private boolean hideTabs		= false;
	private Control panel;
	private int tabWidth;
	private int tabHeight;

	/**
	 * Each wrapper appears once, in order of first add, and this order defines the page numbers.
	 */
	private Vector tabs	= new Vector();

	public Object getUIPeer()
	{
		return this;
	}

	public WFCTabControl(int x, int y, int width, int height, int tabAlign, boolean hideTabs)
	{
		setMultiline(true);
		setTabStop(false);
		setHotTrack(true);
		setBounds(x, y, width, height);
		this.hideTabs	= hideTabs;
	}

	public void add(ITabPage tabPage)
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

		// The contains check stops a repeated add from shifting page numbers, but the page is
		// still handed to the WFC control every time.
		if (!tabs.contains(tabPage)) tabs.addElement(tabPage);
		add((TabPage)tabPage.getUIPeer());
	}

	public void setActivePage(int tabNum)
	{
		// tabNum is 1-based and maps to element tabNum-1; with three pages, 3 selects the third
		// page and 4 is ignored.
		if(tabs.size() >= tabNum)
			setSelectedTab((TabPage)((ITabPage)tabs.elementAt(tabNum-1)).getUIPeer());
	}	
	
	public int getActivePage()
	{
		// The selected page's 1-based position in the order pages were first added.
		for (int i = 0; i < tabs.size(); i++)
			if (((ITabPage)tabs.elementAt(i)).getUIPeer() == getSelectedTab())
				return i + 1;
		// Zero means the selected tab is none of the recorded pages.
		return 0;
	}

	public IFont getIFont()
	{
		return new WFCFont(getFont());
	}

	public int getIForeground()
	{
		return this.getForeColor().getRGB();
	}

	public int getIBackground()
	{
		return this.getBackColor().getRGB();
	}

	public void setIFont(IFont iFont)
	{
		setFont((Font)iFont.getUIPeer());
	}

	public void setIForeground(int color)
	{
		setForeColor(new Color(color));
	}

	public void setIBackground(int color)
	{
		setBackColor(new Color(color));
	}

	public boolean isVisible()
	{
		return getVisible();
	}

	public void setFocusTraversable(boolean value)
	{
		// The flag and the WFC tab stop are kept in step; the constructor starts both as false.
		focusTraversable = value;
		setTabStop(value);
	}

	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}

	public boolean isEnabled()
	{
		return getEnabled();
	}

	public boolean isEventSource(Object eventSource)
	{
		if (eventSource != this)
			return false;

		return true;
	}

	public int getParentIBackground()
	{
		// Integer.MAX_VALUE is returned in place of a color when there is no parent.
		if(getParent() != null)
			return getParent().getBackColor().getRGB();
		else
			return Integer.MAX_VALUE;
	}

	public void removeItemListener(IItemListener listener)
	{
		getItemListener().removeListener(listener);
	}

	public void addItemListener(IItemListener listener)
	{
		getItemListener().addListener(listener);
	}

	public void validate()
	{
		invalidate();
	}

	public void repaint()
	{
		// Marks the control for repainting, then update paints it at once.
		invalidate();
		update();
	}

	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);	
	}

	public void removeKeyListener(IKeyListener listener)
	{
		getKeyListener().removeListener(listener);
	}

	public void removeFocusListener(IFocusListener listener)
	{
		getFocusListener().removeListener(listener);	
	}

	public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

	public void addKeyListener(IKeyListener listener)
	{
		getKeyListener().addListener(listener);
	}

	public void addFocusListener(IFocusListener listener)
	{
		getFocusListener().addListener(listener);
	}

	/**
	 * Each listener getter builds its adapter, bound to this control, on first use and reuses it
	 * afterwards, so add and remove calls of one kind reach the same adapter.
	 */
	private WFCFocusListener getFocusListener()
	{
		if (FocusListener == null)
			FocusListener = new WFCFocusListener(this);
		return FocusListener;
	}

	protected WFCKeyListener getKeyListener()
	{
		if (KeyListener == null)
			KeyListener = new WFCKeyListener(this);
		return KeyListener;
	}

	private WFCItemListener getItemListener()
	{
		if (itemListener == null)
			itemListener = new WFCItemListener(this);
		return itemListener;
	}

	private WFCFocusListener FocusListener;
	private WFCKeyListener KeyListener;
	private WFCMouseListener mouseListener;
	private WFCItemListener itemListener;
	
	private boolean focusTraversable	= false;

	private WFCMouseListener getMouseListener()
	{
		if (mouseListener == null)
			mouseListener = new WFCMouseListener(this);
		return mouseListener;
	}

	public void requestFocus()
	{
		// The SYSTEM permission is asserted before this control is made the active control of its
		// form.
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		Form parentForm = getForm();
		parentForm.setActiveControl(this);
	}

}
