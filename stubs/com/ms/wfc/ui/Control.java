// Stand-in for WFC's Control. A control keeps its state (bounds, text, colours, font, visibility,
// enabled, tab stop, anchor, dock, children) and fires its events when told to (fireEvent, from
// the toolkit or a test). A layout in progress does not start another. Nothing is drawn.
package com.ms.wfc.ui;

import com.ms.lang.Delegate;
import com.ms.wfc.app.Message;
import com.ms.wfc.core.Component;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.util.HashMap;
import java.util.Vector;

public class Control extends Component
{
	private static int lastHandle;
	static final HashMap windows = new HashMap();
	private static Control focused;

	private final Thread owner = Thread.currentThread();
	private Control parent;
	private final Vector controls = new Vector();
	int x, y, width, height;
	private String text = "";
	private Color foreColor, backColor;
	private Font font;
	private boolean visible = true, enabled = true, tabStop = true;
	private int anchor = 5, dock, handle, layoutSuspended, style;
	private boolean inLayout;
	private Cursor cursor = Cursor.DEFAULT;
	private ContextMenu contextMenu;

	public Control getParent()
	{
		return parent;
	}

	public Form getForm()
	{
		for (Control c = this; c != null; c = c.parent)
			if (c instanceof Form)
				return (Form) c;
		return null;
	}

	public void add(Control c)
	{
		if (c.parent != null)
			c.parent.remove(c);
		c.parent = this;
		controls.addElement(c);
		performLayout();
	}

	public void remove(Control c)
	{
		if (controls.removeElement(c))
		{
			c.parent = null;
			performLayout();
		}
	}

	public int getControlCount()
	{
		return controls.size();
	}

	public Control getControl(int i)
	{
		return (Control) controls.elementAt(i);
	}

	public Control[] getControls()
	{
		return (Control[]) controls.toArray(new Control[0]);
	}

	public void bringToFront()
	{
		if (parent != null && parent.controls.removeElement(this))
			parent.controls.insertElementAt(this, 0);
	}

	public void sendToBack()
	{
		if (parent != null && parent.controls.removeElement(this))
			parent.controls.addElement(this);
	}

	public void updateZOrder()
	{
	}

	/**
	 * The next control in tab order after (or before) ctl among this control's children.
	 */
	public Control getNextControl(Control ctl, boolean forward)
	{
		int n = controls.size();
		int i = controls.indexOf(ctl);
		for (int k = 1; k <= n; k++)
		{
			Control c = (Control) controls.elementAt(((forward ? i + k : i - k) % n + n) % n);
			if (c.tabStop && c.visible && c.enabled)
				return c;
		}
		return null;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text == null ? "" : text;
		raise("textChanged", new Event());
	}

	public Color getForeColor()
	{
		if (foreColor == null)
			return parent != null ? parent.getForeColor() : Color.CONTROLTEXT;
		return foreColor;
	}

	public void setForeColor(Color c)
	{
		foreColor = c;
	}

	public Color getBackColor()
	{
		if (backColor == null)
			return parent != null ? parent.getBackColor() : Color.CONTROL;
		return backColor;
	}

	public void setBackColor(Color c)
	{
		backColor = c;
	}

	public Font getFont()
	{
		if (font == null)
			return parent != null ? parent.getFont() : Font.DEFAULT;
		return font;
	}

	public void setFont(Font f)
	{
		font = f;
	}

	public Brush getBrush()
	{
		return new Brush(getBackColor());
	}

	public boolean getVisible()
	{
		return visible;
	}

	public void setVisible(boolean v)
	{
		visible = v;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean e)
	{
		enabled = e;
	}

	public void setTabStop(boolean t)
	{
		tabStop = t;
	}

	public int getAnchor()
	{
		return anchor;
	}

	public void setAnchor(int a)
	{
		anchor = a;
	}

	public int getDock()
	{
		return dock;
	}

	public void setDock(int d)
	{
		dock = d;
		if (parent != null)
			parent.performLayout();
	}

	public void setCursor(Cursor c)
	{
		cursor = c;
	}

	public ContextMenu getContextMenu()
	{
		return contextMenu;
	}

	public void setContextMenu(ContextMenu m)
	{
		contextMenu = m;
	}

	// ---- bounds

	public void setBounds(int x, int y, int w, int h)
	{
		// Only a change of size raises resize and lays the children out; a move alone raises
		// nothing here, where WFC's control also raises its move event.
		boolean resized = w != width || h != height;
		this.x = x;
		this.y = y;
		width = w;
		height = h;
		if (resized)
		{
			onResize(new Event());
			performLayout();
		}
	}

	public Rectangle getBounds()
	{
		return new Rectangle(x, y, width, height);
	}

