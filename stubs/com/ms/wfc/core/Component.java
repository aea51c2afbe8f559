// Stand-in for WFC's Component: keeps the handlers added for each named event and calls them,
// in the order added, when the event is fired.
package com.ms.wfc.core;

import com.ms.lang.Delegate;
import java.util.HashMap;
import java.util.Vector;

public class Component
{
	private final HashMap handlers = new HashMap();

	protected void addHandler(String event, Delegate handler)
	{
		Vector v = (Vector) handlers.get(event);
		if (v == null)
			handlers.put(event, v = new Vector());
		v.addElement(handler);
	}

	protected void removeHandler(String event, Delegate handler)
	{
		Vector v = (Vector) handlers.get(event);
		if (v != null)
			v.removeElement(handler);
	}

	protected void raise(String event, Event e)
	{
		Vector v = (Vector) handlers.get(event);
		if (v != null)
			for (Object h : v.toArray())
				((Delegate) h).invokeHelper(new Object[] {this, e});
	}

	/**
	 * Fires the named event (for example "click", "mouseDown", "keyPress", "resize", "paint"),
	 * as the toolkit does when the user acts on the component.
	 */
	public void fireEvent(String event, Event e)
	{
		raise(event, e);
	}

	public void dispose()
	{
		handlers.clear();
	}
}
