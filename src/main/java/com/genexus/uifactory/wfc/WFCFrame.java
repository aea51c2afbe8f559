/*
 * Implements the UI factory's frame on a WFC Form: sizing, positioning, showing, colors, fonts,
 * tooltips and listeners. Open frames are tracked in two static tables: managedWindows maps an
 * object name to a Vector of frames, and reverseManagedWindows maps each frame back to its name.
 * objectSetFocus and isObjectOpened query these tables. showFrame calls gxShowDialog, which for
 * modal frames disables the parent and makes it the Win32 owner; showModal then pumps events until
 * dispose re-enables that parent. Resize events run resize1, which lays the main panel out below
 * the toolbars, and setScroll shrinks a window that overflows the desktop working area.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IWindowListener;
import com.ms.security.PolicyEngine;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Message;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.Sys;
import com.ms.wfc.core.WFCException;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MainMenu;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.ToolBar;
import com.ms.wfc.ui.ToolTip;
import com.ms.wfc.win32.Windows;

import java.util.Hashtable;
import java.util.Vector;

public class WFCFrame extends Form implements IFrame
{
	public Object getUIPeer()
	{
		return this;
	}

	public void addFocusListener(IFocusListener listener)
	{
		// The focus listener wrapper is created on first use, and later additions and removals go
		// to that same instance.
		getFocusListener().addListener(listener);
	}

	protected void gxShowDialog(Form parent)
	{
		// Only a modal frame with a parent disables that parent; modalParent is kept so dispose
		// can re-enable it and give it focus again.
		if (parent != null && isModal)
		{
			parent.setEnabled(false);
			modalParent = parent;
		}
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		// The owner defaults to the currently active window and is replaced by the parent's handle
		// when a parent is given.
		int ownerHandle = Windows.GetActiveWindow();

		int parentPart=0;

		if (parent!=null) parentPart = parent.getHandle();

		// Ownership is set only for a modal frame whose owner is nonzero and is not the frame
		// itself; if this frame already owns the owner, a WFCException is thrown rather than
		// creating an ownership cycle.
		if (parent!=null)  ownerHandle = parentPart;

		// -8 is GWL_HWNDPARENT (the owner window)
		if ( (isModal && ownerHandle != 0) && (ownerHandle != getHandle()))
		{
			// Is "this" the owner of the owner?
			if (Windows.GetWindowLong(ownerHandle, -8) == getHandle())
				throw new
					WFCException(Sys.getString("OwnsSelfOrOwner", "showDialog"));
			Windows.GetWindowLong( getHandle(), -8);
			Windows.SetWindowLong( getHandle(), -8, ownerHandle);
		}
		// 1 is SW_SHOWNORMAL
		Windows.ShowWindow( getHandle(), 1);

		// The window is first shown normally; a stored state of 1 or 2 then shows it again
		// minimized or maximized.
		if (this.gxWindowState!=0)
		{
			int winState=0;

			switch (this.gxWindowState)
			{

				case 0:
					winState = 1; // SW_SHOWNORMAL
					break;

				case 1:
					winState = 6; // SW_MINIMIZE
					break;

				case 2:
					winState = 3; // SW_SHOWMAXIMIZED
					break;
			}

			Windows.ShowWindow( getHandle(), winState);
		}
	}

	private void setFocusOn(Form parent)
	{
		Windows.SetFocus( parent.getHandle());
		Windows.SetForegroundWindow( parent.getHandle());
		Windows.SetActiveWindow( parent.getHandle());

	}

	private WFCKeyListener KeyListener;

	private WFCKeyListener getKeyListener()
	{
		if (KeyListener == null)
		{
			KeyListener = new WFCKeyListener(this);
		}
		return KeyListener;
	}

	public void removeWindowListener(IWindowListener listener)
	{
		getWindowListener().removeListener(listener);
	}

	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);
	}

	private String objectName;

	public void setObjectName(String objectName)
	{
		this.objectName = objectName;
	}

	public String getObjectName()
	{
		return objectName;
	}

	public int getClientWidth()
	{
		return getClientRect().width;
	}

	public void setComponentHeight(IComponent component, int gx_height)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		( (Control) component).setHeight(gx_height);

		refreshResizeComponent();
	}

	/**
	 * Windows are grouped by key, normally the object name, so several instances of one form share a
	 * list; nothing is tracked while an MDI frame exists.
	 */
	public static void addWindow(String key, WFCFrame window)
	{
		if (WFCMDIFrame.instance != null)
			return;
		Vector windowsVector;
		// Each key holds a Vector of frames in the order they were added; the reverse table lets
		// removeWindow find the key from the frame alone.
		if (managedWindows.containsKey(key))
			windowsVector = (Vector) managedWindows.get(key);
		else
		{

			windowsVector = new Vector();
			managedWindows.put(key, windowsVector);
		}
		windowsVector.addElement(window);
		reverseManagedWindows.put(window, key);
	}

	public void refreshResizeComponent()
	{
	}

	public int getIForeground()
	{
		return getForeColor().getRGB();
	}

	public void setIForeground(int color)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		setForeColor(new Color(color));
		repaint();
	}

	public boolean isVisible()
	{
		return getVisible();
	}

	protected void enable(boolean value)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		super.setEnabled(value);
	}

	public void setMenuBar(IMenuBar menuBar)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		setMenu( (MainMenu) menuBar.getUIPeer());
	}

	protected ToolTip tooltip;

	protected ToolTip getToolTip()
	{
		if (tooltip == null)
			tooltip = new ToolTip(container);
		return tooltip;
	}

	public void setTooltip(Control ctrl, String text)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		getToolTip().setToolTip(ctrl, text);
		container.remove(ctrl);
		container.add(ctrl);
	}

	public void setLayout(ILayoutManager manager)
	{

	}

	public void setNormalCursor()
	{
		setCursor(Cursor.DEFAULT);
	}

	public void remove(IComponent component)
	{
		remove( (Control) component.getUIPeer());
	}

	public void setFormIcon(String name)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		// An empty name leaves the icon unchanged, and any exception while loading the icon is
		// swallowed, so the current icon stays.
		if (name.length() != 0)
		{
			try
			{
				setIcon(WFCUIFactory.getIcon(name));
			}
			catch (Exception ex)
			{}
		}
	}

	public boolean isEnabled()
	{
		return getEnabled();
	}

	public IFont getIFont()
	{
		// Each call wraps a copy of the current font, so a font is changed only through setIFont.
		return new WFCFont( getFont());
	}

	public void setIFont(IFont font)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		setFont( (Font) font.getUIPeer());
	}

	private boolean isActivated = false;

	/**
	 * Bound by name through the EventHandler registered in the constructor; isActivated is what
	 * isFocused reports.
	 */
	private void deactivate(Object sender, Event e)
	{
		isActivated = false;
	}

	public boolean isFocusOwner(IComponent comp)
	{
		return ( (Control) comp.getUIPeer()).getFocused();
	}

	public void addWindowListener(IWindowListener listener)
	{
		getWindowListener().addListener(listener);
	}

	public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

	public void showFrame(GXWorkpanel owner)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		if (isModal)
		{
			Form parent;
			// A modal frame uses the owner's frame form as its parent, or none when the owner or
			// its frame is missing; a non-modal frame always passes null and so never disables
			// another window.
			if (owner == null || owner.getFrame() == null)
				parent = null;
			else
				parent = (Form) owner.getFrame().getUIPeer();
			gxShowDialog(parent);
		}
		else
			gxShowDialog(null);
	}

	private Container container = new Container();

	protected Container getToolTipContainer()
	{
		return container;
	}

	private boolean disposed = false;

	public void removeKeyListener(IKeyListener listener)
	{
		getKeyListener().removeListener(listener);
	}

	public void setCtrlBox(boolean value)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		setControlBox(value);
	}

	public void setComponentWidth(IComponent component, int gx_width)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		( (Control) component).setWidth(gx_width);

		refreshResizeComponent();
	}

	public void addKeyListener(IKeyListener listener)
	{
		getKeyListener().addListener(listener);
	}

	private WFCFocusListener FocusListener;

	private WFCFocusListener getFocusListener()
	{
		if (FocusListener == null)
			FocusListener = new WFCFocusListener(this);
		return FocusListener;
	}

	/**
	 * The first loop adds up the heights of toolbars and non-main panels, while statusBarHeight
	 * keeps the height of the last toolbar seen. The second loop fits the first main panel to the
	 * client area minus that sum and places it one pixel below statusBarHeight. Example: with a
	 * 600-pixel client height, one 30-pixel toolbar and a 20-pixel non-main panel, the main panel
	 * becomes 550 high at top 31.
	 */
	protected void resize1()
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);

		int statusBarHeight = 0;
		int toolbarHeight = 0;

		// These fields record the outer size, which setVisible applies again later.
		height = getHeight();
		width = getWidth();


		for (int i = 0; i < getControls().length; i++)
		{
			if ( getControl(i) instanceof WFCToolBar)
			{
				toolbarHeight += getControl(i).getHeight();
				statusBarHeight = getControl(i).getHeight();
			}

			if ( getControl(i) instanceof WFCPanel)
			{
				if (! ( (WFCPanel) getControl(i)).getMainPanel())
					toolbarHeight += getControl(i).getHeight();
			}
		}

		for (int i = 0; i < getControls().length; i++)
		{
			if (! ( getControl(i) instanceof WFCPanel))
				continue;

			WFCPanel mainPanel = (WFCPanel) getControl(i);
			if (! (mainPanel).getMainPanel())
				continue;
			mainPanel.setMode(ScrollPanel.AUTO_SCROLL);
			mainPanel.setClientSize(new Point( getClientRect().width,
				getClientRect().height - toolbarHeight)
				);
			// When setScroll found an overflow, the form is widened by the scroll bar size once;
			// the setting flag stops the resize event fired by setWidth from widening it again.
			if (isVScrollVisible && !setting)
			{
				setting = true;

				setWidth( getWidth() + SystemInformation.getHorizScrollBarHeight());
				setting = false;
			}

			getControl(i).setTop(statusBarHeight + 1);

			break;
		}
	}

	private boolean setting;

	private boolean isVScrollVisible;

	public void setMinButton(boolean value)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		setMinimizeBox(value);
	}

	/**
	 * Steps run in order: unregister, mark disposed so the showModal loop ends, hide, re-enable
	 * and refocus the modal parent, then dispose both tooltip containers and the form. Exceptions
	 * from hiding, and WFCExceptions from the parent, are ignored.
	 */
	public synchronized void dispose()
	{
		removeWindow(this);

		disposed = true;

		setDialogResult(1);
		try
		{
			setVisible(false);
		}
		catch (Exception ex)
		{}

		if (modalParent != null)
		{
			try
			{
				modalParent.setEnabled(true);
				setFocusOn(modalParent);
			}
			catch (WFCException e)
			{}
		 }

		if (container != null)
			container.dispose();
		lightweightContainer.dispose();
		super.dispose();
	}

	/**
	 * Registers the window under its object name, so the name must be set before this call for
	 * lookup by name.
	 */
	public void setSizeAndPosition(int x, int y, int clientWidth, int clientHeight, GXMenuBar mbar)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		// Each call registers the frame again, so calling this twice puts the frame in its name's
		// list twice.
		addWindow(getObjectName(), this);

		// x and y both 0 leave the placement to the start position; otherwise negative coordinates
		// are clamped, so (-20, 50) becomes (0, 50). In both cases the menu bar's client height is
		// added to the requested client height.
		if (x == 0 && y == 0)
		{
			setClientSize(new Point(clientWidth,
				clientHeight + (mbar == null ? 0 : mbar.getClientHeight())));
			setStartPosition(1);
		}
		else
		{
			if (x < 0)
				x = 0;
			if (y < 0)
				y = 0;

			setLocation(new Point(x, y));
			setClientSize(new Point(clientWidth,
				clientHeight + (mbar == null ? 0 : mbar.getClientHeight())));
			setStartPosition(0);
		}
		// Example: with a 1024-pixel working width, left 900 and client width 100, the client area
		// fits (1000 <= 1024); if the outer width is 130, the frame overflows (1030 > 1024), so
		// the size is kept and setScroll is skipped.
		int currentLeft = getDesktopLocation().x;
		getDesktopLocation();
		Point xy = new Point(SystemInformation.getWorkingArea().width, SystemInformation.getWorkingArea().height);
		// The client area fits but the window frame does not: keep the size without scrolling
		if ( (currentLeft + clientWidth <= xy.x) &&
			(currentLeft + getSize().x > xy.x))
		{
			width = getSize().x;
			height = getSize().y;
			return;
		}

		width = getSize().x;
		height = getSize().y;

		setScroll();

	}

	public static boolean objectSetFocus(String name)
	{
		if (name == null || name.length() == 0)
			return false;
		// The first character of name is dropped before lookup, so "xabc" looks up key "abc"; the
		// first frame registered under that key gets focus.
		String key = name.substring(1);
		Vector vec = (Vector) managedWindows.get(key);
		if (vec == null)
			return false;
		WFCFrame frame = (WFCFrame) vec.firstElement();

		frame.focus();

		return true;

	}

	public int getIBackground()
	{
		return getBackColor().getRGB();
	}

	public void setIBackground(int color)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		setBackColor(new Color(color));
		repaint();
	}

	private boolean focusTraversable = false;

	public void setFocusTraversable(boolean value)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		focusTraversable = value;
		setTabStop(focusTraversable);
	}

	public void setMaxButton(boolean value)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		setMaximizeBox(value);
	}

	public void setComponentLeft(IComponent component, int gx_left)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		( (Control) component).setLeft(gx_left);
		refreshResizeComponent();
	}

	public void setToolBar(IToolBar toolBar)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		add( (ToolBar) toolBar.getUIPeer());
	}

	public void setComponentTop(IComponent component, int gx_top)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		( (Control) component).setTop(gx_top);
		refreshResizeComponent();
	}

	private ToolTip lightweightTooltip;

	private Container lightweightContainer = new Container();

	protected ToolTip getLightweightTooltip()
	{
		if (lightweightTooltip == null)
			lightweightTooltip = new ToolTip(lightweightContainer);
		return lightweightTooltip;
	}

	public void setLightweightTooltip(Control ctrl, String text)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		ToolTip tooltip = getLightweightTooltip();
		// The lightweight tooltip is cleared first, so it carries text for only the most recent
		// control.
		tooltip.removeAll();
		tooltip.setToolTip(ctrl, text);
	}

	public void doMDILayout(int mdiLayout)
	{
	}

	public void add(IPanel panel, String loc)
	{
		Control ctrl = (Control) panel.getUIPeer();
		add(ctrl);
		// "South" docks the panel at the bottom with the full form width: top is the client height
		// minus the panel height plus 1. "Center" moves it to the origin at its own size, and any
		// other value keeps its bounds; resize then recomputes the layout.
		if (loc.equals("South"))
			ctrl.setBounds(0,
						   getClientRect().height - ctrl.getHeight() + 1,
						   getWidth(),
						   ctrl.getHeight()
				);
		else if (loc.equals("Center"))
			ctrl.setBounds(0, 0, ctrl.getWidth(), ctrl.getHeight());

		resize();
	}

	public void add(IComponent com, int gx_left, int gx_top, int gx_width, int gx_height)
	{

	}

	public IComponent add(IComponent com)
	{
		add( (Control) com.getUIPeer());
		return com;
	}

	public IComponent add(IComponent com, String pos)
	{
		return add(com);
	}

	int gxWindowState = 0;
	public boolean gxWindowStateDelayed = false;

	public void setGXWindowState(int windowState)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		// Values other than 0, 1 and 2 leave the stored state unchanged; while the frame is
		// hidden, the state is deferred until setVisible.
		switch (windowState)
		{
			case 1:
				gxWindowState = 1;
				break;
			case 2:
				gxWindowState = 2;
				break;
			case 0:
				gxWindowState = 0;
				break;
		}
		if ( getVisible())
			setWindowState(gxWindowState);
		else
			gxWindowStateDelayed = true;
	}

	public int getGXWindowState()
	{

		return gxWindowState;
	}

	public void setWaitCursor()
	{
		setCursor(Cursor.WAIT);
	}

	public void validate()
	{
		invalidate();
	}

	/**
	 * Runs when the form is activated: it pulls the window to the foreground, repaints it and
	 * marks it active for isFocused.
	 */
	protected void activate(Object sender, Event e)
	{
		requestFocus();
		update();
		isActivated = true;
	}

	public void setTitle(String title)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		setText(title);
	}

	public String getTitle()
	{
		return getText();
	}

	public void removeFocusListener(IFocusListener listener)
	{
		getFocusListener().removeListener(listener);
	}

	protected boolean isModal;
	private Form modalParent;

	private WFCWindowListener windowListener;

	private WFCWindowListener getWindowListener()
	{
		if (windowListener == null)
			windowListener = new WFCWindowListener(this);
		return windowListener;
	}

	private WFCMouseListener mouseListener;

	private WFCMouseListener getMouseListener()
	{
		if (mouseListener == null)
			mouseListener = new WFCMouseListener(this);
		return mouseListener;
	}

	public boolean isFocused()
	{
		return isActivated;
	}

	public void showModal()
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);

		// Polls until dispose sets disposed, pumping messages while holding the same monitor that
		// the synchronized dispose uses, then sleeping 100 ms between passes.
		while (! (disposed))
		{
			synchronized (this)
			{
				Application.doEvents();
			}
			try
			{
				Thread.sleep(100);
			}
			catch (Exception ex)
			{}

		}
	}

	public void setModal(boolean value)
	{
		isModal = value;
	}

	public boolean isEventSource(Object source)
	{
		if (source != this)
			return false;
		else
			return true;
	}

	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}

	public void removeAll()
	{
		Control controls[] = getControls();
		for (int i = 0; i < controls.length; i++)
			remove(controls[i]);
	}

	public void requestFocus()
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		Windows.SetFocus( getHandle());
		Windows.SetForegroundWindow( getHandle());
		Windows.SetActiveWindow( getHandle());
	}

	protected boolean hideFrameAfterShowing = false;

	protected int width, height;

	public void setGXHeight(int value, GXMenuBar mbar)
	{
		// A height of 0 sets hideFrameAfterShowing; the client size uses the stored width and adds
		// the menu bar height.
		hideFrameAfterShowing = false;
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		height = value;
		if (value == 0)
			hideFrameAfterShowing = true;
		setClientSize(new Point(width, height + (mbar == null ? 0 : mbar.getClientHeight())));
	}

	public int getGXHeight()
	{
		return height;
	}

	private static Hashtable managedWindows = new Hashtable();
	private static Hashtable reverseManagedWindows = new Hashtable();

	public static void removeWindow(WFCFrame window)
	{
		if (WFCMDIFrame.instance != null)
			return;

		String formName = (String) reverseManagedWindows.get(window);
		// Frames that were never registered return here with no change.
		if (formName == null)
			return;

		reverseManagedWindows.remove(window);
		Vector windowsVector;
		// If the key has no list, an empty one is created, and it is removed again at once because
		// it is empty.
		if (managedWindows.containsKey(formName))
			windowsVector = (Vector) managedWindows.get(formName);
		else
		{
			windowsVector = new Vector();
			managedWindows.put(formName, windowsVector);
		}
		windowsVector.removeElement(window);
		if (windowsVector.isEmpty())
			managedWindows.remove(formName);
	}

	public int getParentIBackground()
	{
		return getIBackground();
	}

	public void exitCurrentThread()
	{
		Application.exitThread();
	}

	public void repaint()
	{
		update();
	}

	public WFCFrame(boolean modal)
	{
		isModal = modal;
		// EventHandler binds to these handlers by method name, so resize, activate and deactivate
		// must keep their (Object, Event) signatures.
		addOnResize(new EventHandler(this, "resize"));
		addOnActivate(new EventHandler(this, "activate"));
		addOnDeactivate(new EventHandler(this, "deactivate"));
		setKeyPreview(false);
	}

	public WFCFrame()
	{
		this(false);
	}

	public WFCFrame(String title)
	{
		this();
		setTitle(title);
	}

	public IComponent getIComponent()
	{
		return this;
	}

	public static boolean isObjectOpened(String name)
	{
		if (name == null || name.length() == 0)
			return false;
		// Uses the same key rule as objectSetFocus: the first character of name is dropped.
		String key = name.substring(1);
		return (managedWindows.containsKey(key));
	}

	public void setVisible(boolean value)
	{
		super.setVisible(value);
		// A deferred window state is applied once the frame is actually visible. Afterwards the
		// recorded width and height are reapplied whenever both are nonzero.
		if (gxWindowStateDelayed)
		{
			if ( getVisible())
			{
				gxWindowStateDelayed = false;
				if (gxWindowState != getWindowState())
					setWindowState(gxWindowState);
			}
		}

		if ( (width != 0) && (height != 0))
		{
			setSize(new Point(width, height));
		}
	}

	public void addStatusBar(IPanel panel, String align)
	{
		add(panel, align);
	}

	protected void wndProc(Message m)
	{
		super.wndProc(m);
	}

	protected void resize(Object sender, Event e)
	{
		resize1();
	}

	protected void resize()
	{
		resize1();
	}

	protected void setScroll()
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		// Nothing to adjust while minimized
		if ( getWindowState() == 1)
			return;

		// Position is read before any change, so the height is computed from the original top even
		// though the frame is then moved to top 0.
		int currentWidth = getSize().x;
		int currentHeight = getSize().y;

		int currentLeft = getDesktopLocation().x;
		int currentTop = getDesktopLocation().y;

		Point xy = new Point(SystemInformation.getWorkingArea().width, SystemInformation.getWorkingArea().height);

		// Example: with a 1024x768 working area, a frame at left 800 with width 300 becomes 219
		// wide (1024-800-5). If top is 500 and height is 400, the frame moves to top 0 and its
		// height becomes 768-500 minus the caption height. The flag then makes resize1 widen it by
		// the scroll bar size.
		isVScrollVisible = false;
		if ( (currentLeft + currentWidth > xy.x) ||
			(currentTop + currentHeight > xy.y))
		{

			if (currentLeft + currentWidth > xy.x)
				setWidth(
					xy.x - currentLeft - 5);
			if (currentTop + currentHeight > xy.y)
			{
				setTop(0);
				setHeight(xy.y - currentTop -
										 SystemInformation.getCaptionHeight());
			}

			isVScrollVisible = true;

			resize();

		}

	}

	public void setEnabled(boolean value)
	{
		// Enabling or disabling also pulls this frame to the foreground and gives it focus.
		enable(value);
		requestFocus();
	}

	public void setBorderType(int gx_border)
	{
		PolicyEngine.assertPermission(com.ms.security.PermissionID.SYSTEM);
		// Border types 1 and 3 map to the same style, 2 maps to its own style, and every other
		// value maps to style 0.
		switch (gx_border)
		{
			case 3: setBorderStyle(3);
				break;
			case 1: setBorderStyle(3);
				break;
			case 2: setBorderStyle(4);
				break;
			default: setBorderStyle(0);

		}
	}

}
