/*
 * Tests controls made through UIFactory and the WFC factory on a TestWindow's panel. The areas
 * covered are buttons, picture buttons, lightweights, images, radio groups, text fields, tab pages
 * and popup menus. Each test opens its own window, and TestWindow records the actions, keys and
 * focus that reach it. Controls built inside the setup lambda go into instance fields, because a
 * lambda cannot assign locals. closeAll cleans up every workpanel after each test, so no window
 * carries over to the next.
 */
package com.genexus.uifactory.wfc;

import static org.junit.Assert.*;

import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.ITabPage;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.IUIFactory;
import com.genexus.uifactory.UIFactory;
import com.genexus.ui.GXPanel;
import com.ms.wfc.core.Event;
import com.ms.wfc.html.DhImage;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.TraceGraphics;
import com.ms.wfc.ui.Rectangle;
import java.util.Arrays;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;

/**
 * Controls made through the factory on a window's panel.
 */
public class ControlsTest
{
	/**
	 * Shares FramesTest's factory, so every test class builds controls the same way.
	 */
	private static final IUIFactory factory = FramesTest.factory;
	/**
	 * Set inside TestWindow.open's lambda and read after it returns.
	 */
	private IGXButton text, wrapped, bare;

	@After
	public void closeAll()
	{
		// Closes every workpanel the test opened, so later tests start with none.
		GXWorkpanel.cleanupAll();
	}

	static IFont font()
	{
		// One font for every control here; the picture-button test reads its name back.
		return UIFactory.getFont("MS Sans Serif", 0, 8);
	}

	/** A click on a GX text button or a plain button reaches the window as their action. */
	@Test
	public void buttonClicksReachTheWindow()
	{
		// The lambda builds the button on the new window's panel and makes the window its action
		// listener.
		TestWindow w = TestWindow.open("b", t -> {
			text = UIFactory.getGXButton(t.panel, "Ok", 10, 10, 70, 23, font());
			text.addActionListener(t);
		});
		Control peer = (Control) text.getIComponent().getUIPeer();
		assertTrue(peer instanceof WFCGXButtonText);
		peer.fireEvent("click", new Event());
		// isEventSource decides whether the recorded action came from this button, since the
		// window may record the peer rather than the IGXButton.
		assertTrue(text.isEventSource(w.actions.lastElement()));
		// A plain factory button has no panel; its listener is added directly.
		WFCButton plain = (WFCButton) factory.getButton("Go");
		plain.addActionListener(w);
		plain.fireEvent("click", new Event());
		assertSame(plain, w.actions.lastElement());
	}

	/** A listener added after every listener was removed hears each click once. */
	@Test
	public void listenerAddedAgainHearsOneClick()
	{
		TestWindow w = TestWindow.open("again", null);
		WFCButton b = new WFCButton("Go");
		WFCRadioButton r = new WFCRadioButton("One");
		WFCGXButtonImage i = new WFCGXButtonImage(w.panel, "", 0, 0, 40, 40);
		// Each control ends with one registration after add, remove and add; a second delivery per
		// click would make the list longer than three.
		b.addActionListener(w); b.removeActionListener(w); b.addActionListener(w);
		r.addActionListener(w); r.removeActionListener(w); r.addActionListener(w);
		i.addActionListener(w); i.removeActionListener(w); i.addActionListener(w);
		for (Control c : new Control[] {b, r, i})
			c.fireEvent("click", new Event());
		assertEquals(Arrays.asList(b, r, i), w.actions);
	}

	/**
	 * A caption that wraps makes a picture button; setBitmap turns a text button into one that
	 * the window's listeners and the button's caption and font follow.
	 */
	@Test
	public void pictureButtons()
	{
		TestWindow w = TestWindow.open("p", t -> {
			// The 40x40 box is too narrow for this caption on one line, so the factory makes a
			// picture button; the caption and font are still read back through the WFCGXButton.
			wrapped = UIFactory.getGXButton(t.panel, "A caption too long for one line", 10, 10, 40, 40, font());
			text = UIFactory.getGXButton(t.panel, "Ok", 100, 10, 70, 23, font());
			text.addActionListener(t);
			bare = UIFactory.getGXButton(t.panel, "Bare", 200, 10, 70, 23, font());
		});
		WFCGXButton wrap = (WFCGXButton) wrapped;
		assertTrue(wrap.getIComponent() instanceof WFCGXButtonImage);
		assertEquals("A caption too long for one line", wrap.getCaption());
		assertEquals("MS Sans Serif", wrap.getFontName());
		wrap.setFontBold(1);
		assertEquals(1, wrap.getFontBold());

		// Kept so the test can check that setBitmap detaches the old control from the panel.
		Control old = (Control) text.getIComponent();
		((WFCGXButton) text).setBitmap("logochico1.jpg");
		WFCGXButtonImage pic = (WFCGXButtonImage) text.getIComponent();
		assertNull(old.getParent());
		assertSame(w.wfcPanel(), pic.getParent());
		assertEquals(100, ((WFCGXButton) text).getLeft());
		pic.fireEvent("click", new Event());
		// A click and a space key press each count as one action, giving the two asserted next.
		pic.fireEvent("keyPress", new KeyPressEvent(' '));
		assertEquals(2, w.actions.size());
		assertTrue(text.isEventSource(w.actions.lastElement()));
		pic.fireEvent("keyDown", new KeyEvent(27));
		assertEquals(Integer.valueOf(27), w.keys.lastElement());

		((WFCGXButton) bare).setBitmap("logochico1.jpg");
		((Control) bare.getIComponent()).fireEvent("click", new Event());
	}

