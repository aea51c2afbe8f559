package com.genexus.ui;

import com.genexus.Application;
import com.genexus.GXutil;
import com.genexus.Messages;
import com.genexus.ModelContext;
import com.genexus.internet.HttpContext;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IToolBarButton;
import com.genexus.uifactory.UIFactory;

import java.util.Hashtable;

/**
 * Base for generated menu bars: builds menu and toolbar items, registers them by name, and routes
 * their clicks to the panel, the subclass, then the built-in "gx_" actions.
 */
public abstract class GXMenuBar	implements IActionListener
{	
	protected int		remoteHandle;
    private IMenuBar	menuBar;
    private IToolBar	toolBar;
    protected Messages  messages;
	
    private Hashtable menuItemRegistry	 = new Hashtable();
    private Hashtable toolbarItemRegistry= new Hashtable();
	
    private 		GXWorkpanel	panel;
    private			Object      webpanel;
	
	protected		ModelContext	context;
    protected		HttpContext		httpContext;
	protected		String			wjLoc			= "";
	
	
	//------------------------------------------------------------------
	// OVERRIDES
	//------------------------------------------------------------------
	// Override this method to initialize menu bar
	protected abstract void 	initMenuBar();
	
	// Override this method to intercept menu events
	protected abstract boolean 	menuActionPerformed(String id);
	
	// Override this method to initialize variables
	protected abstract void 	initialize();
	
	// Override to skip menu initialization in the constructors
	protected boolean initInCtr()
	{
		return true;
	}

	//------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------
	public GXMenuBar(GXWorkpanel panel)
	{ 
		this.menuBar = UIFactory.getMenuBar(panel);
        this.panel = panel;
		context		= panel.getContext();
		remoteHandle= panel.getHandle();
        messages = Application.getClientMessages();
		// initMenuBar and initialize run from inside this constructor, before any subclass field
		// initializers, so overrides must not rely on subclass fields being set yet.
		if (initInCtr())
		{
			initMenuBar();
			initialize();
		}
    }

	public GXMenuBar()
	{
		menuBar = UIFactory.getMenuBar(null);
		if (initInCtr())
		{
			initMenuBar();
			initialize();
		}
	}

	/**
	 * This constructor never builds a menu bar, so menuBar, panel and context stay null; menu,
	 * toolbar and height methods would throw on such an instance.
	 */
	public GXMenuBar(Object webPanel)	
	{ 		
		initialize();		
		this.webpanel = webPanel;
	}

	protected String formatLink(String url)
	{
		return url;
	}
	
    //-----------------------------------------------
	// METHODS
	//-----------------------------------------------

    public String getLocation()
    {
        return wjLoc;
    }

	// Return menuBar
	public IMenuBar getMenuBar()
	{
		return menuBar;
	}
	
	// Add a menu
	protected void add(IMenu menu)
	{
		addToItemRegistry(menuBar.add(menu));
	}
	
	// Add a submenu to an existing menu
	protected void add(IMenu menu, IMenu submenu)
	{
		addToItemRegistry(menu.add(submenu));
	}
	
	// Add a menuitem to an existing menu or submenu
	protected void addMenuItem(IMenu menuOrSubMenu, String id, String label,
			String bitmap,
			int key_accelerator,
			boolean enabled, boolean checked, boolean radio, int accelerator_modifier)
	{
		// A radio item is never created: it only adds a separator, so no item is registered and no
		// listener is attached for that id.
		if (radio)
			menuOrSubMenu.addSeparator();
		else {
			// The factory's item takes its caption, its name (the id), a check mark, then enabled.
			IMenuItem item = menuOrSubMenu.add(UIFactory.getMenuItem(label, id, bitmap, key_accelerator, checked, enabled, !radio, accelerator_modifier));
			addToItemRegistry(item);
			item.addActionListener(this);
		}
	}

	protected void addMenuItem(IMenu menuOrSubMenu, String id, String label,
		String bitmap,
		int key_accelerator,
		boolean enabled, boolean checked, boolean radio)
	{
		// Overload with no accelerator modifier, passing 0.
		addMenuItem(menuOrSubMenu, id, label, bitmap, key_accelerator, enabled, checked, radio, 0);
	}

	// Return toolBar
	public IToolBar getToolBar()
	{
		return toolBar;
	}
	
	// Return toolBar (internal)
	private IToolBar getPrivateToolBar()
	{
		// The toolbar is created lazily on the first button, so getToolBar returns null until
		// addToolBarButton has been called.
		if (toolBar == null)
			toolBar = UIFactory.getToolBar(panel);
		return toolBar;
	}
	
	// Add toolBarButton
	protected void addToolBarButton(String id, String label, String bitmap, 
			boolean enabled, boolean separator)
	{
		if (getPrivateToolBar() != null)
		{
			if (separator)
				getPrivateToolBar().addSeparator();
			else
			{
				// Separators are handled above and never reach the registry; a null item returned
				// here is skipped.
				IMenuItem item = getPrivateToolBar().addToolBarButton(id,label,bitmap,enabled,separator);
				if (item != null)
				{
					addToToolbarItemRegistry(item);
					item.addActionListener(this);
				}
			}
		}
	}
	
