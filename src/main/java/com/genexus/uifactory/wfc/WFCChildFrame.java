/*
 * Runs a form as an MDI child of the single WFCMDIFrame instance and pushes its toolbar, status
 * bar, icon, title and layout requests up to that frame. Each time the child gets focus or is
 * activated it hands its toolbar to the MDI frame again, so the MDI frame shows the toolbar of
 * whichever child is current. For modal use, gxShowDialog disables the parent form and remembers
 * it, and dispose enables it again and gives it focus. setSizeAndPosition centers the window in
 * the MDI client area when given x and y of zero, and otherwise clamps the coordinates at zero.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXMenuBar;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCException;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.win32.Windows;

public class WFCChildFrame extends WFCFrame {

	private static final Rectangle screenSize = SystemInformation.getWorkingArea();
	private Form modalParent;
	IToolBar toolBar;
	public void setToolBar(IToolBar toolBar) { 
		this.toolBar = toolBar;
		// Every call also installs the toolbar on the MDI frame; focus and activate call this
		// again for that reason.
		WFCMDIFrame.getInstance().setToolBar(toolBar);
	}

	public void requestFocus()
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		// The MDI frame window is focused, brought to the foreground and activated through Win32
		// before the superclass request runs.
		Windows.SetFocus(WFCMDIFrame.getInstance().getHandle());
		Windows.SetForegroundWindow(WFCMDIFrame.getInstance().getHandle());
		Windows.SetActiveWindow(WFCMDIFrame.getInstance().getHandle());
		super.requestFocus();

	}
  protected void gxShowDialog(Form parent){
  	// Only a modal child with a parent disables that parent; the parent is remembered so dispose
  	// can enable it again.
  	if((parent!=null) && (super.isModal)){
  		parent.setEnabled(false);
  		modalParent=parent;
  	}
		this.setVisible(true);

		// The window keeps its width but gets a height of zero after being shown.
		if(super.hideFrameAfterShowing)
			super.setSize(super.getSize().x,0);
  }

  private void setFocusOn(Form frame){
  	Windows.SetFocus(frame.getHandle());
  	Windows.SetForegroundWindow(frame.getHandle());
		Windows.SetActiveWindow(frame.getHandle());
  }



public void setFormIcon(String imageName)
{
	  	super.setFormIcon(imageName);
		// The MDI frame takes the icon only when it has none yet and the name is not empty; any
		// failure to load the icon is ignored.
		if (WFCMDIFrame.getInstance().getIcon() == null && imageName.length() > 0) {
			try
			{
			WFCMDIFrame.getInstance().setIcon(WFCUIFactory.getIcon(imageName));
			} catch (Exception e) {}
		}
}

public void doMDILayout(int mode) {
	// Modes 2, 3 and 4 map to layoutMDI values 0, 2 and 1; any other mode does nothing.
	switch (mode) {
	case 2:
		WFCMDIFrame.getInstance().layoutMDI(0);
		break;
	case 3:
		WFCMDIFrame.getInstance().layoutMDI(2);
		break;
	case 4:
		WFCMDIFrame.getInstance().layoutMDI(1);
		break;
	default:
		break;
	}

}

	public WFCChildFrame(boolean isModal) {
		super(isModal);
		this.setMDIParent(WFCMDIFrame.getInstance());

		this.addOnGotFocus(new EventHandler(this, "focus"));
	}

	public void addStatusBar(IPanel sBar, String text) 
	{ 

		WFCMDIFrame.getInstance().setStatusBar(sBar);
	}

	protected void focus(Object sender, Event e)
	{
		this.setToolBar(toolBar);
	}

	protected void resize() {}

	protected void activate(Object sender, Event e) {
		super.activate(sender, e);
		this.setToolBar(toolBar);
	}

	public void setTitle(String title) {
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

		String mdiCurrent =  WFCMDIFrame.getInstance().getText();
		// The MDI caption is set only while it is empty, so the first child given a title names
		// the main window.
		if (mdiCurrent.length() == 0) {
			WFCMDIFrame.getInstance().setText(title);
		}
		this.setText(title);
	}

	protected void setScroll() {}

	public void setSizeAndPosition(int x, int y, int width, int height, GXMenuBar menuBar)
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		this.setStartPosition(0);
		if (x == 0 && y == 0)
		{//me centro con la ventana padre
			
			int barHeight = 0;
			if (menuBar != null)
			{
				barHeight += menuBar.getClientHeight();
			}
			if (toolBar != null)
			{
				barHeight += toolBar.getClientHeight();
			}
			// Example: a client area of 800 by 600 and a window of 400 by 300 with 50 pixels of
			// menu and toolbar give posX 200 and posY 150 - 50 = 100; negative results are clamped
			// to 0.
			int posX = (WFCMDIFrame.getInstance().getClientRect().width - (width)) / 2;
			int posY = ((WFCMDIFrame.getInstance().getClientRect().height - (height)) / 2) - barHeight;
			
			if (posX < 0)
				posX = 0;
			if (posY < 0)
				posY = 0;			
			this.setLocation(new Point(posX, posY));
		}
		else
		{		
			if (x < 0)
				x = 0;
			if (y < 0)
				y = 0;

			this.setLocation(new Point(x, y));
		}
		this.setClientSize(new Point(width, height));
		// The outer size is recorded after the client size is set, so the stored width and height
		// include borders and caption.
		this.width=this.getSize().x;
		this.height=this.getSize().y;
	}
	
	public void dispose() {
		try {
			tooltip.removeAll();
		}catch (Exception e) {
		}
		// The disabled parent is enabled again and focused before the form is disposed;
		// WFCException from either step is ignored so disposal still goes ahead.
		if (this.modalParent != null) {
			try {
				this.modalParent.setEnabled(true);
				this.setFocusOn(this.modalParent);
			}
			catch (WFCException e) {
			}
		}
		super.dispose();		
	}
}
