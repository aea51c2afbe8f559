/*
 * Collects IAdjustmentListener objects for one ScrollBar and passes each of its scroll events to
 * all of them, in the order they were added.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IAdjustmentListener;
import com.ms.wfc.ui.ScrollBar;
import com.ms.wfc.ui.ScrollEvent;
import com.ms.wfc.ui.ScrollEventHandler;

import java.util.Enumeration;
import java.util.Vector;

public class WFCAdjustmentListener
{
	ScrollBar scrollBar;
	Vector list = new Vector();
	private boolean scrollHandlerAdded;
	public void addListener(IAdjustmentListener listener)
	{
		list.addElement(listener);
		// The WFC handler is attached once, on the first add. Removing every listener leaves it
		// attached, so later events go to an empty list.
		if (!scrollHandlerAdded)
		{
			scrollHandlerAdded = true;
			// The handler finds its target by the method name string, so renaming that private
			// method breaks the hookup.
			scrollBar.addOnScroll(new ScrollEventHandler(this, "adjustmentValueChanged"));
		}
	}
	private void adjustmentValueChanged(Object sender, ScrollEvent e)
	{
		Enumeration elements = list.elements();
		while (elements.hasMoreElements())
		{
			IAdjustmentListener listener = (IAdjustmentListener) elements.nextElement();
			// Each listener receives its own event object wrapping the same ScrollEvent.
			listener.adjustmentValueChanged(new WFCAdjustmentEvent(sender, e));
		}
	}
	public WFCAdjustmentListener(ScrollBar scrollBar)
	{
		this.scrollBar = scrollBar;
	}
	public void removeListener(IAdjustmentListener listener)
	{
		list.removeElement(listener);
	}
}
