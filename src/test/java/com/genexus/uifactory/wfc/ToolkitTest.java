package com.genexus.uifactory.wfc;

import static org.junit.Assert.*;

import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.wpasswordprompter;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IUIFactory;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.WFCException;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Font;
import com.ms.win32.MSG;
import com.ms.win32.User32;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;

/**
 * The toolkit's services: dialogs, fonts, colours, the screen, images and icons, the message
 * queue and the UI thread, and the password prompt.
 */
public class ToolkitTest
{
	private static final IUIFactory factory = FramesTest.factory;

	@After
	public void closeAll()
	{
		// This reuses FramesTest's cleanup, which also disposes the MDI frame.
		new FramesTest().closeAll();
	}

	/** Message boxes answer 1 for yes and 2 for no. */
	@Test
	public void dialogs()
	{
		TestWindow w = TestWindow.open("d", null);
		// A one-button box answers 1.
		assertEquals(1, factory.getDialogBox(w, "Orders", "Saved", "Ok", null, 0));
		assertEquals(1, factory.getDialogBox(w, "Orders", "Delete?", "Yes", "No", 0));
		// With a null owner and a last argument of 1, the answer is 2, no.
		assertEquals(2, factory.getDialogBox(null, "Orders", "Delete?", "Yes", "No", 1));
	}

	/** Fonts from GX style bits, font attributes changed one at a time, and colours. */
	@Test
	public void fontsAndColours()
	{
		// Style bits 1 | 4 give bold and underline without italic. Size 9 comes out as 9.5.
		IFont f = UIFactory.getFont("Arial", 1 | 4, 9);
		Font peer = (Font) f.getUIPeer();
		assertTrue(peer.getBold() && peer.getUnderline() && !peer.getItalic());
		assertEquals(9.5, peer.getSize(), 0);
		assertTrue(factory.getFontHeight(f) > factory.getFontWidth(f));
		IComponent c = factory.getComponent();
		c.setIFont(f);
		// Each call changes one attribute: bold stays from f while italic is added, and then the
		// size becomes 12.
		UIFactory.setFontItalic(c, 1);
		UIFactory.setFontSize(c, 12);
		Font now = (Font) c.getIFont().getUIPeer();
		assertTrue(now.getBold() && now.getItalic());
		assertEquals(12, now.getSize(), 0);
		assertEquals(0x80000008, UIFactory.getColor(8));
		assertEquals(0x102030, factory.getColor(0x10, 0x20, 0x30) & 0xFFFFFF);
	}

