/*
 * Wraps the source of an item change and the WFC event behind IItemEvent; getUIPeer returns null
 * for events built with the source-only constructor.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IItemEvent;
import com.ms.wfc.core.Event;

public class WFCItemEvent implements IItemEvent
{
    Object source;
    Event event;

    public Object getUIPeer()
    {
        return event;
    }

    public WFCItemEvent(Object pSource)
    {
        source = pSource;
    }

    public WFCItemEvent(Object pSource, Event event)
    {
        this.event = event;
        source = pSource;
    }

    public Object getSource()
    {
        return source;
    }
}
