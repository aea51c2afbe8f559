/*
 * Adapts either a WFC KeyEvent (key down or up) or a KeyPressEvent (typed character) to IKeyEvent.
 * The constructor used decides which of the two fields is set, and several methods branch on which
 * one is null. The focus methods cast the source to Control.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IKeyEvent;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyPressEvent;

public class WFCKeyEvent implements IKeyEvent
{

    private Object source;
    private KeyEvent keyEvent;
    private KeyPressEvent keyPressEvent;

    public Object getUIPeer()
    {
        return (keyEvent != null ? keyEvent : keyPressEvent);
    }

    /**
     * Moves focus to the previous control in the form's order, even when the event has already
     * been consumed.
     */
    public void transferPreviousFocus()
    {
        Control con = (Control)source;
        Control form = con.getForm();
        Control nextCon = form.getNextControl(con, false);
        nextCon.focus();
    }

    public boolean isShiftDown()
    {
        return keyEvent.getShift();
    }

    public boolean isControlDown()
    {
        return keyEvent.getControl();
    }

    public boolean isConsumed()
    {
        return (keyEvent == null ? keyPressEvent.handled : keyEvent.handled);
    }

    public WFCKeyEvent(Object source, KeyEvent event )
    {
        this.source = source;
        keyEvent = event;
    }

    /**
     * Typed events return the character; key events return the key data, which the masks in
     * WFCKeyCodes are tested against.
     */
    public int getKeyCode()
    {
        return (keyEvent == null ? keyPressEvent.keyChar : keyEvent.keyData);
    }

    public WFCKeyEvent(Object source, KeyPressEvent event )
    {
        this.source = source;
        keyPressEvent = event;
    }

    public void filterAltGr()
    {
    }

    /**
     * Moves focus forward, but does nothing once a listener has consumed the event.
     */
    public void transferFocus()
    {
        if (isConsumed())
            return;
        Control con = (Control) source;
        Control form = con.getForm();
        Control nextCon = form.getNextControl(con,true);
        nextCon.focus();
    }

    public void consume()
    {
        if (keyEvent == null)
            keyPressEvent.handled = true;
        else
            keyEvent.handled = true;
    }

    public char getKeyChar()
    {
        char key;
        // Example: keypad 5 has key data 101, and 101-48=53 gives '5'. Keypad operators 106 to
        // 111, minus 64, give 42 to 47, that is '*' through '/'.
        if (keyPressEvent == null)
        {
            // Numeric keypad digits map to '0'..'9'
            if (keyEvent.keyData >= 96 && keyEvent.keyData <= 105 )
                key = (char)(keyEvent.keyData-48);
            // Numeric keypad operators map to their ASCII characters
            else if (keyEvent.keyData >= 106 && keyEvent.keyData <= 111 )
                key = (char)(keyEvent.keyData-64);
            else
                key = (char)keyEvent.keyData;
            return key;
        }
        else
        {
            return keyPressEvent.keyChar;
        }
    }

    public Object getSource()
    {
        return source;
    }
}
