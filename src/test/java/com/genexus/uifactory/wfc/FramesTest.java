package com.genexus.uifactory.wfc;

import static org.junit.Assert.*;

import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IUIFactory;
import com.ms.wfc.app.Application;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

/**
 * Frames: the windows of the workpanels, the window registry, MDI children and the MDI frame.
 */
public class FramesTest
{
	/** The factory UIFactory installs, for the jobs the facade does not forward. */
	static final IUIFactory factory = new WFCUIFactory();

	/**
	 * Runs after every test: it ends every workpanel and disposes the MDI frame. It then clears
	 * the static instance, so the next test's getFrame(false, true) finds no frame left from this
	 * one.
	 */
	@After
	public void closeAll()
	{
		GXWorkpanel.cleanupAll();
		if (WFCMDIFrame.instance != null)
			WFCMDIFrame.instance.dispose();
		WFCMDIFrame.instance = null;
	}

	/**
	 * A workpanel's window: titled, sized to its client area, its main panel auto-scrolled in it,
	 * the window state applied when shown; closing it hides it.
	 */
	@Test
	public void windowOpensAndCloses()
	{
		// The consumer runs in screen() before the window is shown, so state 2 is set before the
		// show applies it.
		TestWindow w = TestWindow.open("orders", t -> ((WFCFrame) t.getFrame()).setGXWindowState(2));
		WFCFrame f = w.frame();
		assertTrue(f.getVisible());
		assertEquals(2, f.getWindowState());
		assertEquals("orders window", f.getTitle());
		// 300x200 is what TestWindow's getFrmWidth and getFrmHeight give.
		assertEquals(300, f.getClientSize().x);
		assertEquals(200, f.getClientSize().y);
		assertSame(f, w.wfcPanel().getParent());
		assertEquals(ScrollPanel.AUTO_SCROLL, w.wfcPanel().getMode());
		w.close();
		assertFalse(f.getVisible());
	}

	/** The close box ends the window's workpanel. */
	@Test
	public void closeBoxEndsTheWorkpanel()
	{
		// This is the only open window, so a null lastCaller shows that closing the frame ended
		// its workpanel.
		TestWindow.open("orders", null).frame().close();
		assertNull(GXWorkpanel.lastCaller());
	}

	/** With client.mdiForms on, a workpanel's window is an MDI child. */
	@Test
	public void mdiFormsSettingMakesMdiChildren()
	{
		// This is a global setting. The finally resets it to "false" so later tests get plain
		// windows.
		com.genexus.Application.getSettings().setProperty("client.mdiForms", "true");
		try
		{
			assertNotNull(TestWindow.open("orders", null).frame().getMDIParent());
		}
		finally
		{
			com.genexus.Application.getSettings().setProperty("client.mdiForms", "false");
		}
	}

	/** A window that runs past the working area is shrunk to it, then widened by a scroll bar. */
	@Test
	public void windowPastTheWorkingAreaIsShrunk()
	{
		WFCFrame f = TestWindow.open("wide", null).frame();
		f.setSizeAndPosition(900, 10, 400, 100, null);
		// Expect 135, far below the 400 asked for: 1024 - 900 - 5 = 119 after shrinking, plus the
		// 16 the scroll bar adds.
		assertEquals(1024 - 900 - 5 + 16, f.getWidth());
	}

	/** Open windows are found and focused by their object name (less its first letter). */
	@Test
	public void registryFindsWindowsByObjectName()
	{
		TestWindow orders = TestWindow.open("orders", null);
		TestWindow.open("clients", null);
		// The first letter is dropped, so "Xorders" names the object "orders".
		assertTrue(factory.isObjectOpened("Xorders"));
		assertTrue(factory.objectSetFocus("Xorders"));
		assertTrue(orders.frame().getFocused());
		orders.close();
		assertFalse(factory.isObjectOpened("Xorders"));
		assertFalse(factory.objectSetFocus("Xorders"));
	}

