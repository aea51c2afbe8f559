/*
 * Tests the order of calls and the snapshot behaviour of MDIDesktop's listener list. Fires walk
 * the listeners from the last added to the first. A listener that removes or adds listeners during
 * a fire changes only later fires. A fire started inside a listener runs to its end before the
 * outer fire goes on. Recorder writes each call as name.event into a shared list, and its onAdded
 * hook lets a test act from inside shellAdded.
 */
package org.eclipse.swt.widgets;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eadfrith.swt.events.MDIDesktopEvent;
import org.eadfrith.swt.events.MDIDesktopListener;
import org.junit.Test;

public class MDIDesktopListenerListTest
{
    static class Recorder implements MDIDesktopListener
    {
        final String name;
        final List calls;
        Runnable onAdded;
        Recorder(String name, List calls) { this.name = name; this.calls = calls; }
        public void shellAdded(MDIDesktopEvent e) { calls.add(name + ".added"); if (onAdded != null) onAdded.run(); }
        public void shellRemoved(MDIDesktopEvent e) { calls.add(name + ".removed"); }
        public void shellActivated(MDIDesktopEvent e) { calls.add(name + ".activated"); }
        public void shellDeactivated(MDIDesktopEvent e) { calls.add(name + ".deactivated"); }
    }

    @Test
    public void firesFromTheLastListenerDownAndKeepsTheWalkedListDuringAFire()
    {
        final MDIDesktop.MDIDesktopListenerList list = new MDIDesktop.MDIDesktopListenerList();
        final List calls = new ArrayList();
        final Recorder a = new Recorder("a", calls), b = new Recorder("b", calls), c = new Recorder("c", calls);
        list.addListener(a);
        list.addListener(b);
        list.fireShellActivated(null);
        // b was added after a, so it is called first.
        assertEquals("[b.activated, a.activated]", calls.toString());

        // b, called first, removes a and adds c: this fire still reaches a, and not c
        b.onAdded = new Runnable() { public void run() { list.removeListener(a); list.addListener(c); } };
        calls.clear();
        list.fireShellAdded(null);
        assertEquals("[b.added, a.added]", calls.toString());

        calls.clear();
        list.fireShellRemoved(null);
        list.fireShellDeactivated(null);
        // The list now holds b and c; c, added last, goes first, and a is no longer called.
        assertEquals("[c.removed, b.removed, c.deactivated, b.deactivated]", calls.toString());
        assertEquals(2, list.getDesktopListeners().length);
    }

    @Test
    public void aFireFromInsideAListenerLeavesTheOuterFireWhole()
    {
        final MDIDesktop.MDIDesktopListenerList list = new MDIDesktop.MDIDesktopListenerList();
        List calls = new ArrayList();
        Recorder a = new Recorder("a", calls), b = new Recorder("b", calls);
        list.addListener(a);
        list.addListener(b);
        b.onAdded = new Runnable() { public void run() { list.fireShellActivated(null); } };
        list.fireShellAdded(null);
        // The nested fire from b reaches b and then a before the outer fire goes on to a.
        assertEquals("[b.added, b.activated, a.activated, a.added]", calls.toString());
    }
}
