/*
 * Connects a WFC Control's key down, key up and key press events to a list of IKeyListeners. Each
 * event is wrapped once in a WFCKeyEvent and offered to the listeners in the order they were
 * added, until one of them consumes it.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IKeyListener;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.KeyPressEventHandler;

import java.util.Enumeration;
import java.util.Vector;

public class WFCKeyListener
{

    /**
     * Listeners in the order they were added. Duplicates are kept and each copy is called, and
     * removeListener removes only the first copy.
     */
    Vector list;
    Control control;
    private boolean keyHandlersAdded;

    public void addListener(IKeyListener listener)
    {
        list.addElement(listener);
        // The native handlers are attached once, with the first listener, and stay attached after
        // removals.
        if (!keyHandlersAdded)
        {
            keyHandlersAdded = true;
            // The handlers bind by method name, so keyPressed, keyReleased and keyTyped must keep
            // these names and signatures.
            control.addOnKeyDown(new KeyEventHandler(this, "keyPressed"));
            control.addOnKeyUp(new KeyEventHandler(this, "keyReleased"));
            control.addOnKeyPress(new KeyPressEventHandler(this, "keyTyped"));
        }
    }

    public WFCKeyListener(Control control)
    {
        super();
        list = new Vector();
        this.control = control;
    }

    public void keyPressed( Object sender, KeyEvent event )
    {
        // All listeners share one event object, so once a listener sets handled, the loop skips
        // every later listener. keyTyped and keyReleased work the same way.
        WFCKeyEvent evt = new WFCKeyEvent(sender, event);
        Enumeration e = list.elements();
        while (e.hasMoreElements())
        {
            IKeyListener listener = (IKeyListener)e.nextElement();
            if (!evt.isConsumed())
                listener.keyPressed(evt);
        }
    }

    public void keyTyped( Object sender, KeyPressEvent event )
    {
        WFCKeyEvent evt = new WFCKeyEvent(sender, event);
        Enumeration e = list.elements();
        while (e.hasMoreElements())
        {
            IKeyListener listener = (IKeyListener)e.nextElement();
            if (!evt.isConsumed())
                listener.keyTyped(evt);
        }
    }

    public void keyReleased(Object sender, KeyEvent event )
    {
        WFCKeyEvent evt = new WFCKeyEvent(sender, event);
        Enumeration e = list.elements();
        while (e.hasMoreElements())
        {
            IKeyListener listener = (IKeyListener)e.nextElement();
            if (!evt.isConsumed())
                listener.keyReleased(evt);
        }
    }

    public void removeListener(IKeyListener listener)
    {
        list.removeElement(listener);
    }

}