	public void setLocation(int x, int y)
	{
		setBounds(x, y, width, height);
	}

	public void setLocation(Point p)
	{
		setLocation(p.x, p.y);
	}

	public Point getLocation()
	{
		return new Point(x, y);
	}

	public void setSize(int w, int h)
	{
		setBounds(x, y, w, h);
	}

	public void setSize(Point p)
	{
		setSize(p.x, p.y);
	}

	public Point getSize()
	{
		return new Point(width, height);
	}

	public int getLeft()
	{
		return x;
	}

	public void setLeft(int v)
	{
		setBounds(v, y, width, height);
	}

	public int getTop()
	{
		return y;
	}

	public void setTop(int v)
	{
		setBounds(x, v, width, height);
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int v)
	{
		setBounds(x, y, v, height);
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int v)
	{
		setBounds(x, y, width, v);
	}

	/**
	 * The non-client frame around the client area: left, top, right and bottom widths.
	 */
	Rectangle getNonClient()
	{
		return new Rectangle(0, 0, 0, 0);
	}

	public Rectangle getClientRect()
	{
		Rectangle n = getNonClient();
		return new Rectangle(0, 0, Math.max(0, width - n.x - n.width), Math.max(0, height - n.y - n.height));
	}

	public Point getClientSize()
	{
		Rectangle r = getClientRect();
		return new Point(r.width, r.height);
	}

	public void setClientSize(Point p)
	{
		Rectangle n = getNonClient();
		setSize(p.x + n.x + n.width, p.y + n.y + n.height);
	}

	public Rectangle rectToClient(Rectangle r)
	{
		Rectangle out = new Rectangle(r);
		for (Control c = this; c != null; c = c.parent)
		{
			out.x -= c.x + c.getNonClient().x;
			out.y -= c.y + c.getNonClient().y;
		}
		return out;
	}

	public static Point getMousePosition()
	{
		// Always (0, 0) here; WFC's gives where the mouse pointer is on the screen.
		return new Point(0, 0);
	}

	// ---- layout

	public void suspendLayout()
	{
		layoutSuspended++;
	}

	public void resumeLayout()
	{
		if (layoutSuspended > 0)
			layoutSuspended--;
		performLayout();
	}

	/**
	 * Lays the control out once; a call made while its layout is running does not start another.
	 */
	public void performLayout()
	{
		if (layoutSuspended > 0 || inLayout)
			return;
		inLayout = true;
		try
		{
			onLayout(new LayoutEvent(this));
		}
		finally
		{
			inLayout = false;
		}
	}

	protected void onLayout(LayoutEvent e)
	{
		raise("layout", e);
	}

	protected void onResize(Event e)
	{
		raise("resize", e);
	}

	protected void onPaint(PaintEvent e)
	{
		raise("paint", e);
	}

	public void fireEvent(String event, Event e)
	{
		if (event.equals("resize"))
			onResize(e);
		else if (event.equals("paint"))
			onPaint((PaintEvent) e);
		else if (event.equals("layout"))
			onLayout((LayoutEvent) e);
		else
			super.fireEvent(event, e);
	}

	// ---- window

	public int getHandle()
	{
		// The handle is a number from a counter, known only to fromHandle, and no window stands
		// behind it; the first call makes it.
		if (handle == 0)
		{
			synchronized (windows)
			{
				handle = ++lastHandle;
				windows.put(Integer.valueOf(handle), this);
			}
		}
		return handle;
	}

	/**
	 * The control that owns a window handle, or null.
	 */
	public static Control fromHandle(int hwnd)
	{
		synchronized (windows)
		{
			return (Control) windows.get(Integer.valueOf(hwnd));
		}
	}

	public boolean getCreated()
	{
		return handle != 0;
	}

	public boolean getHandleCreated()
	{
		return handle != 0;
	}

	protected CreateParams getCreateParams()
	{
		CreateParams cp = new CreateParams();
		cp.style = style;
		return cp;
	}

	protected void updateStyles()
	{
		style = getCreateParams().style;
	}

	/**
	 * Ignores both arguments here, so the style that getCreateParams reports never changes; WFC's
	 * sets or clears that control style flag.
	 */
	protected void setStyle(int flag, boolean value)
	{
	}

	/**
	 * Empty here, so a message leaves result at 0; WFC's hands the message on to the window's
	 * default handling.
	 */
	protected void wndProc(Message m)
	{
	}

	/**
	 * Calls wndProc directly on the calling thread instead of sending through Win32, and makes a
	 * handle number first if there was none.
	 */
	public int sendMessage(int msg, int wParam, int lParam)
	{
		Message m = new Message();
		m.hWnd = getHandle();
		m.msg = msg;
		m.wParam = wParam;
		m.lParam = lParam;
		wndProc(m);
		return m.result;
	}

