/*
 * Tests how a window's menu bar dispatches clicks. The window's handler runs first and the bar's
 * handler runs only when the window returns false; the built-in gx_ ids then act on the focused
 * field, the toolbar, the About window or the window itself. The shared seen list records the
 * order of the handler calls.
 */
package com.genexus.ui;

import static org.junit.Assert.*;

import com.genexus.ModelContext;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.ToolBar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GXMenuBarTest
{
	/**
	 * Static so that both the anonymous bar and the window can append to it; it is cleared before
	 * the clicks it checks.
	 */
	static List<String> seen = new ArrayList<String>();

	/** A generated window with a menu bar and a toolbar, and one text field that has the focus. */
	static class Window extends GXWorkpanel
	{
		TestParts.Field field = new TestParts.Field();
		GXMenuBar bar;

		Window()
		{
			super(0, new ModelContext(GXMenuBarTest.class));
		}

		protected GXMenuBar getMenuBar()
		{
			// Kept in a field so the test can reach the bar after start has built it.
			return bar = new GXMenuBar(this)
			{
				protected void initMenuBar()
				{
					IMenu file = UIFactory.getMenu("&File", "mnufile", "", 0, true);
					add(file);
					addMenuItem(file, "mnuhello", "&Hello", "", 0, true, false, false);
					// Going by the asserts, the first flag enables an item and the second checks
					// it: mnubar is checked and mnuOff is disabled.
					addMenuItem(file, "mnubar", "&Bar", "", 0, true, true, false);
					addMenuItem(file, "mnuOff", "&Off", "", 0, false, false, false);
					addMenuItem(file, "", "", "", 0, true, false, true);
					String[] std = {"gx_selectall", "gx_cut", "gx_paste", "gx_toolbar", "gx_about", "gx_exit"};
					for (int i = 0; i < std.length; i++)
						addMenuItem(file, std[i], std[i], "", 0, true, false, false);
					addToolBarButton("gx_copy", "Copy", "copy.bmp", true, false);
					// The empty entry adds no control of its own but shifts the next button:
					// mnuHello becomes control 1, at left 31.
					addToolBarButton("", "", "", true, true);
					addToolBarButton("mnuHello", "Hello", "hello.bmp", false, false);
				}

				protected boolean menuActionPerformed(String id)
				{
					seen.add("bar " + id);
					// Returns true only for mnubar, which marks it as handled.
					return id.equals("mnubar");
				}

				protected void initialize()
				{
				}
			};
		}

		public boolean menuActionPerformed(String action)
		{
			seen.add("window " + action);
			// Returns true for mnuhello, so that click stops here and never reaches the bar.
			return action.equals("mnuhello");
		}

		protected void screen() {}
		protected String getObjectName() { return "wmenu"; }
		protected String getFrmTitle() { return "Menu"; }
		protected int getFrmWidth() { return 300; }
		protected int getFrmHeight() { return 200; }
		/**
		 * Gives the text field the focus, so the clipboard items act on it.
		 */
		protected void setFocusFirst() { setFocus(field, true); }
	}

	static MenuItem item(GXMenuBar bar, String id)
	{
		return (MenuItem) bar.getMenuItem(id).getUIPeer();
	}

	static void click(GXMenuBar bar, String id)
	{
		item(bar, id).fireEvent("click", new Event());
	}

	/**
	 * Items show their labels and are found by their ids in any case; a click goes to the window,
	 * then to the menu bar, then to the built-in actions on the focused field, the toolbar and the
	 * About window; exit closes the window.
	 */
	@Test
	public void dispatchesMenuAndToolbarClicks()
	{
		Window w = new Window();
		w.start();
		GXMenuBar bar = w.bar;
		assertEquals("&Hello", item(bar, "mnuhello").getText());
		assertTrue(item(bar, "mnuhello").getEnabled() && !item(bar, "mnuhello").getChecked());
		assertTrue(item(bar, "mnubar").getChecked());
		// Ids match regardless of case: mnuoff finds mnuOff.
		assertFalse(item(bar, "mnuoff").getEnabled());
		// Ten items: three custom ones, the blank one and six built-ins.
		assertEquals(10, item(bar, "mnufile").getMenuItemCount());

		seen.clear();
		click(bar, "mnuhello");
		click(bar, "mnubar");
		// mnuhello stops at the window, while mnubar is refused there and taken by the bar.
		assertEquals("[window mnuhello, window mnubar, bar mnubar]", seen.toString());

		ITextArea text = (ITextArea) w.field.getFocusableControl();
		text.setText("hello");
		click(bar, "gx_selectall");
		// Copy exists only as a toolbar button; clicking it copies the selected text.
		Control copy = (Control) ((IMenuItem) bar.getToolbarItem("gx_copy")).getUIPeer();
		copy.fireEvent("click", new Event());
		text.setText("");
		click(bar, "gx_paste");
		assertEquals("hello", text.getText());
		click(bar, "gx_selectall");
		click(bar, "gx_cut");
		assertEquals("", text.getText());

		ToolBar toolbar = (ToolBar) bar.getToolBar().getUIPeer();
		assertSame(copy, toolbar.getControl(0));
		assertEquals(31, toolbar.getControl(1).getLeft());
		assertFalse(toolbar.getControl(1).getEnabled());
		assertSame(toolbar.getControl(1), ((IMenuItem) bar.getToolbarItem("mnuhello")).getUIPeer());
		// gx_toolbar hides the toolbar.
		click(bar, "gx_toolbar");
		assertFalse(bar.getToolBar().getVisible());

		click(bar, "gx_about");
		// gx_about opens the About window as the last window started, and it is cleaned up here so
		// it does not outlive the test.
		GXWorkpanel about = GXWorkpanel.lastCaller();
		assertTrue(about instanceof wabout);
		about.cleanup();

		click(bar, "gx_exit");
		assertTrue(w.cleanedUp);
	}
}
