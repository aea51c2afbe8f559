/*
 * Tests the grid: the subfile control that paints its rows through the column cells, and
 * GXColumna, which keeps a column's width, visibility, enablement, sorting and looks. Columns are
 * built on a TestParts grid whose log records each call a column makes back on the grid, and most
 * asserts compare that log. The grid helper clears the log once the columns are built, so every
 * test starts with an empty log.
 */
package com.genexus.ui;

import static org.junit.Assert.*;

import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseEvent;
import com.genexus.uifactory.UIFactory;
import com.genexus.uifactory.wfc.WFCGraphics;
import com.genexus.uifactory.wfc.WFCSubfile;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.TraceGraphics;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GridTest
{
	static final IFont FONT = UIFactory.getFont("Arial", 0, 8);

	static TestParts.Grid grid(GUIObject... fields)
	{
		TestParts.Grid g = new TestParts.Grid();
		g.panel = new GXPanel(UIFactory.getPanel(), 300, 200);
		g.columns = new GXColumna[fields.length];
		for (int i = 0; i < fields.length; i++)
			g.columns[i] = new GXColumna(new TestParts.ColumnDef(fields[i], "T" + i, i == 0 ? 100 : 60, FONT), i, g, 300);
		g.log.clear();
		return g;
	}

	/**
	 * A grid of a text and an image column: each row's cells are drawn by the cells' controls,
	 * the row selector shows the selected row grey, an X on the deleted one and an arrow on the
	 * current line, and a row without an image shows none; a paint event redraws only the rows in
	 * its clip; a double click is one action, also for a listener added again.
	 */
	@Test
	public void paintsRowsThroughTheCells()
	{
		TestParts.Grid g = grid(new TestParts.Field(), new TestParts.ImageField());
		TestParts.Row ann = new TestParts.Row("Ann", "logochico1.jpg"), bob = new TestParts.Row("Bob", "logochico1.jpg"), cy = new TestParts.Row("Cy", "");
		g.rows.add(ann);
		g.rows.add(bob);
		g.rows.add(cy);
		bob.selected = true;
		cy.deleted = 1;
		g.currentLine = 1;
		WFCSubfile sf = (WFCSubfile) UIFactory.getSubfile(g.panel, g.columns, g.rows, 0, 0, 200, 100, 20, 4, g);
		g.panel.add(sf);
		g.panel.setShape(sf, 0, 0, 200, 100);

		TraceGraphics t = new TraceGraphics();
		// TraceGraphics records each drawing call as text, so the expected calls can be compared
		// as strings.
		sf.paintElement(new WFCGraphics(t), new java.awt.Rectangle(0, 0, 200, 100));
		String[] expected = {
			"fill 0,93,200,7 8000000f", "fill 0,0,200,1 0",
			// rows start at 21, 39, 57 and 75: selector, arrow or X, then the cells
			"fill 2,23,19,16 8000000f", "polygon 6,26 0", "text Ann 23,22 8000000f", "image 121,22,60,17",
			"fill 2,41,19,16 808080", "fill 21,40,100,17 808080", "text Bob 23,40 808080", "image 121,40,60,17",
			"line 4,61,16,71 0", "line 4,71,16,61 0", "text Cy 23,58 8000000f",
			"fill 21,76,100,17 ffffff", "fill 121,76,60,17 ffffff"};
		// The expected calls must appear in this order, but other calls may come between them; at
		// counts how many have matched.
		int at = 0;
		for (String call : t.calls)
			if (at < expected.length && call.equals(expected[at]))
				at++;
		assertEquals("missing " + (at < expected.length ? expected[at] : "") + " in " + t.calls, expected.length, at);
		// Cy's empty image name means no image is drawn in its row at y 58.
		assertFalse(t.calls.toString().contains("image 121,58"));

		// painted counts each row's paints and is zeroed here, so only the paint event below is
		// counted.
		ann.painted = bob.painted = cy.painted = 0;
		// The clip from y 40 to 70 covers Bob's row (39 to 57) and Cy's (57 to 75) but not Ann's
		// (21 to 39).
		sf.fireEvent("paint", new PaintEvent(new TraceGraphics(), new Rectangle(0, 40, 200, 30)));
		assertEquals("[0, 2, 2]", "[" + ann.painted + ", " + bob.painted + ", " + cy.painted + "]");

		final List<Object> got = new ArrayList<Object>();
		IActionListener a = new IActionListener() { public void actionPerformed(IActionEvent e) { got.add(e.getSource()); } };
		// Adding, removing and adding again leaves one listener, so the double click below adds
		// one entry.
		sf.addActionListener(a);
		sf.removeActionListener(a);
		sf.addActionListener(a);
		sf.addKeyListener(new IKeyListener()
		{
			public void keyPressed(IKeyEvent e) { got.add("key " + e.getKeyCode()); }
			public void keyTyped(IKeyEvent e) {}
			public void keyReleased(IKeyEvent e) {}
		});
		sf.fireEvent("doubleClick", new Event());
		sf.fireEvent("keyDown", new KeyEvent(40));
		// The action's source is the subfile itself, and key listeners get the key code.
		assertEquals("[" + sf + ", key 40]", got.toString());
	}

	/** A column's width follows the grid's; restoring never grows it past its design. */
	@Test
	public void columnWidthsAndFlags()
	{
		TestParts.Field f = new TestParts.Field(), pair = new TestParts.Field();
		TestParts.Grid g = grid(f);
		GXColumna c = g.columns[0];
		c.setPairComponent(pair);
		// Width 450 over the grid's design of 300 scales the 100-wide column to 150.
		g.width = 450;
		assertEquals(150, c.getInternalWidth());
		c.restoreWidth(80);
		// A second restore to the same width adds nothing to the log, which holds a single round
		// of calls.
		c.restoreWidth(80);
		assertEquals("[setWidthToCols, hideEdit, repaint, showEdit]", g.log.toString());
		// Restoring sets the width on both the field and its pair.
		assertEquals(80, f.props.get("width"));
		assertEquals(80, pair.props.get("width"));
		// restoreWidth never goes past the 100 design width, but setWidth does.
		c.restoreWidth(200);
		assertEquals(100, c.getWidth());
		c.setWidth(200);
		assertEquals(200, c.getWidth());

		g.log.clear();
		assertTrue(c.isAccepted());
		c.setEnabled(true);
		c.setEnabled(0);
		// setEnabled(0) turns off both accepted and enabled.
		assertFalse(c.isAccepted() || c.isEnabled());
		c.setEnabledFlag(true);
		g.current = new TestParts.Row("x");
		g.noaccept = true;
		// The column is enabled again, but the grid's noaccept for the current row still makes it
		// not accepted.
		assertFalse(c.isAccepted());
		assertEquals("[setEnabled 0 true, setEnabled 0 false, noaccept 0 true]", g.log.toString());

		TestParts.ColumnDef hidden = new TestParts.ColumnDef(new TestParts.Field(), "H", 50, FONT);
		hidden.visible = false;
		g.log.clear();
		GXColumna h = new GXColumna(hidden, 1, g, 300);
		// A hidden column still logs setWidthToCols when it is built.
		assertEquals("[setWidthToCols]", g.log.toString());
		assertFalse(h.isVisible() || h.isShowing() || h.getGXVisible() != 0);
		h.alwaysshow();
		assertTrue(h.isVisible() && h.isShowing() && h.getGXVisible() == 1);
		h.alwaysshow(new java.math.BigDecimal("0.5"));
		h.setGXVisible(1);
		assertTrue(h.isVisible() && h.isShowing());
		assertTrue(g.log.toString().endsWith("repaint, repaint, setWidthToCols, showDeletedColumn 1]"));
		c.setVisible(false);
		assertEquals(20, g.placed);
	}

	/** Sorting, titles, alignment, fonts, the combo pair, clicks and the mouse wheel. */
	@Test
	public void columnEventsAndLooks()
	{
		TestParts.Field f = new TestParts.Field(), pair = new TestParts.Field();
		TestParts.ComboField combo = new TestParts.ComboField();
		TestParts.Grid g = grid(f, new TestParts.ImageField(), combo);
		GXColumna c = g.columns[0];
		c.setPairComponent(pair);
		g.columns[2].setPairComponent((GUIObject) combo.clone());
		// Setting the clone as pair leaves the combo's observable with one observer.
		assertEquals(1, ((GXComboBox) combo.getGXComponent()).getObservable().countObservers());
		assertEquals("[0, 1, 0]", "[" + c.getAlignment() + ", " + g.columns[1].getAlignment() + ", " + g.columns[2].getAlignment() + "]");

		c.sort();
		c.sort();
		c.sort(0);
		c.sort(5);
		c.setTitle("Name");
		c.setFontBold(1);
		f.mouse.mouseWheel(delta(-120));
		f.mouse.mouseWheel(delta(0));
		f.mouse.mouseWheel(delta(120));
		// For the four sort calls the log shows true, false, true, false. A wheel delta of -120
		// logs moveTo 1, 0 logs nothing, and 120 logs moveTo 3.
		assertEquals("[sort 0 true, sort 0 false, sort 0 true, sort 0 false, paintTitle 0, paintColumn 0, moveTo 1, moveTo 3]", g.log.toString());
		// Bold set on the column is copied to its pair.
		assertEquals(1, pair.getFontBold());
		assertEquals(1, c.getFontBold());

		final List<Object> got = new ArrayList<Object>();
		c.addActionListener(new IActionListener() { public void actionPerformed(IActionEvent e) { got.add(e.getSource()); } });
		f.mouse.mouseClicked(delta(0));
		assertEquals(1, got.size());
		// The action's source is the field's component, which the column recognises as one of its
		// own.
		assertSame(f.getIComponent(), got.get(0));
		assertTrue(c.isEventSource((IComponent) got.get(0)));
	}

	static IMouseEvent delta(final int d)
	{
		// A mouse event that carries only a wheel delta, used here for both wheel and click calls.
		return new IMouseEvent() { public int getWheelDelta() { return d; } };
	}
}
