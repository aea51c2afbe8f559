package com.genexus.gx.deployment;

import static org.junit.Assert.*;

import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import org.junit.Test;

public class waboutTest
{
	/**
	 * The About window with the default menu bar: its frame holds the menu above the 302x138
	 * client area, and Ok closes it.
	 */
	@Test
	public void showsWithMenuAndClosesOnOk()
	{
		wabout about = new wabout(0);
		about.execute();
		Form frame = (Form) about.getFrame().getUIPeer();
		assertNotNull(frame.getMenu());
		assertEquals(4, frame.getMenu().getMenuItemCount());
		assertEquals(302, frame.getClientSize().x);
		// The frame's client area includes the menu bar, so the height is 138 + 19 = 157.
		assertEquals(138 + 19, frame.getClientSize().y);

		((Control) about.bttCancel.getIComponent().getUIPeer()).fireEvent("click", new Event());
		assertFalse(frame.getVisible());
		// Closing with Ok removes every control from the frame.
		assertEquals(0, frame.getControlCount());
	}
}