	protected boolean processDialogKey(int keyData)
	{
		return false;
	}

	protected boolean processCmdKey(com.ms.win32.MSG msg, int keyData)
	{
		return false;
	}

	/**
	 * Empty, since nothing is drawn: no paint event follows, where WFC's marks the area for
	 * repainting.
	 */
	public void invalidate()
	{
	}

	public void invalidate(Rectangle r)
	{
	}

	/**
	 * Empty here; WFC's paints any area marked for repainting at once.
	 */
	public void update()
	{
	}

	public Graphics createGraphics()
	{
		return new Graphics(getFont());
	}

	// ---- focus

	public boolean canFocus()
	{
		return visible && enabled;
	}

	public boolean focus()
	{
		if (!canFocus())
			return false;
		Control old = focused;
		if (old == this)
			return true;
		focused = this;
		if (old != null)
		{
			old.raise("leave", new Event());
			old.raise("lostFocus", new Event());
		}
		raise("enter", new Event());
		raise("gotFocus", new Event());
		return true;
	}

	public boolean getFocused()
	{
		return focused == this;
	}

	// ---- threads

	public boolean getInvokeRequired()
	{
		return Thread.currentThread() != owner;
	}

	/**
	 * Runs the delegate on the thread that created the control and waits for it; that thread runs
	 * it when it next pumps its events (Application.doEvents or run).
	 */
	public Object invoke(final Delegate d, final Object[] args)
	{
		if (!getInvokeRequired())
			return d.invokeHelper(args);
		final Object[] result = new Object[1];
		final boolean[] done = new boolean[1];
		com.ms.wfc.app.Application.post(owner, new Runnable() {
			public void run()
			{
				try
				{
					result[0] = d.invokeHelper(args);
				}
				finally
				{
					synchronized (done)
					{
						done[0] = true;
						done.notifyAll();
					}
				}
			}
		});
		synchronized (done)
		{
			while (!done[0])
			{
				try
				{
					done.wait();
				}
				catch (InterruptedException e)
				{
					return null;
				}
			}
		}
		return result[0];
	}

	/**
	 * Like invoke, but does not wait.
	 */
	public void invokeAsync(final Delegate d, final Object[] args)
	{
		com.ms.wfc.app.Application.post(owner, new Runnable() {
			public void run()
			{
				d.invokeHelper(args);
			}
		});
	}

	public void dispose()
	{
		if (parent != null)
			parent.remove(this);
		Control[] children = getControls();
		for (int i = 0; i < children.length; i++)
			children[i].dispose();
		if (focused == this)
			focused = null;
		synchronized (windows)
		{
			windows.remove(Integer.valueOf(handle));
		}
		super.dispose();
	}

	// ---- events

	public void addOnClick(EventHandler h)
	{
		addHandler("click", h);
	}

	public void addOnDoubleClick(EventHandler h)
	{
		addHandler("doubleClick", h);
	}

	public void addOnMouseEnter(EventHandler h)
	{
		addHandler("mouseEnter", h);
	}

	public void addOnMouseLeave(EventHandler h)
	{
		addHandler("mouseLeave", h);
	}

	public void addOnMouseDown(MouseEventHandler h)
	{
		addHandler("mouseDown", h);
	}

	public void addOnMouseUp(MouseEventHandler h)
	{
		addHandler("mouseUp", h);
	}

	public void addOnMouseMove(MouseEventHandler h)
	{
		addHandler("mouseMove", h);
	}

	public void addOnMouseWheel(MouseEventHandler h)
	{
		addHandler("mouseWheel", h);
	}

	public void addOnKeyDown(KeyEventHandler h)
	{
		addHandler("keyDown", h);
	}

	public void addOnKeyUp(KeyEventHandler h)
	{
		addHandler("keyUp", h);
	}

	public void addOnKeyPress(KeyPressEventHandler h)
	{
		addHandler("keyPress", h);
	}

	public void addOnEnter(EventHandler h)
	{
		addHandler("enter", h);
	}

	public void addOnLeave(EventHandler h)
	{
		addHandler("leave", h);
	}

	public void addOnGotFocus(EventHandler h)
	{
		addHandler("gotFocus", h);
	}

	public void addOnLostFocus(EventHandler h)
	{
		addHandler("lostFocus", h);
	}

	public void addOnResize(EventHandler h)
	{
		addHandler("resize", h);
	}

	public void removeOnResize(EventHandler h)
	{
		removeHandler("resize", h);
	}

	public void addOnPaint(PaintEventHandler h)
	{
		addHandler("paint", h);
	}

	public void removeOnPaint(PaintEventHandler h)
	{
		removeHandler("paint", h);
	}
}
