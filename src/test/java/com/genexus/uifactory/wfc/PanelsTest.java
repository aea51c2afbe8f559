package com.genexus.uifactory.wfc;

import static org.junit.Assert.*;

import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Image;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.TraceGraphics;
import com.ms.wfc.win32.Windows;
import org.junit.After;
import org.junit.Test;

/**
 * Panels: controls and lightweight components on a window's panel, their placement, fill-parent
 * colours, tooltips, scroll bars, and the layout manager.
 */
public class PanelsTest
{
	/**
	 * These fields are set from the lambda in open(), which cannot assign locals.
	 */
	private ILabel label;
	private IGXButton button;

	@After
	public void closeAll()
	{
		GXWorkpanel.cleanupAll();
	}

	/**
	 * With buttonTop 500 the button lies below the 200 high panel, which then needs a vertical
	 * scroll bar.
	 */
	private TestWindow open(int buttonTop)
	{
		return TestWindow.open("panel", t -> {
			UIFactory.getGXRectangle(t.panel, 1, 0, 100, 200, 80, 0xFF0000, UIFactory.getColor(8), 2);
			label = UIFactory.getLabel(t.panel, "Name", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", 0, 8), false, 0, 10, 20, 60, 13);
			button = UIFactory.getGXButton(t.panel, "Ok", 100, buttonTop, 70, 23, UIFactory.getFont("MS Sans Serif", 0, 8));
		});
	}

	/** Controls join the panel's controls, lightweights are its own; both are placed, read and removed through it. */
	@Test
	public void panelHoldsAndPlacesControlsAndLightweights()
	{
		TestWindow w = open(20);
		WFCPanel p = w.wfcPanel();
		Control ok = (Control) button.getIComponent().getUIPeer();
		assertSame(p, ok.getParent());
		w.panel.setShape(button.getIComponent(), 5, 6, 70, 23);
		assertEquals(6, w.panel.getComponentTop(button.getIComponent()));
		w.panel.setComponentLeft(label, 30);
		// The label at left 30, width 60, top 20, height 13 covers x 30 to 90 and y 20 to 33.
		// Point (35, 25) hits it, and (15, 25) lies left of it.
		assertSame(label, p.getComponentAt(new Point(35, 25)));
		assertNull(p.getComponentAt(new Point(15, 25)));
		assertEquals(30, p.getComponentLeft(label));
		w.panel.remove(label);
		assertNull(p.getComponentAt(new Point(35, 25)));
	}

	/** A fill-parent control takes the colour of the rectangle under it, else the panel's. */
	@Test
	public void fillParentFollowsWhatLiesUnder()
	{
		TestWindow w = open(20);
		WFCCheckbox onRect = new WFCCheckbox(w.panel, "on");
		WFCCheckbox onPanel = new WFCCheckbox(w.panel, "off");
		w.panel.add(onRect);
		w.panel.add(onPanel);
		// onRect at (10, 110) lies on the red rectangle. onPanel at (250, 20) lies on bare panel.
		w.panel.setShape(onRect, 10, 110, 50, 17);
		w.panel.setShape(onPanel, 250, 20, 40, 17);
		onRect.setFillParent(true);
		onPanel.setFillParent(true);
		// The mask keeps only the low 24 bits, the RGB.
		assertEquals(0xFF0000, onRect.getBackColor().getRGB() & 0xFFFFFF);
		// The colour is set after setFillParent, so the control must follow a later change of the
		// panel colour.
		w.wfcPanel().setIBackground(0x00FF00);
		assertEquals(0x00FF00, onPanel.getIBackground() & 0xFFFFFF);
	}

	/** The tooltip of the lightweight under the mouse is shown, and cleared when the mouse leaves. */
	@Test
	public void lightweightTooltipFollowsTheMouse()
	{
		TestWindow w = open(20);
		WFCPanel p = w.wfcPanel();
		((WFCGXLabel) label).setTooltip("The name");
		// (15, 25) is over the label, still at (10, 20). (250, 190) is over no lightweight with a
		// tooltip, so the tip becomes "".
		p.fireEvent("mouseMove", new MouseEvent(0, 0, 15, 25, 0));
		assertEquals("The name", w.frame().getLightweightTooltip().getToolTip(p));
		p.fireEvent("mouseMove", new MouseEvent(0, 0, 250, 190, 0));
		assertEquals("", w.frame().getLightweightTooltip().getToolTip(p));

		// Once moved into a plain Form, which has no lightweight tooltip, a mouse move must not
		// throw. There is no assertion beyond that.
		Form plain = new Form();
		plain.add(p);
		p.fireEvent("mouseMove", new MouseEvent(0, 0, 15, 25, 0));
	}

	/** The main panel shows the scroll bar its content needs, and scrolls by lines. */
	@Test
	public void mainPanelScrollsItsContent()
	{
		WFCPanel p = open(500).wfcPanel();
		assertTrue(p.isVScrollVisible());
		assertFalse(p.isHScrollVisible());
		p.sendMessage(Windows.WM_VSCROLL, Windows.SB_LINEDOWN, 0);
		// One line down scrolls 5 pixels, seen both in the offset and in dy.
		assertEquals(-5, p.getScrollOffset().y);
		assertEquals(-5, p.dy);
	}

	/** A double-buffered panel paints through a buffer of its size, also when buffering was off at its last resize. */
	@Test
	public void doubleBufferIsRemadeAfterAResizeWithoutIt()
	{
		WFCPanel p = open(20).wfcPanel();
		p.getHandle();
		p.setDoubleBuffer(true);
		p.setSize(250, 150);
		// The last resize, to 200x100, happens with buffering off, so the 250x150 buffer is stale.
		// The paint must still draw an image of 200x100.
		p.setDoubleBuffer(false);
		p.setSize(200, 100);
		p.setDoubleBuffer(true);
		Point[] drawn = new Point[1];
		p.fireEvent("paint", new PaintEvent(new TraceGraphics() {
			public void drawImage(Image img, int x, int y) { drawn[0] = img.getSize(); }
		}, new Rectangle(0, 0, 200, 100)));
		assertEquals(200, drawn[0].x);
		assertEquals(100, drawn[0].y);
	}

	/** The layout manager places a panel's components and removes its controls. */
	@Test
	public void layoutManagerPlacesAndRemoves()
	{
		TestWindow w = open(20);
		// The layout manager comes from the factory itself, as UIFactory does not forward it.
		ILayoutManager layout = FramesTest.factory.getLayoutManager(w.panel.getIPanel(), 0, 0);
		WFCLayoutManager m = (WFCLayoutManager) layout;
		m.setShape(label, 1, 2, 3, 4);
		m.setShape(button.getIComponent(), 5, 6, 7, 8);
		// The label is a lightweight, so its top is read from it. The button is a Control, so its
		// height is read from the Control.
		assertEquals(2, ((WFCGXLabel) label).getTop());
		assertEquals(8, ((Control) button.getIComponent()).getHeight());
		m.removeAllComponents();
		assertEquals(0, w.wfcPanel().getControlCount());
	}
}