	/** Labels, images and rectangles are the panel's lightweights, painted by it. */
	@Test
	public void lightweightsArePaintedByThePanel()
	{
		// A Vector collects the lightweights in creation order, since the lambda can add to it but
		// not assign locals.
		Vector made = new Vector();
		TestWindow w = TestWindow.open("l", t -> {
			made.add(UIFactory.getLabel(t.panel, "Name", 0, Integer.MAX_VALUE, UIFactory.getColor(8), font(), false, 3, 10, 20, 60, 13));
			made.add(UIFactory.getGXImage(t.panel, "logochico1.jpg", 100, 10, 72, 84));
			made.add(UIFactory.getGXRectangle(t.panel, 1, 0, 100, 200, 80, 0xFF0000, UIFactory.getColor(8), 2));
		});
		// Moving the image to left 150 through the panel must show in the painted image position
		// below.
		w.panel.setComponentLeft((WFCGXImage) made.get(1), 150);
		WFCPanel p = w.wfcPanel();
		TraceGraphics g = new TraceGraphics();
		// g.calls records each drawing call as text; the label, the moved image and the rectangle
		// must each leave their expected entry.
		p.fireEvent("paint", new PaintEvent(g, new Rectangle(0, 0, 300, 200)));
		assertTrue(g.calls.toString(), g.calls.containsAll(Arrays.asList("line 10,20,71,20 808080", "image 150,10,72,84", "line 0,100,200,100 808080")));
	}

	/** An .agif image is an HTML view of its file; a click on the picture reaches its listeners. */
	@Test
	public void animatedGifImage()
	{
		TestWindow w = TestWindow.open("g", null);
		IGXImage gif = UIFactory.getGXImage(w.panel, "anim.agif", 10, 10, 40, 40);
		WFCGXImageGIF view = (WFCGXImageGIF) gif;
		assertEquals("anim.agif", view.getURL());
		assertSame(w.wfcPanel(), view.getParent());
		TestWindow.Recorder r = new TestWindow.Recorder();
		view.addMouseListener(r);
		((DhImage) view.getDocument().enumerate(2).next()).fireEvent("click", new Event());
		assertEquals("[mouseReleased]", r.events.toString());
		// Down, up and click on the view itself together add only one more mouseReleased.
		view.fireEvent("mouseDown", new MouseEvent(1, 1, 5, 5, 0));
		view.fireEvent("mouseUp", new MouseEvent(1, 1, 5, 5, 0));
		view.fireEvent("click", new Event());
		assertEquals("[mouseReleased, mouseReleased]", r.events.toString());
		view.setBitmap("logochico1.jpg");
		TraceGraphics g = new TraceGraphics();
		// After setBitmap the view draws the bitmap into the box given.
		view.drawValue(new WFCGraphics(g), 0, 0, 40, 20);
		assertEquals("[image 0,0,39,20]", g.calls.toString());
	}

	/** Controls made without a panel take fill-parent and a caption without failing. */
	@Test
	public void controlsWithoutAPanel()
	{
		// A null panel must be accepted by each of these constructors and setters.
		new WFCCheckbox(null, "Paid").setFillParent(true);
		new WFCChoice(null).setFillParent(true);
		new WFCList(null).setFillParent(false);
		WFCGXRectangle rect = new WFCGXRectangle(null, 1, 0, 0, 100, 50, 0xFF0000, 0, 1);
		rect.setCaption("Box");
		// The caption is set both before and after the rectangle gets a panel.
		rect.setPanel(TestWindow.open("np", null).panel);
		rect.setCaption("Box");
		rect.setGXVisible(1);
	}

	/** The combo boxes' layout thread does not keep the program alive. */
	@Test
	public void choiceUpdaterIsADaemon()
	{
		new WFCChoice(null);
		// Checks every live thread by name; the test also passes if no such thread is running.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("ChoiceUpdaterThread"))
				assertTrue(t.isDaemon());
	}