	/** Images come from the class path, a file or a URL; icons from the class path or a file. */
	@Test
	public void imagesAndIcons() throws Exception
	{
		assertNotNull(WFCUIFactory.getImage("logochico1.jpg"));
		// A blank name gives null rather than an exception.
		assertNull(WFCUIFactory.getImage("  "));
		// This is a 3x2 PNG with one pixel set, served from a temp file deleted at exit and from
		// HTTP.
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		img.setRGB(1, 1, 0x336699);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		File file = File.createTempFile("img", ".png");
		file.deleteOnExit();
		Files.write(file.toPath(), png.toByteArray());
		Bitmap fromFile = WFCUIFactory.getImage(file.getPath());
		assertEquals(3, fromFile.getSize().x);
		assertEquals(0x336699, fromFile.getGraphics().getPixel(1, 1).getRGB() & 0xFFFFFF);

		// Port 0 takes any free port. Every path gets the same PNG, and the finally stops the
		// server even when the assertion fails.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", x -> {
			x.sendResponseHeaders(200, png.size());
			x.getResponseBody().write(png.toByteArray());
			x.close();
		});
		server.start();
		try
		{
			assertEquals(2, WFCUIFactory.getImage("http://localhost:" + server.getAddress().getPort() + "/a.png").getSize().y);
		}
		finally
		{
			server.stop(0);
		}
		assertNotNull(WFCUIFactory.getIcon("/logochico1.jpg"));
		assertNotNull(WFCUIFactory.getIcon(file.getPath()));
		try
		{
			// A missing icon throws WFCException, unlike getImage, which gives null for a blank
			// name.
			WFCUIFactory.getIcon("missing.ico");
			fail();
		}
		catch (WFCException e)
		{
		}
	}

	/** doEvents and processPaintMessages take at most 20 queued messages each. */
	@Test
	public void messagePumps()
	{
		MSG msg = new MSG();
		// With flag 1 (PM_REMOVE) PeekMessage empties the queue, so only this test's messages
		// count. Flag 0 only looks.
		while (User32.PeekMessage(msg, 0, 0, 0, 1))
			;
		for (int i = 0; i < 25; i++)
		{
			User32.LockWindowUpdate(1);
			User32.LockWindowUpdate(0);
		}
		// 25 is more than the 20 doEvents takes, so messages must remain for processPaintMessages
		// to clear.
		UIFactory.doEvents();
		assertTrue(User32.PeekMessage(msg, 0, 0, 0, 0));
		factory.processPaintMessages();
		assertFalse(User32.PeekMessage(msg, 0, 0, 0, 0));
	}

	/**
	 * A control's thread runs its event loop; calls handed to it run there, and a call with no
	 * control and no window runs at once.
	 */
	@Test
	public void eventThread() throws Exception
	{
		Control[] made = new Control[1];
		CountDownLatch ready = new CountDownLatch(1), done = new CountDownLatch(1);
		Thread ui = new Thread(() -> {
			// The control is made on the ui thread, so that thread owns it. The main thread is
			// then not its event thread.
			made[0] = new Control();
			ready.countDown();
			factory.loopEvents(null);
		});
		ui.start();
		ready.await();
		assertFalse(UIFactory.isEventDispatchThread(made[0]));
		Thread[] ran = new Thread[2];
		UIFactory.invokeInEventThread(made[0], () -> {
			ran[0] = Thread.currentThread();
			done.countDown();
		});
		// The timeout makes a missed dispatch fail the test rather than hang it.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertSame(ui, ran[0]);
		// exitThread ends the loop in loopEvents, so the thread finishes.
		UIFactory.invokeInEventThread(made[0], () -> Application.exitThread());
		ui.join(5000);
		assertFalse(ui.isAlive());
		// With no control and no window, the call runs at once on the caller.
		UIFactory.invokeInEventThread(null, () -> ran[1] = Thread.currentThread());
		assertSame(Thread.currentThread(), ran[1]);
	}

	/** The password prompt is shown modal, its fields placed, on the MDI frame's thread when there is one. */
	@Test
	public void passwordPrompt() throws Exception
	{
		// promptPassword blocks in its modal loop. This post, queued first, runs inside that loop
		// and presses Cancel.
		Application.post(Thread.currentThread(), () -> cancel());
		wpasswordprompter inline = factory.promptPassword(1);
		assertFalse(((Control) inline.getFrame().getUIPeer()).getVisible());
		// The focused field is 150 wide.
		assertEquals(150, ((Control) inline.getFocusManager().getCurrent()).getWidth());

		CountDownLatch ready = new CountDownLatch(1);
		Thread ui = new Thread(() -> {
			WFCMDIFrame.getInstance();
			ready.countDown();
			factory.loopEvents(null);
		});
		ui.start();
		ready.await();
		// This polls up to 500 times 10 ms, which is 5 s, for the prompter to become lastCaller,
		// and then cancels it on the ui thread that owns the MDI frame.
		new Thread(() -> {
			for (int i = 0; i < 500 && !(GXWorkpanel.lastCaller() instanceof wpasswordprompter); i++)
				LockSupport.parkNanos(10000000);
			Application.post(ui, () -> cancel());
		}).start();
		wpasswordprompter onUi = factory.promptPassword(2);
		// Each call makes a new prompter.
		assertNotSame(inline, onUi);
		assertFalse(((Control) onUi.getFrame().getUIPeer()).getVisible());
		Application.post(ui, () -> Application.exitThread());
		ui.join(5000);
	}

	/** Presses the open prompt's Cancel, from the prompt's own thread. */
	private static void cancel()
	{
		((Control) GXWorkpanel.lastCaller().getCancelButton().getIComponent().getUIPeer()).fireEvent("click", new Event());
	}
}
