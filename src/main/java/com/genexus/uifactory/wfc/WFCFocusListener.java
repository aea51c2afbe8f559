/*
 * Passes a control's Enter and Leave events on to every registered IFocusListener. It creates a
 * new WFCFocusEvent for each listener.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IFocusListener;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;

import java.util.Enumeration;
import java.util.Vector;

public class WFCFocusListener
{
	/**
	 * A listener added twice is kept twice and notified twice; removeListener drops only its first
	 * occurrence.
	 */
	Vector	list	= new Vector();
	Control control;
	private boolean focusHandlersAdded;

	public void addListener(IFocusListener f)
	{
		list.addElement(f);
		// The WFC handlers are attached once, when the first listener is added; removing listeners
		// never detaches them.
		if (!focusHandlersAdded) // added the first element.
		{
			focusHandlersAdded = true;
			control.addOnEnter(new EventHandler(this, "focusGained"));
			control.addOnLeave(new EventHandler(this, "focusLost"));
		}
	}

	/**
	 * Same as the Control constructor; it only stores the control for attaching handlers later.
	 */
	public WFCFocusListener(CheckBox control)
	{
		this.control = control;
	}

	public WFCFocusListener(Control control)
	{
		this.control = control;
	}

	private void focusLost(Object sender, Event e)
	{
		Enumeration enumeration = list.elements();
		while (enumeration.hasMoreElements())
			((IFocusListener) enumeration.nextElement()).focusLost(new WFCFocusEvent(sender, e));
	}

	public void removeListener(IFocusListener f)
	{
		list.removeElement(f);
	}

	private void focusGained(Object sender, Event e)
	{
		Enumeration enumeration = list.elements();
		while (enumeration.hasMoreElements())
			((IFocusListener) enumeration.nextElement()).focusGained(new WFCFocusEvent(sender, e));
	}
}