	/** A radio group keys its buttons by value, sized to the box, passes their clicks on and removes them by key. */
	@Test
	public void radioGroup()
	{
		TestWindow w = TestWindow.open("r", null);
		WFCGXRectangle rect = (WFCGXRectangle) UIFactory.getGXRectangle(w.panel, 1, 10, 10, 120, 100, 0, UIFactory.getColor(8), 2);
		WFCGXRadioButton g = (WFCGXRadioButton) factory.getGXRadioButton("Size", 3, rect, w.panel, 10, 10, 120, 100);
		g.setIForeground(0);
		g.setIBackground(0xFFFFFF);
		g.setIFont(font());
		g.addItem(1, "Small");
		g.addItem(2, "Medium");
		g.addItem(3, "Large");
		Control box = (Control) g.getUIPeer();
		// Each item added becomes one child control of the group's box.
		assertEquals(3, box.getControlCount());
		assertTrue(box.getControl(1).getWidth() < box.getWidth());
		g.addActionListener(w);
		box.getControl(0).fireEvent("click", new Event());
		assertSame(box.getControl(0), w.actions.lastElement());
		// setValue takes a long; the matching button's key and caption are read back.
		g.setValue(2L);
		assertEquals(2, g.getIntValue());
		assertEquals("Medium", g.getText());
		// A value with no matching key leaves the text at the first item, "Small".
		g.setValue(9L);
		assertEquals("Small", g.getText());
		int top = box.getControl(1).getTop();
		// Removing key 2 drops "Medium"; the remaining second button must take its top, so the
		// buttons are laid out again.
		g.removeItem(2);
		assertEquals(2, box.getControlCount());
		assertEquals(top, box.getControl(1).getTop());
	}

	/** Text, password and multi-line fields keep their limits, echo and text; their keys reach the window. */
	@Test
	public void textFields()
	{
		TestWindow w = TestWindow.open("t", null);
		WFCTextField field = (WFCTextField) UIFactory.getTextField(w.panel, 0, 0, 20, 100, 21, 0);
		assertSame(w.wfcPanel(), field.getParent());
		field.fireEvent("keyDown", new KeyEvent(65));
		assertEquals("[65]", w.keys.toString());
		// Password fields echo '*'.
		assertEquals('*', ((WFCTextField) UIFactory.getPasswordField(w.panel, 0, 0, 8, 100, 21, 0)).getPasswordChar());
		ITextArea area = factory.getTextArea("Hello", 3, 40, 1, w.panel, 200);
		assertEquals("Hello", area.getText());
		assertEquals(200, ((WFCTextArea) area).getMaxLength());
		// Disabling a text area makes it read-only.
		area.setEnabled(false);
		assertTrue(((WFCTextArea) area).getReadOnly());
	}

	/** Tab pages keep the numbers they were added with when pages are hidden and shown. */
	@Test
	public void tabPagesKeepTheirNumbers()
	{
		TestWindow w = TestWindow.open("tabs", null);
		WFCTabControl tabs = (WFCTabControl) factory.getTabControl(w.panel, 0, 0, 10, 20, 300, 200, 0, true);
		Rectangle b = tabs.getBounds();
		assertEquals("10 20 300 200", b.x + " " + b.y + " " + b.width + " " + b.height);
		ITabPage[] pages = new ITabPage[3];
		for (int i = 0; i < 3; i++)
		{
			// Each page gets its own panel, sized to the page.
			pages[i] = factory.getTabPage(tabs, new GXPanel(factory.getPanel(), 300, 180), "Page " + i, 300, 180);
			tabs.add(pages[i]);
		}
		((WFCTabPage) pages[0]).setVisible(0);
		tabs.setActivePage(3);
		assertEquals(3, tabs.getActivePage());
		((WFCTabPage) pages[0]).setVisible(1);
		tabs.setActivePage(1);
		assertEquals(1, tabs.getActivePage());
	}

	/** A control's popup menu finds its items by name. */
	@Test
	public void popupMenuFindsItemsByName()
	{
		WFCPopupMenu menu = new WFCPopupMenu(factory.getComponent());
		IMenuItem a = UIFactory.getMenuItem("", "Copy", "", 0, true, true, true, 0);
		IMenuItem b = UIFactory.getMenuItem("", "Paste", "", 0, true, true, true, 0);
		menu.add(a);
		// The separator takes index 1 in the menu's count, so "Paste" is at index 2.
		menu.addSeparator();
		menu.add(b);
		assertEquals(3, menu.getMenuItemCount());
		assertEquals(2, menu.getIndex(b.getName()));
		assertSame(b, menu.getItem(2));
	}
}
