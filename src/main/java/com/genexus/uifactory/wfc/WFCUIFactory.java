/*
 * Implements the IUIFactory interface on top of WFC controls and Win32 message calls. Most methods
 * build a WFC-backed wrapper, such as a frame, label, text field, subfile or menu, or pass the
 * call to WFCCommonDialogs. Several methods read the shared static WFCMDIFrame.instance to choose
 * between acting on the MDI frame and falling back to standalone frames. Thread helpers pump Win32
 * messages in bounded batches, and invokeInEventThread moves a Runnable onto a control's thread
 * through a Delegate that calls back runnableRun. Static helpers load a Bitmap from several
 * sources in turn and can rebuild it pixel by pixel from an AWT image.
 */
package com.genexus.uifactory.wfc;

import com.genexus.Application;
import com.genexus.PrivateUtilities;
import com.genexus.ResourceReader;
import com.genexus.internet.HttpClient;
import com.genexus.ui.GXColumna;
import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IGXSubfile;
import com.genexus.ui.wpasswordprompter;
import com.genexus.uifactory.BitmapsReader;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.ICheckbox;
import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IColorConstants;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IContainer;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGXRadioButton;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.IItemEvent;
import com.genexus.uifactory.IKeyCodes;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IList;
import com.genexus.uifactory.IMDIFrame;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IPasswordField;
import com.genexus.uifactory.IRadioButton;
import com.genexus.uifactory.IRadioButtonGroup;
import com.genexus.uifactory.IScrollbar;
import com.genexus.uifactory.ISubfile;
import com.genexus.uifactory.ISubfileImage;
import com.genexus.uifactory.ITabControl;
import com.genexus.uifactory.ITabPage;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IToolBarButton;
import com.genexus.uifactory.IUIFactory;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.FastVector;
import com.ms.awt.ImageX;
import com.ms.lang.Delegate;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCException;
import com.ms.wfc.io.WinIOException;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.FontMetrics;
import com.ms.wfc.ui.FontWeight;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Screen;
import com.ms.win32.MSG;
import com.ms.win32.User32;

