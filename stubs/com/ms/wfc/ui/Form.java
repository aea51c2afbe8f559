// Stand-in for WFC's Form: a top-level window (or an MDI child). It keeps its window state,
// border, menu, icon and MDI relations; becoming visible activates it. The non-client frame is
// a 4-pixel border, a caption bar and the menu bar when it has one (none with border style 0).
package com.ms.wfc.ui;

import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.util.Vector;

public class Form extends Control
{
	private static Form active;

	private MainMenu menu;
	private Icon icon;
	private boolean controlBox = true, minimizeBox = true, maximizeBox = true, keyPreview;
	private int dialogResult, startPosition, windowState, borderStyle = 4;
	private Form mdiParent;
	private Control mdiClient, activeControl;
	private Form activeChild;
	private final Vector mdiChildren = new Vector();

	public Form()
	{
		setVisible(false);
	}

	Rectangle getNonClient()
	{
		if (borderStyle == 0)
			return new Rectangle(0, 0, 0, 0);
		// In WFC the border width comes from the system metrics, not a fixed 4 pixels.
		int top = 4 + SystemInformation.getCaptionHeight() + (menu == null ? 0 : SystemInformation.getMenuHeight());
		return new Rectangle(4, top, 4, 4);
	}

	public void setVisible(boolean v)
	{
		boolean was = getVisible();
		super.setVisible(v);
		if (v && !was)
			activate();
		else if (!v && active == this)
		{
			active = null;
			raise("deactivate", new Event());
		}
	}

	/**
	 * Makes this the active form: the one active before is deactivated. An MDI child becomes the
	 * active child of its MDI frame, which is (or becomes) the active form.
	 */
	public void activate()
	{
		if (mdiParent != null)
		{
			mdiParent.activate();
			Form old = mdiParent.activeChild;
			if (old == this)
				return;
			mdiParent.activeChild = this;
			if (old != null)
				old.raise("deactivate", new Event());
			raise("activate", new Event());
			return;
		}
		if (active == this)
			return;
		Form old = active;
		active = this;
		if (old != null)
			old.raise("deactivate", new Event());
		raise("activate", new Event());
	}

	public static Form getActiveForm()
	{
		return active;
	}

	/**
	 * Asks the closing handlers; unless one cancels, the form is disposed.
	 */
	public void close()
	{
		CancelEvent e = new CancelEvent();
		raise("closing", e);
		if (!e.cancel)
			dispose();
	}

	public void dispose()
	{
		if (active == this)
			active = null;
		if (mdiParent != null)
			mdiParent.mdiChildren.removeElement(this);
		super.dispose();
	}

	public void setActiveControl(Control c)
	{
		activeControl = c;
		c.focus();
	}

	/**
	 * A form given the focus hands it on to its active control, as when it is activated.
	 */
	public boolean focus()
	{
		if (activeControl != null && activeControl.getForm() == this && activeControl.canFocus())
			return activeControl.focus();
		return super.focus();
	}

	public void setMenu(MainMenu m)
	{
		Point client = getClientSize();
		menu = m;
		setClientSize(client);
	}

	public MainMenu getMenu()
	{
		return menu;
	}

	public void setIcon(Icon i)
	{
		icon = i;
	}

	public Icon getIcon()
	{
		return icon;
	}

	public void setControlBox(boolean v)
	{
		controlBox = v;
	}

	public void setMinimizeBox(boolean v)
	{
		minimizeBox = v;
	}

	public boolean getMinimizeBox()
	{
		return minimizeBox;
	}

	public void setMaximizeBox(boolean v)
	{
		maximizeBox = v;
	}

	public boolean getMaximizeBox()
	{
		return maximizeBox;
	}

	public void setKeyPreview(boolean v)
	{
		keyPreview = v;
	}

	public void setDialogResult(int r)
	{
		dialogResult = r;
	}

	/**
	 * 0 manual, 1 centred on the working area (applied at once).
	 */
	public void setStartPosition(int p)
	{
		startPosition = p;
		if (p == 1)
		{
			Rectangle area = SystemInformation.getWorkingArea();
			setLocation(area.x + (area.width - width) / 2, area.y + (area.height - height) / 2);
		}
	}

	public Point getDesktopLocation()
	{
		return new Point(x, y);
	}

	/**
	 * 0 normal, 1 minimised, 2 maximised.
	 */
	public void setWindowState(int s)
	{
		// Only recorded here. In WFC, setting the state minimises or maximises the window.
		windowState = s;
	}

	public int getWindowState()
	{
		return windowState;
	}

	public void setBorderStyle(int s)
	{
		Point client = getClientSize();
		borderStyle = s;
		setClientSize(client);
	}

	public void addOnActivate(EventHandler h)
	{
		addHandler("activate", h);
	}

	public void addOnDeactivate(EventHandler h)
	{
		addHandler("deactivate", h);
	}

	public void addOnClosing(CancelEventHandler h)
	{
		addHandler("closing", h);
	}

	// ---- MDI

	public void setIsMDIContainer(boolean v)
	{
		if (v && mdiClient == null)
		{
			mdiClient = new Control();
			add(mdiClient);
			mdiClient.setBounds(0, 0, getClientRect().width, getClientRect().height);
		}
	}

	public Control getMDIClient()
	{
		return mdiClient;
	}

	public void setMDIParent(Form p)
	{
		if (mdiParent != null)
			mdiParent.mdiChildren.removeElement(this);
		mdiParent = p;
		if (p != null)
			p.mdiChildren.addElement(this);
	}

	public Form getMDIParent()
	{
		return mdiParent;
	}

	public Form[] getMDIChildren()
	{
		return (Form[]) mdiChildren.toArray(new Form[0]);
	}

	public Form getActiveMDIChild()
	{
		return mdiChildren.contains(activeChild) ? activeChild : null;
	}

	/**
	 * 0 cascade, 1 tile horizontally, 2 tile vertically, over the visible children.
	 */
	public void layoutMDI(int layout)
	{
		Vector shown = new Vector();
		for (int i = 0; i < mdiChildren.size(); i++)
			if (((Form) mdiChildren.elementAt(i)).getVisible())
				shown.addElement(mdiChildren.elementAt(i));
		Rectangle area = mdiClient != null ? mdiClient.getClientRect() : getClientRect();
		int n = shown.size();
		for (int i = 0; i < n; i++)
		{
			Form f = (Form) shown.elementAt(i);
			if (layout == 0)
				f.setBounds(i * 20, i * 20, area.width * 3 / 4, area.height * 3 / 4);
			else if (layout == 1)
				f.setBounds(0, i * area.height / n, area.width, area.height / n);
			else
				f.setBounds(i * area.width / n, 0, area.width / n, area.height);
		}
	}
}
