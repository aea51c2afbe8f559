/*
 * Opens the About window through its generated class, checks the frame's size, title, captions,
 * image, rectangle and focus, then clicks Ok and checks that the window is cleaned up and hidden.
 */
package com.genexus.ui;

import static org.junit.Assert.*;

import com.genexus.uifactory.wfc.WFCGXImage;
import com.genexus.uifactory.wfc.WFCGXLabel;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import org.junit.Test;

public class waboutTest
{
	/**
	 * The About window opened through the UI factory shows its 302x138 frame, labels, logo and
	 * rectangle, and its Ok button closes it.
	 */
	@Test
	public void showsAndClosesOnOk()
	{
		wabout about = new wabout(0);
		about.execute();
		// The frame's peer is a WFC Form only after execute has shown the window.
		Form frame = (Form) about.getFrame().getUIPeer();
		assertTrue(frame.getVisible());
		assertEquals(302, frame.getClientSize().x);
		assertEquals(138, frame.getClientSize().y);
		assertEquals("About", frame.getText());
		assertEquals("Generator Build 10.2.69560", ((WFCGXLabel) about.lblLbl2).getCaption());
		assertEquals("Using WFC, com.sun.corba.ee.impl.orb.ORBImpl", ((WFCGXLabel) about.lblLbl3).getCaption());
		assertEquals("logochico1.jpg", ((WFCGXImage) about.imgimg4).getBitmap());
		assertNotNull(about.rctrct3);
		Control ok = (Control) about.bttCancel.getIComponent().getUIPeer();
		// The Ok button must hold focus when the window opens.
		assertTrue(ok.getFocused());

		// The click goes through the peer as a user's would; cleanedUp and the hidden frame show
		// the close path ran.
		ok.fireEvent("click", new Event());
		assertTrue(about.cleanedUp);
		assertFalse(frame.getVisible());
	}
}
