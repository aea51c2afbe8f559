package com.genexus.ui;

import com.genexus.Application;
import com.genexus.LocalUtil;
import com.genexus.ModelContext;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IFocusEvent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IWindowListener;
import com.genexus.uifactory.UIFactory;
import java.util.Vector;

/**
 * A window of the application. start() builds its frame through the UI factory from the window's
 * settings (the getFrm* hooks), lets screen() create its controls, runs the start event and shows
 * it. Action, key, focus and menu events reach the generated dispatch hooks; cleanup() closes it.
 */
public abstract class GXWorkpanel implements IActionListener, IKeyListener, IFocusListener, IWindowListener
{
	/**
	 * The window started most recently. start() hands the one before it to showFrame as owner, and
	 * cleanup() clears it only while it still points at the closing window.
	 */
	private static GXWorkpanel lastCaller;
	/**
	 * Every window between start() and cleanup(), shared by all windows. cleanupAll() walks it.
	 */
	private static final Vector opened = new Vector();

	protected int remoteHandle;
	protected ModelContext context;
	/**
	 * Each window has its own focus manager; screen() fills in its control list.
	 */
	protected FocusManager focusManager = new FocusManager();
	protected boolean cleanedUp;
	protected LocalUtil localUtil = Application.getClientLocalUtil();
	public GXStatusBar statusBar;

	private IFrame frame;
	private GXMenuBar menuBar;
	private GXPanel mainPanel;

	public GXWorkpanel(int remoteHandle, ModelContext context)
	{
		this.remoteHandle = remoteHandle;
		this.context = context;
	}

	public static GXWorkpanel lastCaller()
	{
		return lastCaller;
	}

	public ModelContext getContext()
	{
		return context;
	}

	public int getHandle()
	{
		return remoteHandle;
	}

	public FocusManager getFocusManager()
	{
		return focusManager;
	}

	public IFrame getFrame()
	{
		return frame;
	}

	public IPanel getIPanel()
	{
		// Null until screen() has made the first panel.
		return mainPanel == null ? null : mainPanel.getIPanel();
	}

	public int getWidth()
	{
		// frame is set in start(), so calling this before start() throws a NullPointerException.
		return frame.getClientWidth();
	}

	/**
	 * The first panel made on this window is its main panel, laid out in the frame.
	 */
	void addPanel(GXPanel panel)
	{
		// Only the first panel becomes the main panel and goes into the frame; later panels are
		// not added here. frame must already exist, which holds while screen() runs inside
		// start().
		if (mainPanel == null)
		{
			mainPanel = panel;
			panel.getIPanel().setMainPanel(true);
			frame.add(panel.getIPanel());
		}
	}

	protected void start()
	{
		// Read the previous caller before replacing it, so showFrame gets the window started
		// before this one rather than this one.
		GXWorkpanel caller = lastCaller;
		lastCaller = this;
		frame = UIFactory.getFrame(isModal(), Application.getClientPreferences().getMDI_FORMS());
		frame.addWindowListener(this);
		frame.setTitle(getFrmTitle());
		frame.setObjectName(getObjectName());
		frame.setBorderType(getBorderStyle());
		frame.setMaxButton(getMaxButton());
		frame.setMinButton(getMinButton());
		frame.setCtrlBox(getCtrlBox());
		frame.setFormIcon(getFormIcon());
		frame.setIBackground(getFrmBackground());
		frame.setIForeground(getFrmForeground());
		menuBar = getMenuBar();
		if (menuBar != null)
		{
			frame.setMenuBar(menuBar.getMenuBar());
			if (menuBar.getToolBar() != null)
				frame.setToolBar(menuBar.getToolBar());
		}
		// Controls are made after the frame, menu bar and tool bar exist, since addPanel adds the
		// first panel to the frame.
		screen();
		// With autocenter on, the position is passed as 0, 0. The menu bar goes along with the
		// client width and height.
		frame.setSizeAndPosition(getAutocenter() ? 0 : getFrmLeft(), getAutocenter() ? 0 : getFrmTop(), getFrmWidth(), getFrmHeight(), menuBar);
		// Registered before initialize and the start event run, so cleanupAll() reaches this
		// window from then on.
		opened.addElement(this);
		initialize();
		GXStart();
		// The start event runs before the frame is shown, and focus is set only after it is shown.
		frame.showFrame(caller);
		setFocusFirst();
		// The modal step comes last, after focus is set.
		if (isModal())
			frame.showModal();
	}

	protected void setCaption(String caption)
	{
		frame.setTitle(caption);
	}

	protected void setIBackground(int color)
	{
		frame.setIBackground(color);
	}

	protected void setIForeground(int color)
	{
		frame.setIForeground(color);
	}

	/**
	 * The first flag is not used; focus goes to the control either way.
	 */
	protected void setFocus(IFocusableControl control, boolean first)
	{
		focusManager.setFocus(control);
	}

