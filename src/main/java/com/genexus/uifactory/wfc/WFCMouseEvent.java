/*
 * Adapts a WFC mouse event, or a plain WFC event without mouse data, to the IMouseEvent interface
 * by capturing position, click count and source when it is built. The MouseEvent constructor
 * copies coordinates and clicks directly. The plain-event constructor takes its count from the
 * caller and works out the position from the current cursor. Wheel delta and the popup test read
 * the stored MouseEvent and return 0 or false when there is none.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IMouseEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.Rectangle;

public class WFCMouseEvent implements IMouseEvent
{
	private MouseEvent mevent;
	private int x, y;
	private Event event;
	private Object source;
	private int clicks;
	/**
	 * Set only by consume(); no code here clears it.
	 */
	boolean consumed = false;

	public int getX()
	{
		return x;
	}

	public boolean isConsumed()
	{
		return consumed;
	}
	public String toString()
	{
		return "MouseEvent " + mevent + " Event: " + event + " this " + hashCode();
	}
 public int getClickCount()
 {
  // A popup-trigger event reports 0 clicks whatever count was stored.
  if (!isPopupTrigger())
   return clicks;
  return 0;
 }
 public WFCMouseEvent(Object source, Event event, int count)
 {
  // Initialize the variables
  clicks = count;
  this.event = event;
  this.source = source;
  // With a null source, or a control not placed on a form, x and y stay 0.
  if (source != null)
  {
   Control control = (Control) source;
   if (control.getForm()!=null)
   {
    // The cursor's screen position becomes a 1x1 rectangle so rectToClient can map it into the
    // source control's client space. For example, a cursor at screen (300,200) over a control
    // whose client origin is at (250,180) gives x=50, y=20.
    Rectangle r = new Rectangle(Control.getMousePosition().x, Control.getMousePosition().y, 1,1);
    r = control.rectToClient(r);
    x = r.x; y = r.y;
   }
  }
 }
 public WFCMouseEvent(Object source, MouseEvent mevent)
 {
  // Initialize the variables
  this.mevent = mevent;
  this.source = source;
  x = mevent.x; y = mevent.y;
  clicks = mevent.clicks;
 }
 public void consume()
 {
  consumed = true;
 }
 public int getWheelDelta()
	{
		if ( mevent != null)
			return mevent.delta;
		else
			return 0;
	}
 public int getY()
 {
  return y;
 }
 public boolean isPopupTrigger()
 {
  // 2097152 is the right mouse button
  if (mevent!=null)
   return mevent.button == 2097152;
  return false;
 }

 public Object getSource()
 {
  return source;
 }



}