	/** A modal window disables its owner and holds its caller until it is closed. */
	@Test
	public void modalWindowHoldsItsOwnerUntilClosed()
	{
		TestWindow owner = TestWindow.open("owner", null);
		TestWindow dialog = new TestWindow("dialog", true, null);
		boolean[] ownerEnabled = {true};
		// The post runs inside the modal loop that show() enters. Queued before show(), it reads
		// the owner's state while the dialog is up and then closes it. The array lets the lambda
		// hand the value out.
		Application.post(Thread.currentThread(), () -> {
			ownerEnabled[0] = owner.frame().getEnabled();
			dialog.close();
		});
		dialog.show();
		assertFalse(ownerEnabled[0]);
		assertTrue(owner.frame().getEnabled());
		assertFalse(dialog.frame().getVisible());
	}

	/**
	 * A frame made from a title alone carries that title. removeAll leaves it with no controls.
	 */
	@Test
	public void frameByTitleAndRemoveAll()
	{
		WFCFrame f = (WFCFrame) factory.getFrame("Report");
		assertEquals("Report", f.getTitle());
		f.add(factory.getButton("Ok"));
		f.removeAll();
		assertEquals(0, f.getControlCount());
	}

	/**
	 * MDI children live in the one MDI frame: its title, toolbar and status bar come from them, it
	 * lists, finds, focuses and arranges them; a child with no toolbar takes the toolbar off.
	 */
	@Test
	public void mdiChildrenShareTheMdiFrame()
	{
		// The first MDI child makes the MDI frame.
		WFCChildFrame a = (WFCChildFrame) factory.getFrame(false, true);
		WFCChildFrame b = (WFCChildFrame) factory.getFrame(false, true);
		WFCMDIFrame mdi = (WFCMDIFrame) factory.getMDIFrame();
		assertSame(mdi, a.getMDIParent());
		assertTrue(mdi.getVisible());
		assertEquals(2, mdi.getWindowState());
		a.setTitle("Orders");
		b.setTitle("Clients");
		// The frame shows a's title, though b was titled after it.
		assertEquals("Orders", mdi.getText());
		assertEquals(Arrays.asList("Orders", "Clients"), Arrays.asList(mdi.listWindows()));
		a.setObjectName("orders");
		assertTrue(factory.isObjectOpened("Xorders"));
		// Upper case still finds "orders".
		assertTrue(factory.objectSetFocus("XORDERS"));
		// b has no object name, so its title "Clients" does not make it findable.
		assertFalse(factory.isObjectOpened("Xclients"));

		IToolBar tb = factory.getToolBar(null);
		a.setToolBar(tb);
		assertSame(mdi, ((WFCToolBar) tb).getParent());
		IPanel status = factory.getPanel();
		a.addStatusBar(status, "South");
		assertSame(mdi, ((WFCPanel) status).getParent());
		assertEquals(2, ((WFCPanel) status).getDock());

		mdi.setClientSize(new Point(800, 600));
		b.setSizeAndPosition(0, 0, 400, 300, null);
		// A 400x300 child in an 800x600 client is centred: (800 - 400) / 2 = 200 and (600 - 300) /
		// 2 = 150.
		assertEquals(200, b.getLeft());
		assertEquals(150, b.getTop());
		b.setVisible(true);
		// Showing b, which has no toolbar, takes a's toolbar off the MDI frame.
		assertNull(((WFCToolBar) tb).getParent());
		a.setVisible(true);
		a.doMDILayout(2);
		// Layout 2 moves b from the centred top of 150 to 20.
		assertEquals(20, b.getTop());
	}

	/**
	 * Closing the MDI frame closes every window unless closing was disabled; its background bitmap
	 * is painted on the MDI client.
	 */
	@Test
	public void mdiFrameClosingAndBitmap()
	{
		factory.getFrame(false, true);
		WFCMDIFrame mdi = WFCMDIFrame.instance;
		factory.disableMDIClose();
		mdi.close();
		assertTrue(mdi.getVisible());

		assertEquals(0, mdi.setMDIBitmap("logochico1.jpg", 1));
		assertNotNull(mdi.image);
		PaintEvent paint = new PaintEvent(mdi.createGraphics(), new Rectangle(0, 0, 10, 10));
		mdi.getMDIClient().fireEvent("paint", paint);
		mdi.getMDIClient().fireEvent("paint", paint);

		// The instance is dropped without disposing it, so getFrame makes a fresh MDI frame, and
		// that frame's close is not disabled.
		WFCMDIFrame.instance = null;
		factory.getFrame(false, true);
		TestWindow w = TestWindow.open("orders", null);
		WFCMDIFrame.instance.close();
		assertFalse(w.frame().getVisible());
	}
}
