package org.eadfrith.swt.events;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of listeners of one type. While a fire loop walks m_listeners (with m_firingListeners
 * set to it), adding or removing a listener replaces m_listeners with a changed copy, so the
 * list being walked stays as it was.
 */
public class SafeEventListenerList
{
    protected List m_listeners = new ArrayList();
    protected List m_firingListeners;

    public SafeEventListenerList(Class listenerClass)
    {
    }
    public void addListener(Object listener)
    {
        // A listener already present is not added again, so each appears once.
        if (!m_listeners.contains(listener))
            writableListeners().add(listener);
    }
    public void removeListener(Object listener)
    {
        // Removing an absent listener does nothing and makes no copy.
        if (m_listeners.contains(listener))
            writableListeners().remove(listener);
    }
    private List writableListeners()
    {
        // Copies only while a fire loop holds the current list; otherwise the list is changed in
        // place.
        if (m_listeners == m_firingListeners)
            m_listeners = new ArrayList(m_listeners);
        return m_listeners;
    }
}
