package com.genexus.uifactory.wfc;

import com.genexus.ModelContext;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.*;
import java.util.Vector;
import java.util.function.Consumer;

/**
 * Test helper: a window made the way the runtime's generated windows are. Its screen() puts a
 * 300x200 panel on it and hands the window to the test, which makes its controls there through
 * UIFactory; the sources and key codes its dispatch hooks receive are recorded.
 */
class TestWindow extends GXWorkpanel
{
	GXPanel panel;
	/**
	 * These record what the dispatch hooks receive, in order of arrival.
	 */
	final Vector actions = new Vector(), keys = new Vector(), gotFocus = new Vector();
	private final String name;
	private final boolean modal;
	private final Consumer<TestWindow> controls;

	TestWindow(String name, boolean modal, Consumer<TestWindow> controls)
	{
		super(0, new ModelContext(TestWindow.class));
		this.name = name;
		this.modal = modal;
		this.controls = controls;
	}

	/**
	 * The window is not modal, so start() returns with it open.
	 */
	static TestWindow open(String name, Consumer<TestWindow> controls)
	{
		TestWindow w = new TestWindow(name, false, controls);
		w.start();
		return w;
	}

	/** Opens the window, which blocks while it is modal. */
	TestWindow show()
	{
		start();
		return this;
	}

	void close()
	{
		cleanup();
	}

	WFCFrame frame()
	{
		return (WFCFrame) getFrame().getUIPeer();
	}

	WFCPanel wfcPanel()
	{
		return (WFCPanel) panel.getIPanel();
	}

	/**
	 * The consumer runs once the panel exists, so tests can add controls to t.panel. A null
	 * consumer means no controls.
	 */
	protected void screen()
	{
		panel = new GXPanel(this, 0, 0, 300, 200);
		if (controls != null)
			controls.accept(this);
	}

	/**
	 * The registry matches this name. FramesTest asks for it as "Xorders".
	 */
	protected String getObjectName()
	{
		return name;
	}

	/**
	 * The title is the name plus " window", for example "orders window".
	 */
	protected String getFrmTitle()
	{
		return name + " window";
	}

	protected int getFrmWidth()
	{
		return 300;
	}

	protected int getFrmHeight()
	{
		return 200;
	}

	protected boolean isModal()
	{
		return modal;
	}

	protected void actionEventDispatch(Object source)
	{
		actions.addElement(source);
	}

	protected void gotFocusEventDispatch(Object source)
	{
		gotFocus.addElement(source);
	}

	public boolean keyEventDispatch(Object source, int keyCode)
	{
		keys.addElement(Integer.valueOf(keyCode));
		// The key code is recorded and false is always returned.
		return false;
	}

	/**
	 * Records the events it hears as names ("mouseClicked 2", "char a", ...); it consumes key
	 * presses when told to.
	 */
	static class Recorder implements IMouseListener, IMouseMoveListener, IItemListener, IKeyListener, IGXKeyListener, IAdjustmentListener
	{
		final Vector events = new Vector();
		boolean consume;

		public void mousePressed(IMouseEvent e) { events.add("mousePressed"); }
		public void mouseReleased(IMouseEvent e) { events.add("mouseReleased"); }
		/**
		 * The cast holds only for WFC mouse events.
		 */
		public void mouseClicked(IMouseEvent e) { events.add("mouseClicked " + ((WFCMouseEvent) e).getClickCount()); }
		public void mouseEntered(IMouseEvent e) { events.add("mouseEntered"); }
		public void mouseExited(IMouseEvent e) { events.add("mouseExited"); }
		public void mouseWheel(IMouseEvent e) { events.add("mouseWheel"); }
		public void mouseMoved(IMouseEvent e) { events.add("mouseMoved"); }
		public void itemStateChanged(IItemEvent e) { events.add("item"); }
		/**
		 * A key press is recorded before it is consumed, so it is logged even when consume is set.
		 */
		public void keyPressed(IKeyEvent e) { events.add("key " + e.getKeyCode()); if (consume) e.consume(); }
		/**
		 * Typed and released keys are not recorded.
		 */
		public void keyTyped(IKeyEvent e) { }
		public void keyReleased(IKeyEvent e) { }
		public void keySpecialTyped(IKeyEvent e, int keyData) { events.add("special " + keyData); }
		public void keyCharTyped(IKeyEvent e, char c) { events.add("char " + c); }
		/**
		 * The cast holds only for WFC adjustment events.
		 */
		public void adjustmentValueChanged(IAdjustmentEvent e) { events.add("adjust " + ((WFCAdjustmentEvent) e).getAdjustmentType() + " " + ((WFCAdjustmentEvent) e).getValue()); }
	}
}
