/*
 * Passes the mouse events of one WFC control to registered IMouseListener and IMouseMoveListener
 * objects. Adding the first listener of each kind hooks WFC handlers on the control, and those
 * handlers call the public methods here by name. Each handler first drops events from controls on
 * an inactive MDI child. It then wraps the raw event in a new WFCMouseEvent for each listener and
 * calls the matching listener method. Single clicks and double clicks both arrive through
 * mouseClicked, with counts 1 and 2.
 */
package com.genexus.uifactory.wfc;

import com.genexus.Application;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IMouseMoveListener;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;

import java.util.Enumeration;
import java.util.Vector;

public class WFCMouseListener {

 /**
  * Listeners are kept in registration order and every dispatch walks them in that order. A
  * listener added twice is called twice.
  */
 Vector list = new Vector();
 /**
  * Must be non-null before the first addListener call, because hooking the handlers dereferences
  * it.
  */
 Control control;

 /**
  * Stays null until the first move listener arrives, and so also records whether the move handler
  * is hooked.
  */
 Vector mouseMoveListeners = null;
 private boolean mouseHandlersAdded;

 public void addListener(IMouseListener listener)
 {
  list.addElement(listener);
  // WFC handlers are hooked only once, when the first listener arrives, so later listeners do not
  // cause duplicate dispatch; removing listeners never unhooks them.
  if (!mouseHandlersAdded)  //le agrego los eventos de mouse una sola vez
  {
      mouseHandlersAdded = true;
      control.addOnDoubleClick(new EventHandler(this, "mouseClicked2"));
      // Edit controls report clicks through mouse-up instead of the click event, so they get no
      // mouseReleased dispatch.
      if (control instanceof com.ms.wfc.ui.Edit)
      {
       	control.addOnMouseUp(new MouseEventHandler(this, "mouseClickedEdit"));
      }
      else
      {
       	control.addOnClick(new EventHandler(this, "mouseClicked"));
       	control.addOnMouseUp(new MouseEventHandler(this, "mouseReleased"));
      }
      control.addOnMouseEnter(new EventHandler(this, "mouseEntered"));
      control.addOnMouseLeave(new EventHandler(this, "mouseExited"));
      control.addOnMouseDown(new MouseEventHandler(this, "mousePressed"));
   control.addOnMouseWheel(new MouseEventHandler(this, "mouseWheel"));
  }
 }

 public void addListener(IMouseMoveListener listener)
 {
  // The move handler is hooked with the first move listener only.
  if (mouseMoveListeners==null)
  {
   mouseMoveListeners = new Vector();
   control.addOnMouseMove(new MouseEventHandler(this, "mouseMoved"));
  }
  mouseMoveListeners.addElement(listener);
 }

 public void mousePressed(Object sourceControl, MouseEvent e)
 {
  if (!isActiveFormChild(sourceControl)) return;

  Enumeration ele = list.elements();
  while (ele.hasMoreElements())
   ((IMouseListener)ele.nextElement()).mousePressed(new WFCMouseEvent(sourceControl, e));
 }

 public void mouseClicked(Object sourceControl, Event e)
 {
  if (!isActiveFormChild(sourceControl)) return;

  Enumeration ele = list.elements();
  while (ele.hasMoreElements())
   ((IMouseListener)ele.nextElement()).mouseClicked(new WFCMouseEvent(sourceControl, e, 1));
 }

 public void mouseWheel(Object sourceControl, MouseEvent e)
	{
  if (!isActiveFormChild(sourceControl)) return;

  Enumeration ele = list.elements();
  while (ele.hasMoreElements())
   ((IMouseListener)ele.nextElement()).mouseWheel(new WFCMouseEvent(sourceControl, e));
	}
 public WFCMouseListener(Control control)
 {
  this.control = control;
 }

 public void mouseMoved(Object sourceControl, MouseEvent e)
 {
  if (!isActiveFormChild(sourceControl)) return;

  // This handler is hooked only when the vector is created, so the vector is non-null here.
  Enumeration ele = mouseMoveListeners.elements();
  while (ele.hasMoreElements())
   ((IMouseMoveListener)ele.nextElement()).mouseMoved(new WFCMouseEvent(sourceControl, e));
 }

	public void mouseClickedEdit(Object sourceControl, MouseEvent e)
	{
		if (!isActiveFormChild(sourceControl)) return;

		// When the edit sits directly in a WFCPanel, the click is also forwarded to that panel's
		// lightweight components. Its coordinates are shifted into panel space, so a click at
		// (5,3) in an edit at left/top (100,40) becomes (105,43).
		if (sourceControl instanceof WFCTextField && ((WFCTextField)sourceControl).getParent() instanceof WFCPanel)
		{
			Control c = (WFCTextField)sourceControl;
			WFCPanel p = (WFCPanel) c.getParent();
			MouseEvent translatedEvent = new MouseEvent(e.button, e.clicks, c.getLeft() + e.x,  c.getTop() + e.y, e.delta);
			p.clickOnMouseListener(((WFCTextField)sourceControl).getParent(), translatedEvent);
		}
		Enumeration ele = list.elements();
		while (ele.hasMoreElements())
			((IMouseListener)ele.nextElement()).mouseClicked(new WFCMouseEvent(sourceControl, e, 1));
	}

 public void mouseReleased(Object sourceControl, MouseEvent e)
 {
  if (!isActiveFormChild(sourceControl)) return;

  Enumeration ele = list.elements();
  while (ele.hasMoreElements())
   ((IMouseListener)ele.nextElement()).mouseReleased(new WFCMouseEvent(sourceControl, e));
 }

 /**
  * In MDI mode, an event from a Control passes only if its form is the MDI frame itself or the
  * active MDI child. Events from non-Control sources, and all events outside MDI mode, pass.
  */
 private boolean isActiveFormChild(Object sourceControl)
 {
     if (Application.getClientContext().getClientPreferences().getMDI_FORMS())
     {
         Form frame = WFCMDIFrame.getInstance();
         Form activeForm = frame.getActiveMDIChild();
         if (sourceControl instanceof Control)
         {
             Form form = ((Control)sourceControl).getForm();
             if (frame == form) return true;
             else if (activeForm != form) return false;
         }
     }
  return true;
 }

 public void mouseEntered(Object sourceControl, Event event)
 {
  if (!isActiveFormChild(sourceControl)) return;

  Enumeration ele = list.elements();
  while (ele.hasMoreElements())
   ((IMouseListener)ele.nextElement()).mouseEntered(new WFCMouseEvent(sourceControl, event, 0));
 }

 public void mouseExited(Object sourceControl, Event event)
 {
  if (!isActiveFormChild(sourceControl)) return;

  Enumeration ele = list.elements();
  while (ele.hasMoreElements())
   ((IMouseListener)ele.nextElement()).mouseExited(new WFCMouseEvent(sourceControl, event, 0));
 }

 public void mouseClicked2(Object sourceControl, Event e)
 {
  if (!isActiveFormChild(sourceControl)) return;

  Enumeration ele = list.elements();
  while (ele.hasMoreElements())
   ((IMouseListener)ele.nextElement()).mouseClicked(new WFCMouseEvent(sourceControl, e, 2));
 }

 public void removeListener(IMouseListener listener)
 {
  // Removing a listener only stops dispatch to it; the WFC handlers stay hooked.
  list.removeElement(listener);
 }

 public void removeListener(IMouseMoveListener listener)
 {
        if (mouseMoveListeners != null)
            mouseMoveListeners.removeElement(listener);
 }

}
