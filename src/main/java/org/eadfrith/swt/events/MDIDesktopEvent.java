package org.eadfrith.swt.events;

import java.util.EventObject;

import org.eclipse.swt.widgets.InternalShell;
import org.eclipse.swt.widgets.MDIDesktop;

/**
 * An event of an MDI desktop about one of its internal shells.
 */
public class MDIDesktopEvent extends EventObject
{
    private final InternalShell m_shell;

    public MDIDesktopEvent(MDIDesktop desktop, InternalShell shell)
    {
        // The desktop is the event source; getDesktop casts it back.
        super(desktop);
        m_shell = shell;
    }
    public MDIDesktop getDesktop()
    {
        return (MDIDesktop)getSource();
    }
    public InternalShell getShell()
    {
        return m_shell;
    }
}
