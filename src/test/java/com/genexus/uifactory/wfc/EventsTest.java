package com.genexus.uifactory.wfc;

import static org.junit.Assert.*;

import com.genexus.ui.FocusManager;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.ScrollEvent;
import org.junit.After;
import org.junit.Test;

/**
 * Events: the adapters that carry WFC events to the runtime's listeners.
 */
public class EventsTest
{
	private final TestWindow.Recorder rec = new TestWindow.Recorder();

	@After
	public void closeAll()
	{
		GXWorkpanel.cleanupAll();
		// FIELD_EXIT is static; resetting it keeps one test's setting out of the next.
		FocusManager.FIELD_EXIT = 0;
	}

	/** Focus reaches the window's focus hook; keys reach its listeners until one consumes them. */
	@Test
	public void focusAndKeysReachTheWindow()
	{
		TestWindow w = TestWindow.open("f", null);
		WFCButton a = (WFCButton) FramesTest.factory.getButton("a");
		w.panel.add(a);
		a.addFocusListener(w);
		a.requestFocus();
		assertSame(a, w.gotFocus.lastElement());

		a.addKeyListener(rec);
		a.addKeyListener(w);
		// rec was added before the window; once it consumes a key the window does not hear it,
		// though rec still logs it.
		rec.consume = true;
		a.fireEvent("keyDown", new KeyEvent(65));
		assertTrue(w.keys.isEmpty());
		rec.consume = false;
		a.fireEvent("keyDown", new KeyEvent(66));
		assertEquals("[key 65, key 66]", rec.events.toString());
		assertEquals(Integer.valueOf(66), w.keys.lastElement());
	}

	/** Mouse events fan out to every listener, moves too; a click in a field reaches the lightweights under it. */
	@Test
	public void mouseEvents()
	{
		WFCComponent c = (WFCComponent) FramesTest.factory.getComponent();
		TestWindow.Recorder rec2 = new TestWindow.Recorder();
		c.addMouseListener(rec);
		c.addMouseMoveListener(rec);
		c.addMouseMoveListener(rec2);
		MouseEvent m = new MouseEvent(1, 1, 5, 5, 120);
		for (String name : new String[] {"mouseDown", "mouseUp", "click", "doubleClick", "mouseWheel", "mouseEnter", "mouseLeave", "mouseMove"})
			c.fireEvent(name, name.endsWith("lick") || name.startsWith("mouseE") || name.equals("mouseLeave") ? new Event() : m);
		// A click reports a count of 1 and a double click a count of 2; rec2 listens to moves
		// only.
		assertEquals("[mousePressed, mouseReleased, mouseClicked 1, mouseClicked 2, mouseWheel, mouseEntered, mouseExited, mouseMoved]", rec.events.toString());
		assertEquals("[mouseMoved]", rec2.events.toString());

		TestWindow w = TestWindow.open("m", null);
		WFCGXLabel label = (WFCGXLabel) UIFactory.getLabel(w.panel, "Name", 0, Integer.MAX_VALUE, 0, ControlsTest.font(), false, 0, 10, 20, 60, 13);
		label.addMouseListener(rec2);
		WFCTextField field = (WFCTextField) UIFactory.getTextField(w.panel, 0, 0, 20, 100, 21, 0);
		// The field sits at (5,15), so the mouse-up at (10,10) in it is (15,25) on the panel,
		// inside the label at (10,20) sized 60x13.
		w.panel.setShape(field, 5, 15, 100, 21);
		new WFCMouseListener(field).addListener((com.genexus.uifactory.IMouseListener) rec);
		field.fireEvent("mouseUp", new MouseEvent(1, 1, 10, 10, 0));
		assertEquals("[mouseMoved, mouseReleased]", rec2.events.toString());
		assertEquals("mouseClicked 1", rec.events.lastElement());
	}

	/** A user's change of a check box, combo or list reaches its item listeners; one made by code does not. */
	@Test
	public void itemEvents()
	{
		TestWindow w = TestWindow.open("i", null);
		WFCCheckbox check = (WFCCheckbox) FramesTest.factory.getCheckbox(w.panel, "Paid");
		check.addItemListener(rec);
		// Set by code: no event; setStateClick counts as a user change, so one event.
		check.setState(true);
		check.setStateClick(false);
		assertEquals("[item]", rec.events.toString());

		WFCChoice choice = (WFCChoice) FramesTest.factory.getChoice(w.panel);
		w.panel.add(choice);
		// Trailing spaces are trimmed from items.
		choice.addItem("Red   ");
		choice.addItem("Blue");
		assertEquals("Red", choice.getItem(0));
		choice.addItemListener(rec);
		choice.select(1);
		// Of the two changes only one reaches the listener: the count goes from 1 to 2.
		choice.setSelectedIndex(0);
		assertEquals(2, rec.events.size());
		// With GX style 1, focus drops the list down.
		choice.setGXStyle(1);
		choice.focus();
		assertTrue(choice.getDroppedDown());

		WFCList list = (WFCList) FramesTest.factory.getList(w.panel);
		list.addItem("One");
		list.addItem("Two");
		list.addItemListener(rec);
		list.select(1);
		list.setSelectedIndex(0);
		// Again only one of the two list changes is heard, taking the count to 3.
		assertEquals(3, rec.events.size());
	}