	/**
	 * The window's Enter event; these windows define none, so the key goes on.
	 */
	protected boolean triggerEventEnter(Object source, int keyCode)
	{
		return false;
	}

	/**
	 * A window with no pending changes can always close.
	 */
	protected boolean canCleanup()
	{
		return true;
	}

	protected void cleanup()
	{
		// A second call, from cleanupAll() or a nested close, does nothing.
		if (cleanedUp)
			return;
		// Set before anything is disposed, so a re-entrant call during dispose returns at once.
		cleanedUp = true;
		opened.removeElement(this);
		if (lastCaller == this)
			lastCaller = null;
		if (menuBar != null)
			menuBar.dispose();
		if (frame != null)
		{
			frame.dispose();
			// Only the main program's window ends the current thread, after its frame is disposed.
			if (isMainProgram())
				frame.exitCurrentThread();
		}
	}

	/**
	 * Closes every open window.
	 */
	public static void cleanupAll()
	{
		// cleanup() removes each window from opened, so work on a copy; walking the vector itself
		// would skip windows.
		Object[] all = opened.toArray();
		for (int i = 0; i < all.length; i++)
			((GXWorkpanel) all[i]).cleanup();
	}

	public void doRefresh()
	{
		GXRefresh();
	}

	/**
	 * A menu action reaches the window's own menu handler first.
	 */
	public boolean menuEventDispatch(String action)
	{
		return menuActionPerformed(action);
	}

	public void actionPerformed(IActionEvent e)
	{
		actionEventDispatch(e.getSource());
	}

	/**
	 * Escape presses the window's cancel button; other keys go to the window's key handler.
	 */
	public void keyPressed(IKeyEvent e)
	{
		IGXButton cancel = getCancelButton();
		// Escape is handled here only when the window has a cancel button; otherwise it goes to
		// keyEventDispatch like any key. The event is consumed only when keyEventDispatch returns
		// true.
		if (cancel != null && UIFactory.getKeyCodes().isEscape(e.getKeyCode()))
			actionEventDispatch(cancel.getIComponent());
		else if (keyEventDispatch(e.getSource(), e.getKeyCode()))
			e.consume();
	}

	/**
	 * The close box ends the window as Escape does, or at once when it has no cancel button.
	 */
	public void windowClosing()
	{
		IGXButton cancel = getCancelButton();
		// Whether the window actually closes is then up to the cancel button's handler.
		if (cancel != null)
			actionEventDispatch(cancel.getIComponent());
		else
			cleanup();
	}

	public void keyTyped(IKeyEvent e)
	{
	}

	public void keyReleased(IKeyEvent e)
	{
	}

	public void focusGained(IFocusEvent e)
	{
		gotFocusEventDispatch(e.getSource());
	}

	public void focusLost(IFocusEvent e)
	{
		focusEventDispatch(e.getSource());
	}

	// The window's settings and generated hooks.

	protected abstract void screen();

	protected abstract String getObjectName();

	protected abstract String getFrmTitle();

	protected abstract int getFrmWidth();

	protected abstract int getFrmHeight();

	protected GXMenuBar getMenuBar()
	{
		return null;
	}

	protected int getFrmTop()
	{
		return 0;
	}

	protected int getFrmLeft()
	{
		return 0;
	}

	protected int getFrmBackground()
	{
		return UIFactory.getColor(15);
	}

	protected int getFrmForeground()
	{
		return UIFactory.getColor(8);
	}

	protected boolean isMainProgram()
	{
		return false;
	}

	protected boolean isModal()
	{
		return false;
	}

	protected int getBorderStyle()
	{
		return 3;
	}

	protected boolean getMaxButton()
	{
		return true;
	}

	protected boolean getMinButton()
	{
		return true;
	}

	protected boolean getCtrlBox()
	{
		return true;
	}

	protected String getFormIcon()
	{
		return "";
	}

	protected boolean getAutocenter()
	{
		return false;
	}

	public void initialize()
	{
	}

	protected void GXStart()
	{
	}

	protected void GXRefresh()
	{
	}

	protected void setFocusFirst()
	{
	}

	protected void actionEventDispatch(Object eventSource)
	{
	}

	protected void gotFocusEventDispatch(Object eventSource)
	{
	}

	protected void focusEventDispatch(Object eventSource)
	{
	}

	/**
	 * False leaves the key unconsumed.
	 */
	public boolean keyEventDispatch(Object eventSource, int keyCode)
	{
		return false;
	}

	/**
	 * False means the window did not handle the action.
	 */
	public boolean menuActionPerformed(String action)
	{
		return false;
	}

	/**
	 * Null turns off Escape handling and makes the close box call cleanup() directly.
	 */
	public IGXButton getCancelButton()
	{
		return null;
	}
}
