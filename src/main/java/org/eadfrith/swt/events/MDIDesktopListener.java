package org.eadfrith.swt.events;

import java.util.EventListener;

/**
 * Receives the changes of an MDI desktop's list of internal shells.
 */
public interface MDIDesktopListener extends EventListener
{
    public void shellAdded(MDIDesktopEvent e);
    public void shellRemoved(MDIDesktopEvent e);
    /**
     * Activation changes are reported apart from shells being added or removed.
     */
    public void shellActivated(MDIDesktopEvent e);
    public void shellDeactivated(MDIDesktopEvent e);
}
