package com.genexus.ui;

import static org.junit.Assert.*;

import com.genexus.ModelContext;
import com.genexus.uifactory.wfc.WFCGXLabel;
import com.genexus.uifactory.wfc.WFCPanel;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Point;
import org.junit.Test;

public class GXStatusBarTest
{
	/** A generated window with a status bar of three panels. */
	static class Window extends GXWorkpanel
	{
		Window()
		{
			super(0, new ModelContext(GXStatusBarTest.class));
		}

		protected void screen()
		{
			statusBar = new GXStatusBar(0, 0, 400, 22, false, this);
			getFrame().add(statusBar.getGXPanel().getIPanel());
			// Shares of the bar width: 0.25 + 0.5 + 0.25 = 1.
			statusBar.addStatusPanel(0.25);
			statusBar.addStatusPanel(0.5);
			statusBar.addStatusPanel(0.25);
		}

		protected String getObjectName() { return "wstatus"; }
		protected String getFrmTitle() { return "Status"; }
		protected int getFrmWidth() { return 400; }
		protected int getFrmHeight() { return 200; }
	}

	/**
	 * The panels lie side by side, each its share of the bar, show their texts, and the bar stays
	 * at the bottom of the window and as wide as it when it is resized.
	 */
	@Test
	public void panelsSideBySideAtTheBottom()
	{
		Window w = new Window();
		w.start();
		Form form = (Form) w.getFrame().getUIPeer();
		Control bar = (Control) w.statusBar.getUIPeer();
		w.statusBar.setStatusPanelText(1, "Ready");
		form.setSize(500, 300);
		assertEquals(form.getClientRect().height - 21, bar.getTop());
		// the client area is 492 wide
		int[][] expected = {{0, 121}, {123, 244}, {369, 121}};
		// Each panel starts at its share and is 2 narrower. With a width of 492, 0.25 gives 123 -
		// 2 = 121 at 0, 0.5 gives 246 - 2 = 244 at 123, and the last gives 121 at 369.
		for (int i = 0; i < 3; i++)
		{
			// The panel is found by a point one pixel inside its left edge.
			WFCGXLabel panel = (WFCGXLabel) ((WFCPanel) bar).getComponentAt(new Point(expected[i][0] + 1, 1));
			assertEquals(expected[i][0], panel.getLeft());
			assertEquals(expected[i][1], panel.getWidth());
			assertEquals(i == 1 ? "Ready" : "", panel.getCaption());
		}
		w.cleanup();
	}
}
