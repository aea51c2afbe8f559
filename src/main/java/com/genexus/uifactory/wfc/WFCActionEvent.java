/*
 * Pairs a WFC event with its source for IActionEvent users; the three-argument constructor keeps
 * only the source and leaves event null.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IActionEvent;
import com.ms.wfc.core.Event;

public class WFCActionEvent  implements IActionEvent
{
	Object source;
	Event event;
	public WFCActionEvent(Object source, Event event)
	{
		this.event = event;
		this.source = source;
	}
	public WFCActionEvent(Object source, int type, String command)
	{
		this.source = source;
	}
	public Object getSource() { return source; }
}
