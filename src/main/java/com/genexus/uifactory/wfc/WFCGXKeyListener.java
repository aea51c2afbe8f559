package com.genexus.uifactory.wfc;

import com.genexus.ui.FocusManager;
import com.genexus.uifactory.IGXKeyListener;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.KeyPressEventHandler;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Fans key events from one control out to a list of IGXKeyListener objects.
 */
public class WFCGXKeyListener 
{
	Vector list = new Vector();
	Control control;
	int lastKeyPressed;
	int KEY_ADD = UIFactory.getKeyCodes().getAdd();
	private boolean keyHandlersAdded;
	
	/**
	 * The control's handlers are attached once, with the first listener. The control must already be
	 * set by the constructor.
	 */
	public void addListener(IGXKeyListener listener)
	{
		list.addElement(listener);
		if(!keyHandlersAdded)
		{
			keyHandlersAdded = true;
			control.addOnKeyDown(new KeyEventHandler(this, "keyPressed"));
			control.addOnKeyUp(new KeyEventHandler(this, "keyReleased"));
			control.addOnKeyPress(new KeyPressEventHandler(this, "keyTyped"));
		}
		
	}

	
	/**
	 * Constructor de la clase
	 * @param comp 
	 */
	public WFCGXKeyListener(Control comp)
	{
		this.control = comp;
	}

	
	/**
	 * Manejador del evento KeyDown del control asociado
	 * @param e KeyEvent asociado al evento KeyPressed.
	 */
	public void keyPressed(Object sender, KeyEvent e)
	{
		WFCKeyEvent evt = new WFCKeyEvent(sender,e);
		Enumeration enumeration = list.elements();           // piterar entre los componentes
		while (enumeration.hasMoreElements())
		 { 
			((IGXKeyListener)enumeration.nextElement()).keySpecialTyped(evt, e.keyData);
    	 }	
		// This is recorded after notifying the listeners. keyTyped reads it to tell whether the
		// '+' came from key code 107.
		lastKeyPressed = e.getKeyCode();

	}

   public void keyTyped(Object sender, KeyPressEvent e)
    {
        char ch = e.keyChar;
        boolean enabledField=true;
        
        if ( sender instanceof WFCTextField)
        {
            WFCTextField tf =  (WFCTextField)sender;
            enabledField = (tf.isEnabled());
        }        
       if ( sender instanceof WFCTextArea)
        {        	
        	// In a text area, Enter is swallowed when Enter acts as field exit, so no newline is
        	// inserted.
        	if(ch=='\r' && FocusManager.getEnterIsFieldExit()){
        	 	e.handled = true;
        		return;
        	}
        }
       
       	// Enter, Tab, '+' from key code 107 (when FIELD_EXIT is 2) and Backspace in an enabled
       	// field never reach keyCharTyped. Backspace in a disabled text field is forwarded.
       	if (ch=='\r' ||	ch=='\t' ||
			enabledField && ch=='\b'		    || 
			lastKeyPressed==KEY_ADD && ch=='+'	&& FocusManager.FIELD_EXIT==2)
		{
        	// Backspace is not marked handled, so the control still applies it.
        	if ( (ch=='\r' && !(sender instanceof WFCTextArea)) || ch=='\t'  || (ch=='+'))
        		e.handled = true;
		}
        else
        {
			WFCKeyEvent evt = new WFCKeyEvent(sender, e);
			Enumeration enumeration = list.elements(); // piterar entre los
			// componentes
			while (enumeration.hasMoreElements())
			{
				((IGXKeyListener) enumeration.nextElement()).keyCharTyped(
						evt, e.keyChar);
			}
		}
    }
    
	
	public void keyReleased(Object sender, KeyEvent e)
	{		
	}

	/**
	 * The handlers on the control stay attached even after the last listener is removed.
	 */
	public void removeListener(IGXKeyListener listener) {
		list.removeElement(listener);		
	}
}