	/**
	 * Field-exit keys: Enter, Tab and Backspace in an enabled field, and the keypad '+' when it is
	 * the field exit, are kept from the listeners; in a text area Enter is swallowed when Enter is
	 * the field exit.
	 */
	@Test
	public void gxKeyListenerFieldExitRules()
	{
		TestWindow w = TestWindow.open("k", null);
		WFCTextField field = (WFCTextField) UIFactory.getTextField(w.panel, 0, 0, 20, 100, 21, 0);
		new WFCGXKeyListener(field).addListener(rec);
		// A keypad '+' as key down reaches the listeners as special 107.
		field.fireEvent("keyDown", new KeyEvent(107));
		// With FIELD_EXIT 2, '+' is a field-exit key and is handled; with 0 it is not.
		FocusManager.FIELD_EXIT = 2;
		assertTrue(type(field, '+'));
		FocusManager.FIELD_EXIT = 0;
		assertFalse(type(field, '+'));
		assertTrue(type(field, '\r'));
		assertTrue(type(field, '\t'));
		// Backspace in an enabled field stays unhandled yet is kept from the listeners; the log's
		// only Backspace is the one typed after disabling.
		assertFalse(type(field, '\b'));
		field.setEnabled(false);
		type(field, '\b');
		type(field, 'a');
		assertEquals("[special 107, char +, char \b, char a]", rec.events.toString());

		WFCTextArea area = (WFCTextArea) FramesTest.factory.getTextArea("", 3, 40, 0, w.panel, 100);
		new WFCGXKeyListener(area).addListener(rec);
		// With FIELD_EXIT 0 Enter in an area is left unhandled; with 1 it is swallowed.
		assertFalse(type(area, '\r'));
		FocusManager.FIELD_EXIT = 1;
		assertTrue(type(area, '\r'));
		// Neither Enter in the area adds to the log; it stays at the field's four entries.
		assertEquals(4, rec.events.size());
	}

	/** Types ch into the control; true when the key was handled (kept from the control). */
	private static boolean type(Control c, char ch)
	{
		KeyPressEvent e = new KeyPressEvent(ch);
		c.fireEvent("keyPress", e);
		// handled is true when the key was kept from the control.
		return e.handled;
	}

	/** A listener added again after the last one was removed hears each event once. */
	@Test
	public void listenerAddedAgainHearsOnce()
	{
		TestWindow w = TestWindow.open("r", null);
		WFCTextField field = (WFCTextField) UIFactory.getTextField(w.panel, 0, 0, 20, 100, 21, 0);
		WFCKeyListener keys = new WFCKeyListener(field);
		WFCGXKeyListener gxKeys = new WFCGXKeyListener(field);
		WFCMouseListener mouse = new WFCMouseListener(field);
		// The first pass adds and removes each listener, the second adds it back.
		for (int i = 0; i < 2; i++)
		{
			keys.addListener(rec);
			gxKeys.addListener(rec);
			mouse.addListener((com.genexus.uifactory.IMouseListener) rec);
			if (i == 0)
			{
				keys.removeListener(rec);
				gxKeys.removeListener(rec);
				mouse.removeListener((com.genexus.uifactory.IMouseListener) rec);
			}
		}
		field.fireEvent("keyDown", new KeyEvent(65));
		field.fireEvent("mouseUp", new MouseEvent(1, 1, 10, 10, 0));
		// One entry per listener shows the removal left nothing behind.
		assertEquals("[key 65, special 65, mouseClicked 1]", rec.events.toString());
	}

	/** A scroll bar's scroll reaches its adjustment listeners with the type mapped. */
	@Test
	public void adjustmentEvents()
	{
		WFCScrollbar bar = (WFCScrollbar) FramesTest.factory.getScrollbar(null, 1, 10, 20, 0, 100);
		new WFCAdjustmentListener(bar).addListener(rec);
		bar.fireEvent("scroll", new ScrollEvent(2, 30));
		bar.fireEvent("scroll", new ScrollEvent(4, 40));
		// Scroll type 2 comes out as 3 and type 4 as 200; the value passes on unchanged.
		assertEquals("[adjust 3 30, adjust 200 40]", rec.events.toString());
	}
}
