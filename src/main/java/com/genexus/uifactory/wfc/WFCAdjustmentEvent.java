/*
 * Adapts a WFC ScrollEvent to IAdjustmentEvent, giving its new position and translating the WFC
 * event type into an adjustment type code. Any type not listed gives 0.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IAdjustmentEvent;
import com.ms.wfc.ui.ScrollEvent;

public class WFCAdjustmentEvent implements IAdjustmentEvent
{
	Object source;
	ScrollEvent event;
	public Object getUIPeer()
	{
		return event;
	}

	public int getValue()
	{
		// newValue is the scroll position after the event.
		return event.newValue;
	}

	public WFCAdjustmentEvent(Object source, ScrollEvent event)
	{
		this.event = event;
		this.source = source;
	}

	public int getAdjustmentType()
	{
		// maps the WFC scroll event type to the adjustment type
		switch (event.type)
		{
            case 0:
                return 2;

            case 1:
                return 1;
                
            case 2:
            case 6:
                return 3;

            case 3:
            case 7:
                    return 4;

            case 4:
                return 200;

            case 5:
                return 5;

            default:
                return 0;
		}
	}
	public Object getSource()
	{
		return source;
	}
}
