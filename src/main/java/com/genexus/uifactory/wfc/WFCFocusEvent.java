package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IFocusEvent;
import com.ms.wfc.core.Event;

/**
 * Wraps a WFC event and its sender as an IFocusEvent. getUIPeer returns the raw event, and
 * isTemporary always returns false.
 */
public class WFCFocusEvent implements IFocusEvent
{
	Event	event;
	Object	source;

	public Object getUIPeer()
	{
		return this.event;
	}

	public WFCFocusEvent(Object s, Event e)
	{
		this.event = e;
		this.source = s;
	}

	public boolean isTemporary()
	{
		return false;
	}

	public Object getSource()
	{
		return source;
	}
}
