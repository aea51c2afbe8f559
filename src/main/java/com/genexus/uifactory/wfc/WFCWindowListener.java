/*
 * Collects the window listeners of one frame and, when the frame raises its closing event, calls
 * windowClosing on each listener in the order it was added.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IWindowListener;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import java.util.Vector;

/**
 * The window listeners of a frame: they hear the frame closing.
 */
public class WFCWindowListener
{
	private Vector list = new Vector();

	public WFCWindowListener(WFCFrame frame)
	{
		frame.addOnClosing(new CancelEventHandler(this, "closing"));
	}

	/**
	 * The handler reaches this method by the name "closing" given to CancelEventHandler, so
	 * renaming it would break that link.
	 */
	private void closing(Object sender, CancelEvent e)
	{
		for (Object listener : list)
			((IWindowListener) listener).windowClosing();
	}

	public void addListener(IWindowListener listener)
	{
		list.addElement(listener);
	}

	public void removeListener(IWindowListener listener)
	{
		list.removeElement(listener);
	}
}