import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WFCUIFactory implements IUIFactory {
	static int defaultAnchor = 5;

	public WFCUIFactory() {
	}

	public void gxnewfile(String[] fileName, String initDir, String initFile, String filter, String title) {
		WFCCommonDialogs.gxnewfile(fileName, initDir, initFile, filter, title);
	}

	public void invokeLater(Runnable runnable) {
		// Runs synchronously on the calling thread with no queuing, so the caller continues only
		// after the runnable has finished.
		runnable.run(); 
	}

	public void doEvents() {
		// Dispatches at most 20 pending messages per call, so a steady stream of messages cannot
		// hold the caller here. It stops sooner as soon as pumpMessages finds the queue empty and
		// returns false.
		int i = 0 ;
		while (pumpMessages ()) {
			i++;
			if (i >= 20) 
				break;
		}
	}

	public IGXImage getGXImage(GXPanel panel, String imageName,int left,int top,int width,int height) {
		// Names that PrivateUtilities.hasExtension matches to agif get the GIF-specific wrapper;
		// every other name gets the plain image wrapper with the same geometry.
		if (PrivateUtilities.hasExtension (imageName, "agif"))
			return new WFCGXImageGIF (panel, imageName,left,top,width,height);
		else
			return new WFCGXImage (panel, imageName,left,top,width,height);
	}

	public void setFontUnderline(IComponent comp, int underline) {
		// Reads the current font, then writes back a copy in which only the underline flag
		// changes. Any nonzero value turns underline on and zero turns it off; weight, italic and
		// strikeout are copied from the old font.
		Font fOld = getIComponentFont (comp);
		setIComponentFont (comp, new Font (fOld,
								fOld.getWeight(),
								fOld.getItalic(),
								underline!=0,
								fOld.getStrikeout()));
	}

	public double gxcalculate() {
		return WFCCommonDialogs.gxcalculate();
	}

	public int getDialogBox(Object par,
							String caption,
							String msg,
							String firstButton,
							String secondButton,
							int type) 
	{
        int ret;
		// Raises to SYSTEM permission before a native message box is shown.
		PolicyEngine.assertPermission (PermissionID.SYSTEM);
		// With no second button a plain box with style 0 is shown, and MessageBox's raw result is
		// returned unchanged at the end of the method.
		if (secondButton == null) {
			// The box is owned by the workpanel's Form, or by that Form's MDI parent when it has
			// one. Without a workpanel or a frame the box has no owner.
			if (par instanceof GXWorkpanel) {
 			     if (((GXWorkpanel) par).getFrame() == null)
	                ret = com.ms.wfc.ui.MessageBox.show(msg, caption, 0);
		         else {
				     Form frm = (Form) ((GXWorkpanel) par).getFrame().getUIPeer();
				     if (frm.getMDIParent() != null) 
					      ret = com.ms.wfc.ui.MessageBox.show(frm.getMDIParent(), msg, caption, 0);
				     else 
				          ret = com.ms.wfc.ui.MessageBox.show(frm, msg, caption, 0);
		         }
			}
			else {
                ret = com.ms.wfc.ui.MessageBox.show(msg, caption, 0);
			}

		} else {
			// For example, type 1 gives style 4 + 256 = 260, a yes/no box whose second button is
			// the default.
			int style = 4; // yes/no buttons
			if (type == 1)
				style += 256; // second button is the default
			if (par instanceof GXWorkpanel) {
 			     if (((GXWorkpanel) par).getFrame() == null)
	                ret = com.ms.wfc.ui.MessageBox.show(msg, caption, style);
		         else {
				     Form frm = (Form) ((GXWorkpanel) par).getFrame().getUIPeer();
				     if (frm.getMDIParent() != null) 
					      ret = com.ms.wfc.ui.MessageBox.show(frm.getMDIParent(), msg, caption, style);
				     else 
				          ret = com.ms.wfc.ui.MessageBox.show(frm, msg, caption, style);
		         }
			}
			else {
                ret = com.ms.wfc.ui.MessageBox.show(msg, caption, style);
			}

			// Collapses the native result to 1 for yes and 2 for any other outcome. Clicking no,
			// or any other result besides 6, therefore returns 2.
			if (ret == 6) // yes
				return 1;
			else
				return 2;
		}
		return ret;
	}
	public void invokeInEventThread(Object control, Runnable runnable) {
		// The target is the given object when it is a WFC Control. Otherwise it is the UI peer of
		// GXWorkpanel.lastCaller(). When neither exists the runnable simply runs inline.
		Control ctrl = null;
		if (control == null || !(control instanceof Control)) {
			GXWorkpanel workpanel = GXWorkpanel.lastCaller();
			if (workpanel == null) { 
				runnable.run();
				return ;
			}
			ctrl = (Control) workpanel.getIPanel().getUIPeer();
		}
		else
			ctrl = (Control) control;

		// From a foreign thread, invokeAsync queues the call and returns without waiting. Runner
		// is bound to runnableRun on this factory, so the Runnable later executes on the control's
		// own thread. On the owning thread it runs immediately.
		if (ctrl.getInvokeRequired())
			ctrl.invokeAsync(new Runner(this, "runnableRun"), new Object [] {runnable});
		else
			runnable.run();
	}

	public boolean isEventsNewThread () {
		return false;
	}

	public void setFontName(IComponent comp, String fontName) {
		// Replaces only the face name. Size, units, weight, italic, underline and strikeout are
		// all copied from the current font.
		Font fOld = getIComponentFont (comp);
		setIComponentFont(comp, 
							new Font (fontName,
								fOld.getSize(),
								fOld.getUnits(),
								fOld.getWeight(),
								fOld.getItalic(),
								fOld.getUnderline(),
								fOld.getStrikeout()));
	}

	public IList getList(GXPanel panel) {
		return new WFCList(panel);
	}

	public ISubfileImage getSubfileImage() {
		return new WFCSubfileImage();
	}

	public IGXRadioButton getGXRadioButton(String caption,
											int elements,
											IGXRectangle rectangle,
											GXPanel panel,
											int left,
											int top,
											int width,
											int height) {
		return new WFCGXRadioButton (caption,elements,rectangle,panel,left,top,width,height);
	}

	public boolean isTextArea(Object obj) {
		return obj instanceof WFCTextArea;
	}
	public boolean isRadioButton(Object obj) {
		return obj instanceof WFCRadioButton; 
	}

	public int getFontHeight(IFont font) {
		// The IFont's peer must be a WFC Font; the pixel height comes from its FontMetrics.
		Font f = (Font) font.getUIPeer();
		FontMetrics fm = f.getFontMetrics();
		return fm.height;
	}

	public int getFontHeight(GXPanel panel, IFont font) {
		// The panel is not consulted, so the result matches the single-argument overload.
		return getFontHeight(font);
	}

	public IItemEvent getItemEvent(Object source) {
		return new WFCItemEvent (source);
	}

	public int gxselcolor(int[] color, int initialColor) {
		return WFCCommonDialogs.gxselcolor(color,initialColor);
	}

	public ITabPage getTabPage(ITabControl tabControl, GXPanel panel, String caption, int width, int height ) {
		return new WFCTabPage (tabControl,panel,caption,width,height);
	}

	public void disableMDIClose() {
		// Does nothing when no MDI frame has been created; the minimize and maximize variants
		// below follow the same rule.
		WFCMDIFrame frm = WFCMDIFrame.instance;
		if (frm != null)
			frm.disableMDIClose();
	}

	public IComponent getComponent() {
		return new WFCComponent() ;
	}

	public IMenu getMenu(String caption, String name, String shortCut, int menuShortcut, boolean enabled) {
		return new WFCMenu (caption,name,shortCut,menuShortcut,enabled);
	}

	public IPasswordField getPasswordField(GXPanel panel, int left, int top,
			int length, int width, int height, int align){
		// Built from the panel and length only; the position, size and alignment arguments are
		// ignored. Input is then masked with '*'.
		IPasswordField field = new WFCTextField(panel,length);
	    field.setEchoChar('*');
        return field;
	}

	public IMenuBar getMenuBar(GXWorkpanel workpanel) {
		return new WFCMenuBar();
	}

	public ITextArea getTextField(GXPanel panel, int left, int top, int length, int width,int height, int align) {
		// As with the password field, only panel and length reach the constructor.
		return new WFCTextField(panel,length);
	}

	
	public wpasswordprompter promptPassword(final int handle) {
		// The factory itself serves as the monitor, so the runnable's notifyAll and the caller's
		// wait below synchronize on the same object.
		final WFCUIFactory    lock = this;
        
        // A one-element array gives the anonymous runnable a place to publish its result, because
        // captured locals must be final.
        final wpasswordprompter _login[] = new wpasswordprompter[1];
		WFCMDIFrame parent = WFCMDIFrame.instance;
		// With no MDI frame, or when already on its event thread, the prompter runs directly.
		// Waiting here on that thread would block the very thread that must run the prompt.
		if (parent == null || UIFactory.isEventDispatchThread (parent)) {
			_login[0] = new wpasswordprompter(handle);
			_login[0].execute(new String[] {""}, new String[] {""});
		}
		else {
			// The runnable hands the prompter back through the one-element array once execute()
			// returns and signals the factory monitor; the caller waits until it is there.
			UIFactory.invokeInEventThread (parent, new Runnable() { public void run() {
				wpasswordprompter login = new wpasswordprompter(handle);
				login.execute(new String[] {""}, new String[] {""});
        		synchronized(lock) {
        			_login[0] = login;
        			lock.notifyAll();
        		}
			}});
        	// The loop re-checks the slot after each wakeup, so a notifyAll from an unrelated wait
        	// on this factory cannot return early. The slot is filled under the same lock, so the
        	// signal cannot fall between the check and wait().
        	synchronized(this){
				try {
	        		while (_login[0] == null)
	        			this.wait();
				} catch(Exception e) {
					// An interrupt or other exception ends the wait after printing the stack
					// trace, and the method returns whatever the slot holds.
					e.printStackTrace();
				}
        	}
		}
	    return _login[0]; 
	}

	public IMenuItem getMenuItem(String caption,
								String name,
								String imageName,
								int menuShortcut,
								boolean isCheck,
								boolean enabled,
								boolean visible,
								int shortCommand) {
		return new WFCMenu(caption,name,imageName,menuShortcut,isCheck,enabled,visible,shortCommand);
	}

	public boolean isSubfile(Object obj) {
		return obj instanceof WFCSubfile;
	}

	public Object getMDIContainer() {
		return WFCMDIFrame.instance;
	}

	public IFrame getFrame(boolean modal,boolean mdiChild) {
		// mdiChild selects a WFCChildFrame hosted by the MDI frame; otherwise a standalone
		// WFCFrame is created with the same modal flag.
		if (mdiChild)
			return new WFCChildFrame (modal);
	    else
			return new WFCFrame (modal);
	}

	public IFrame getFrame(boolean modal) {
		return new WFCFrame (modal);
	}

	public IFrame getFrame(String title) {
		return new WFCFrame (title);
	}

	static public Icon getIcon (String icon) {
		// Tries three sources in order: a resource relative to the Application class, then one
		// relative to Application.gxCfg, then the plain name. Failures in the first two are
		// swallowed, but an exception from the last constructor reaches the caller.
		Icon ic = null;
		try {
			ic = new Icon ( Application.class, icon);
		}
		catch (Exception e) { 
		}

		if (ic == null) {
			try {
				ic  = new Icon (Application.gxCfg, icon);
			}
			catch (Exception ex) { 
			}
		}

		if (ic == null) {
			ic = new Icon (icon);
		}

		return ic;
	}

	public ITextArea getTextFieldSuggest(GXPanel panel,
										int left,
										int top,
										int length,
										int width,
										int height,
										int align) {
		// Same as getTextField except that true is passed as the third constructor argument;
		// position, size and alignment are again ignored.
		return new WFCTextField(panel,length,true);
	}

	public IFont getFont(String name,int style, int size) {
		return new WFCFont (name,style,size);
	}

	public int gxselfont(String[] fontName,double[] fontSize,String[] fontStyle) {
		return WFCCommonDialogs.gxselfont(fontName,fontSize,fontStyle);
	}

	public boolean isNativeModal() {
		return true;
	}

	public int getFontWidth(IFont font) {
		// Returns the average character width reported by the font's metrics, not the width of its
		// widest glyph.
		Font f = (Font) font.getUIPeer();
		FontMetrics fm = f.getFontMetrics();
		return fm.averageWidth;
	}

	public boolean objectSetFocus (String objectName) {
		// Looks the object up inside the MDI frame when one exists, and otherwise uses WFCFrame's
		// static lookup over standalone frames.
		WFCMDIFrame frm = WFCMDIFrame.instance;
		if (frm != null)
			return frm.objectSetFocus(objectName);
		else {
			return WFCFrame.objectSetFocus(objectName);
		}
	}

	public IToolBarButton getToolBarButton(String imageName ,
										String caption,
										String toolTip,
										boolean bEnabled,
										boolean bSep) {
		return null; // not implemented
	}

	public IButton getButton(String caption) {
		return new WFCButton (caption);
	}

	public int getDisplayHeight() {
		// Uses the primary screen's working area rather than its full bounds.
		return com.ms.wfc.ui.Screen.getPrimary().workingArea.height;	
	}

	public ITabControl getTabControl(GXPanel panel,
									int row,
									int col,
									int left,
									int top,
									int width,
									int height,
									int style,
									boolean hideTabs) {
		// The panel, row and col arguments are not passed on; only geometry, style and hideTabs
		// are.
		return new WFCTabControl (left,top,width,height,style,hideTabs);
	}

	public IKeyCodes getKeyCodes() {
		return new WFCKeyCodes();
	}

	public void gxselpict(String[] fileName, String title, String initFolder, String filter, String defExt) 
	{
		WFCCommonDialogs.gxselpict(fileName,title,initFolder,filter,defExt);
	}

	public void invokeAndWait(Runnable runnable) {
		// Runs inline, so the wait is trivially satisfied when the call returns.
		runnable.run(); 
	}

	/**
	 * Intentionally empty: the call has no effect.
	 */
	public void repaintComponent(IComponent comp) {
	}

	public IPanel getPanel() {
		return new WFCPanel();
	}

	public GXComboBox getGXTreeControl(GXComboBox cmb, String strTree,IGXButton button[],GXWorkpanel workpanel) {
		// The workpanel argument is ignored.
		return new GXTreeControlUIWFC (cmb,strTree, button);
	}

	public void disableMDIMinimizeButton() {
		WFCMDIFrame frm = WFCMDIFrame.instance;
		if (frm != null)
			frm.disableMDIMinimizeButton();
	}

	public ILabel getLabel(GXPanel panel, String caption, int align,boolean fill,int bordertype) {
		return new WFCGXLabel (panel,caption,align,fill,bordertype);
	}

	public ILabel getLabel(GXPanel panel,
									 String caption,
									 int alignment,
									 int color,
									 int forecolor,
									 IFont font,
									 boolean wordwrap,
									 int bordertype,
									 int x,
									 int y,
									 int w,
									 int h) {
		return new WFCGXLabel (panel,caption,alignment,color,forecolor,font,wordwrap,bordertype,x,y,w,h);
	}

	public ILabel getLabel(GXPanel panel,
									 String caption,
									 int bordertype,
									 int color,
									 int forecolor,
									 IFont font) {
		return new WFCGXLabel (panel,caption,bordertype,color,forecolor,font);
	}

	public boolean isParentVisible(IComponent comp) {
		// Walks up to the top-most ancestor and reports only that control's visibility, or comp's
		// own visibility when it has no parent. Intermediate containers are not checked.
		Control control = (Control) comp.getUIPeer();
		while (control.getParent() != null)
			control = control.getParent();
		return control.getVisible();
	}

	public IGXButton getGXButton(GXPanel panel, String caption, int left,int top,int width,int height,IFont font) {
		return new WFCGXButton (panel,caption,left,top,width,height,font);
	}

	public boolean isButton(Object obj) {
		// Both text buttons and image buttons count as buttons.
		return obj instanceof WFCButton || 
			   obj instanceof WFCGXButtonImage;
	}

	public IToolBar getToolBar(GXWorkpanel workpanel) {
		return new WFCToolBar();
	}
	
	public IGXButton getGXButton(GXPanel panel,String imageName, int left,int top,int width, int height) {
		return new WFCGXButton (panel,imageName,left,top,width,height);
	}

	public String[] gxselmulfiles(String initDir,
									String filter,
									String title,
									String initFile,
									long flags) {
		return WFCCommonDialogs.gxselmulfiles (initDir,filter,title,initFile,flags);
	}

	public void disableMDIMaximizeButton() {
		WFCMDIFrame frm = WFCMDIFrame.instance;
		if (frm != null)
			frm.disableMDIMaximizeButton();
	}

	public boolean isTabControl(Object obj) {
		return obj instanceof WFCTabControl; 
	}

	public void setFontItalic(IComponent comp, int italic) {
		// Same read-rebuild-write step as setFontUnderline; any nonzero value sets italic.
		Font fOld = getIComponentFont (comp);
			setIComponentFont(comp, 
							new Font (fOld,
								fOld.getWeight(),
								italic!=0,
								fOld.getUnderline(),
								fOld.getStrikeout()));
	}

	public void gxselprn(String[] printerName) {
		WFCCommonDialogs.gxselprn(printerName);
	}

	public IGXRectangle getGXRectangle(GXPanel panel,
												 int thick,
												 int x,
												 int y,
												 int width,
												 int height,
												 int fillRGB,
												 int lineRGB,
												 int style) {
		return new WFCGXRectangle (panel,thick,x,y,width,height,fillRGB,lineRGB,style);
	}

	public ILayoutManager getLayoutManager(IContainer container, int hgap, int vgap) {
		return new WFCLayoutManager(container,hgap,vgap);
	}

	public IChoice getChoice(GXPanel panel) {
		return new WFCChoice(panel);
	}

	public void processPaintMessages() {
		// Removes up to 20 messages from the queue. Only the three paint-related kinds are
		// dispatched; every other message is translated and then dropped, because PM_REMOVE has
		// already taken it off the queue.
		MSG msg = new MSG ();
		int i = 0;
		while (User32.PeekMessage(msg, 0, 0, 0, 1)) { // PM_REMOVE
			User32.TranslateMessage (msg);
			switch (msg.message) {
				case 0x85: // non-client paint
				case 0x26: 	// paint icon
				case 0x0f: // paint
					User32.DispatchMessage (msg);
					break;
			}
			i++;
			if (i >= 20) 
				break;
		}
	}

	public IMDIFrame getMDIFrame() {
		return WFCMDIFrame.instance != null ? WFCMDIFrame.instance : null;
	}

	static public Bitmap getImage(String strImageName) {		
		// Passing -1 for both sizes means no target size, so a fallback conversion reads the
		// image's own dimensions.
		return getImage(strImageName, -1, -1);
	}

	static public Bitmap getImage(String strImageName, int width, int height)
	{
		Bitmap img = null;
		// A blank or whitespace-only name returns null before any lookup; otherwise the name is
		// mapped through UIFactory.getImageName first.
		strImageName = strImageName.trim();
		if ( strImageName.length() == 0 )
			return null;
		strImageName = UIFactory.getImageName(strImageName);
		InputStream is = null;
		MemoryStream memStream = null;
		is = ResourceReader.getResourceAsStream(strImageName);
		try
		{
			// Second source, tried only when running as an applet: the code base followed by "/"
			// and the image name. Errors are printed with a numbered prefix and the lookup
			// continues.
			if (is == null)
			{
				URL url;
				if (Application.getApplet() != null)
				{
					url = new URL(Application.getApplet().getCodeBase() + "/" + strImageName);
					is = url.openStream();
				}
			}
		}
		catch (MalformedURLException me )
		{
			System.err.println("1: " + me);
		}
		catch (IOException ioe)
		{
			System.err.println("2: " + ioe);
		}
		catch ( WinIOException wfcioe)
		{
			System.err.println("3: " + wfcioe);
		}
		// Third source, tried only for names starting with "http": the URL is opened through
		// HttpClient after asserting SYSTEM permission.
		if (is == null && strImageName.startsWith("http"))
		{
			try
			{			
				PolicyEngine.assertPermission(PermissionID.SYSTEM);
				is = HttpClient.getInputStream(strImageName);
			}
			catch ( IOException me)
			{
				System.err.println("4: " + me);
			}
			catch ( WinIOException wfcioe)
			{
				System.err.println("5: " + wfcioe);
			}
		}
		try
		{
			// Fourth source, a local file. A missing file is ignored silently and leaves the
			// stream null.
			if (is == null)
				is = new FileInputStream(strImageName);
		}
		catch (FileNotFoundException ioe)
		{}
		if (is != null)
		{			
			BufferedInputStream bis = new BufferedInputStream(is);
			try
			{			
				// The mark lets reset() rewind the stream if the WFC Bitmap constructor fails.
				// Rewinding works only while no more than 5 × 1024 × 1024 = 5,242,880 bytes have
				// been read past the mark.
				bis.mark(1024*1024*5); 
				try
				{
					memStream = new MemoryStream(bis);
					// The native decoder is tried first. On a WFCException the stream is rewound
					// and decoded by BitmapsReader, then converted at the requested width and
					// height.
					return new Bitmap(memStream);
				}
				catch (WFCException wfcioe)
				{
					bis.reset();
					return convertAWTImageToWFCImage (BitmapsReader.getInstance().getImage(bis, width, height), width, height);
				}
			}
			catch (IOException ioe)
			{
				// An IOException, including a failed reset, prints its stack trace and returns
				// null.
				ioe.printStackTrace();
				return null;
			}
			finally
			{
				try
				{
					// Runs on every exit from the try block, including both returns, so the
					// buffered stream is always closed.
					bis.close();
				}
				catch (IOException ioe)
				{}
			}
		}
		try
		{
			// Reached only when no stream could be opened at all. The Bitmap constructor is tried
			// with the name itself, and on failure the error is printed and null is returned.
			img = new Bitmap(strImageName);
		}
		catch (Exception e)
		{
			System.err.println("[" + strImageName + "]: " + e);
		}
		return img;
	}

	static public Bitmap convertAWTImageToWFCImage(Image src)
	{
		if (src == null)
		 return null;
		// The cast requires an ImageX instance; a width or height of -1 means the size is not
		// known, so the result is null.
		src.flush();
		int iWidth = ((ImageX)src).getWidth();
		int iHeight = ((ImageX)src).getHeight();
		if (iWidth == -1 || iHeight == -1)
		  return null;
		// The size is now known and is non-negative, so the three-argument overload will not call
		// back here.
		return convertAWTImageToWFCImage(src, iWidth, iHeight);
	}

	public IColorConstants getColorConstants() {
		return new WFCColorConstants();
	}

	public void loopEvents (GXWorkpanel classTokill) {
		// Asserts SYSTEM permission and then enters the WFC application message loop on the
		// calling thread; classTokill is not used.
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		com.ms.wfc.app.Application.run();
	}

	/**
	 * Target of the Runner delegate. Its name and signature must match the strings passed in
	 * invokeInEventThread and in Runner's constructor.
	 */
	void runnableRun(Runnable runnable) {
		runnable.run(); 
	}

	public boolean isDisposed(IPanel panel) {
		// Always returns false, whatever panel is passed.
		return false;
	}

	private void setIComponentFont(IComponent comp, Font f) {
		// A component whose peer is a WFC Control gets the font on that control. Any other
		// component is cast to WFCLightweightComponent, so a different type would throw
		// ClassCastException.
		if (comp.getUIPeer() instanceof Control) 
			((Control) comp.getUIPeer()).setFont(f);
		else
			((WFCLightweightComponent) comp).setFont(f);
	}

	private Font getIComponentFont(IComponent comp) {
		// Mirrors setIComponentFont: reads from the Control peer when there is one, otherwise from
		// the lightweight component.
		if (comp.getUIPeer() instanceof Control) 
			return ((Control) comp.getUIPeer()).getFont();
		else
			return ((WFCLightweightComponent) comp).getFont();
	}

	public int getDisplayWidth() {
		// Width of the primary screen's working area, as used by getDisplayHeight.
		return Screen.getPrimary().workingArea.width;	
	}

	public static Bitmap convertAWTImageToWFCImage(Image src, int srcX, int srcY)
	{		
		if (src == null)
		 return null;
		// srcX and srcY are used as width and height. If either is -1, the one-argument overload
		// reads the real size and comes back here.
		if ( srcX == -1 || srcY == -1)
			return convertAWTImageToWFCImage(src);
		// The buffer receives width × height packed RGB pixels, row by row, with a scan length of
		// srcX.
		int[] buffer = new int[srcX * srcY];	
		PixelGrabber pg = new PixelGrabber(src, 0, 0, srcX, srcY, buffer, 0, srcX);
		try
		{
			pg.grabPixels();
		}
		catch (InterruptedException e)
		{
			// After an interrupt the buffer may be only partly filled; pixels that were not
			// grabbed stay 0 and are drawn black.
			e.printStackTrace();
		}
		
		short[] temp;		
		temp = new short[buffer.length];
		for (int i = 0; i < buffer.length; i++)
			temp[i] = (short)buffer[i];
		Bitmap img = new Bitmap(srcX, srcY, 1, 24, temp);
				
		// The result is a fresh bitmap filled one pixel at a time through its Graphics object.
		Bitmap wfcImg = new com.ms.wfc.ui.Bitmap(srcX, srcY);
		Graphics graphics = wfcImg.getGraphics();
		int idx = 0;
		for (int y = 0; y < srcY; y++)
			for (int x = 0; x < srcX; x++)
			{						
				int pixel = buffer[idx++];
				// For example, pixel 0xFF336699 yields red 51, green 102 and blue 153; the top
				// alpha byte is discarded.
				int red = (pixel >> 16) & 0xFF;
				int green = (pixel >> 8) & 0xFF;
				int blue = pixel & 0xFF;
				graphics.setPixel(x, y, new com.ms.wfc.ui.Color(red, green, blue));
			}
		// Releases the drawing context before the bitmap is returned.
		graphics.dispose();
		img.dispose();
		return wfcImg;		
	}

	public static boolean pumpMessages() {
		// Handles at most one message per call and returns true only when a message was
		// dispatched, so callers loop until it returns false.
		MSG msg = new MSG();
		if (User32.PeekMessage(msg, 0, 0, 0, 1)) { // PM_REMOVE
			User32.TranslateMessage(msg);
			User32.DispatchMessage(msg);
			return true;
		}
		return false;
	}

	/**
	 * A Delegate bound by method name and by the JVM signature of a method that takes a Runnable
	 * and returns void. invoke forwards its argument through invokeHelper.
	 */
	static final class Runner extends Delegate {
		public void invoke(Runnable runnable) {
			invokeHelper (new Object [] {runnable});
		}
		public Runner(Object target, String methodName) {
			super(target, methodName, "(Ljava/lang/Runnable;)V");
		}
	}
	public int gxselfile(String[] fileName,
							String initDir,
							String filter,
							String title,
							String initFile,
							long flags) {
		return WFCCommonDialogs.gxselfile(fileName,initDir,filter,title,initFile,flags);
	}

	public void setFontBold(IComponent comp, int bold) {
		Font fOld = getIComponentFont (comp);
		// Nonzero selects BOLD and zero selects NORMAL, so any other existing weight is replaced
		// either way.
		setIComponentFont(comp, 
							new Font (fOld,
							  		  bold != 0 ? FontWeight.BOLD : FontWeight.NORMAL,
									  fOld.getItalic(),
									  fOld.getUnderline(),
									  fOld.getStrikeout()));
	}

	public IScrollbar getScrollbar (Object parent,int orientation,int value,int visible, int minimum,int maximum) {
		// The parent argument is not passed to the scrollbar.
		return new WFCScrollbar(orientation,value,visible,minimum,maximum);
	}

	public int gxseldir(String[] directory,String initDir,String description) {
		return WFCCommonDialogs.gxseldir(directory,initDir,description);
	}

	public IRadioButton getRadioButton(String caption) {
		return null; // not implemented
	}

	public ITextArea getTextArea(String text,
								 int rows,
								 int columns,
								 int scrollbars,
								 com.genexus.ui.GXPanel panel,
								 int length) {
		WFCTextArea area = new WFCTextArea (text,rows,columns,scrollbars,panel);
		// The maximum length is applied after construction, because the constructor does not take
		// it.
		area.setMaxLength(length);
		return area;
	}

	public boolean isEventDispatchThread (Object ctrl) {
		// A null argument is replaced by a newly created Control. The result is true whenever that
		// control reports that no cross-thread invoke is needed.
		if (ctrl == null)
			ctrl = new Control();
		return !((Control) ctrl).getInvokeRequired();
	}

	public IActionEvent getActionEvent(Object source,
								int id,
								String command) {
		return new WFCActionEvent (source,id,command);
	}

	public boolean isObjectOpened(String objectName) {
		// Uses the same routing as objectSetFocus: the MDI frame when present, otherwise
		// WFCFrame's static registry.
		WFCMDIFrame frm = WFCMDIFrame.instance;
		if (frm != null)
			return frm.isObjectOpened(objectName);
		else {
			return WFCFrame.isObjectOpened(objectName);
		}
	}

	public int getColor(int r,int g,int b) {
		// Packs the components into an int through WFC Color.getRGB.
		return new Color (r,g,b).getRGB();
	}

	public int getColor(int genexus_color) {
		// Translates a palette color code through WFCColors.mapColor rather than treating it as
		// RGB.
		return WFCColors.mapColor(genexus_color);
	}

	public void setFontSize(IComponent comp, int size) {
		// Keeps the face, style and units, so the new size is read in the old font's units.
		Font fOld = getIComponentFont (comp);
		setIComponentFont(comp, 
							new Font (fOld,
								size,
								fOld.getUnits()));
	}

	public ICheckbox getCheckbox(GXPanel panel, String caption) {
		return new WFCCheckbox (panel,caption);
	}

	public boolean isCombobox(Object obj) {
		return obj instanceof WFCChoice;
	}

	public void initializeStatusBar (final IPanel statusPanel, boolean bStatusBarVisible, final GXWorkpanel workpanel) {
		// The resize handler is attached only when bStatusBarVisible is false; a true flag returns
		// with no change.
		if (bStatusBarVisible)
			return;
		// Declared final so the anonymous handler below can capture it.
		final WFCPanel peer = (WFCPanel) statusPanel.getUIPeer();
		// keeps the status bar at the bottom of the frame when it is resized
		((Control) workpanel.getFrame().getUIPeer()).addOnResize(new EventHandler
			(new Object() {
				// Bound by the name "onStatusResize" in the EventHandler below, so renaming this
				// method breaks the binding. On each resize it moves the panel to x 0, 21 units
				// above the bottom of the frame's client area, and widens the status bar to the
				// workpanel width.
				public void onStatusResize (Object sender, Event e) {
					peer.setLocation (0,
					((Control) sender).getClientRect().height - 21);
					workpanel.statusBar.setWidth(workpanel.getWidth());
				}
			}, "onStatusResize"));
	}

	public IRadioButtonGroup getRadioButtonGroup () {
		return null; // not implemented
	}

	public void setFontStrikethru(IComponent comp, int strikethru) {
		Font fOld = getIComponentFont (comp);
		// Same read-rebuild-write step as the other font setters; any nonzero value turns
		// strikeout on.
		setIComponentFont(comp, 
							new Font (fOld,
								fOld.getWeight(),
								fOld.getItalic(),
								fOld.getUnderline(),
								strikethru!=0));
	}

	public ISubfile getSubfile(GXPanel panel,
								GXColumna[] columns,
								FastVector rows,
								int left,
								int top,
								int width,
								int height,
								int titleHeight,
								int topMargin,
								IGXSubfile subfile) {
		// The panel argument is not passed to the subfile.
		return new WFCSubfile (columns,rows,left,top,width,height,titleHeight,topMargin,subfile); 
	}

}