	// Add MenuItem to ToolbarItem Registry
	protected void addToToolbarItemRegistry(IMenuItem item)
	{
		// A duplicate name replaces the earlier entry.
		toolbarItemRegistry.put(GXutil.lower(item.getName()),item);
	}
	
	protected void addToItemRegistry(IMenuItem item)
	{
		menuItemRegistry.put(GXutil.lower(item.getName()),item);
	}

	// Returns the height for its contents
	public int	getClientHeight()
	{
		// The toolbar height is added only once it exists; menuBar must be non-null.
		int	res = menuBar.getClientHeight();
		if (toolBar != null)
			res += toolBar.getClientHeight();
		return res;
	}

	// Fire menuActionPerformed when any registered listener performs an action
	public class runEvent implements Runnable
	{
		String action;

		public runEvent(String a)
		{
			action=a;
		}

		public void run()
		{
			// Try not to execute any action if window has been disposed.
			if ( UIFactory.isDisposed(GXMenuBar.this.panel.getIPanel()))
			     return;

			// Give panel chance to run event(s)
			if (!GXMenuBar.this.panel.menuEventDispatch(action))
			{
				// Give derivated class chance to run event(s)
				// If result is false then application doesn't
				// manage this menu action, so we'll try with
				// predefined actions
				if (!GXMenuBar.this.menuActionPerformed(action))
					standardActions(action);
			}
		}
	}
	/**
	 * Throws ClassCastException when the focused control is not a text area, or
	 * NullPointerException when nothing has focus; standardActions catches both.
	 */
	private ITextArea getCutAndPasteableObject() throws Exception
	{
		IFocusableControl focusedControl = panel.getFocusManager().getCurrent();
		if (focusedControl instanceof GXSubfileBase)
		{
			return (ITextArea)((GXSubfileBase)focusedControl).getCurrentCell().getIComponent();
		}
		else
		{
			return (ITextArea)((GUIObject)focusedControl).getFocusableControl();
		}
	}
	public void	actionPerformed(IActionEvent e)
	{
		IMenuItem item = (IMenuItem)e.getSource();
		// Defers the event instead of running it here; run() checks for a disposed window because
		// the panel may close before it executes.
		UIFactory.invokeLater(new runEvent(item.getName()));
	}

	// Predefined actions run automatically if menuActionPerformed returns false
	public void	standardActions(String action)
	{
		// gx_exit does not return: the later checks still run but match nothing, and any clipboard
		// error is printed rather than thrown.
		if (action.equals("gx_exit"))
		{
			panel.cleanup();
		}
        try
        {
            if (action.equals("gx_cut"))		getCutAndPasteableObject().doCut();
            else if (action.equals("gx_copy"))  getCutAndPasteableObject().doCopy();
            else if (action.equals("gx_paste")) getCutAndPasteableObject().doPaste();
            else if (action.equals("gx_delete"))getCutAndPasteableObject().doDelete();
            else if (action.equals("gx_selectall"))getCutAndPasteableObject().doSelectAll();
        }
        catch (Exception e)
        {
            System.out.println("C "+e);
        }
		if (action.equals("gx_toolbar") && toolBar != null)
			toolBar.setVisible(!toolBar.getVisible());
		// Arrange maps to layout 4 and cascade to layout 2 for doMDILayout.
		if (action.equals("gx_refresh"))
			panel.doRefresh();
        else if (action.equals("gx_arrange"))
            panel.getFrame().doMDILayout(4);
        else if (action.equals("gx_cascade"))
            panel.getFrame().doMDILayout(2);
		if (action.equals("gx_about"))
			new wabout(remoteHandle).execute();
	}
	
	// Cleanup for current object
	public void dispose()
	{
		if (toolBar != null)
			toolBar.dispose();
		if (menuBar != null)
			menuBar.dispose();
		// The registries are cleared and panel is dropped, so runEvent or standardActions running
		// after dispose would fail on the null panel.
		panel = null;
		// Cleanup memory for registry
		menuItemRegistry.clear();
		toolbarItemRegistry.clear();
	}
	
	// Public method to find toolbarItem
	public IToolBarButton getToolbarItem(String controlName)
	{
		// Lookups are case-insensitive; the cast throws if the stored item is not an IToolBarButton.
		return (IToolBarButton)toolbarItemRegistry.get(GXutil.lower(controlName));
	}

	// Public method to find menuItem
	public IMenuItem getMenuItem(String controlName)
	{
		return (IMenuItem)menuItemRegistry.get(GXutil.lower(controlName));
	}

	public void cleanup(){
		// The cleanedUp check keeps the panel from being cleaned twice.
		if (panel!=null && !panel.cleanedUp)
			panel.cleanup();
	}
}
