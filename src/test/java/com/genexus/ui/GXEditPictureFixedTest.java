/*
 * Tests the fixed-picture edit control, where each picture character either takes a typed key or
 * is a literal kept in the text. The helpers build a bare control on a factory text field, replay
 * keys as keyDown events, and parse dates in GXutil's default zone, so expected dates match the
 * ones the control builds. Tests that change application settings restore them in finally, because
 * all tests in the JVM share those settings.
 */
package com.genexus.ui;

import static org.junit.Assert.*;

import com.genexus.Application;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;
import com.genexus.uifactory.wfc.WFCTextField;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.KeyEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

public class GXEditPictureFixedTest
{
	/**
	 * Short names for the type constants, which the case tables store as text.
	 */
	static final int NUM = GXTypeConstants.NUMERIC, CHR = GXTypeConstants.CHAR, DATE = GXTypeConstants.DATE, DTIME = GXTypeConstants.DATETIME;

	/** Keys as the user presses them: '<' Backspace, '>' Delete, '^' caret home, '~' select all. */
	static void type(WFCTextField f, String keys)
	{
		for (char c : keys.toCharArray())
		{
			if (c == '^')
				f.setCaretPosition(0);
			else if (c == '~')
				f.selectAllLeft();
			else
				f.fireEvent("keyDown", new KeyEvent(c == '<' ? 8 : c == '>' ? 46 : c));
		}
	}

	static GXEditPictureFixed edit(String picture, int type, String text)
	{
		GXEditPictureFixed e = new GXEditPictureFixed(UIFactory.getTextField(null, 0, 0, picture.length(), 0, 0, 0), picture, type);
		// Null keeps the text the control started with.
		if (text != null)
			e.editBox.setText(text);
		return e;
	}

	static Date date(String s) throws Exception
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Parsing in GXutil's zone keeps the expected dates equal to those the control builds.
		f.setTimeZone(GXutil.defaultTimeZone);
		return f.parse(s);
	}

	/**
	 * A date field made through the factory: focus selects it all, typing fills the places and
	 * skips the literals, and losing the focus writes the year with four digits.
	 */
	@Test
	public void typesADateThroughTheField()
	{
		GXEdit edit = new GXEdit(10, "99/99/9999", DATE);
		WFCTextField field = (WFCTextField) edit.getIComponent();
		Control other = new Control();
		// A fresh date field shows only the literals, with a blank in every place.
		assertEquals("  /  /    ", field.getText());
		field.setText("01/01/2000");
		field.focus();
		// Six digits fill the month, the day and the first two year places. The caret skips each
		// slash and ends at 8, before the two unused year places.
		type(field, "122524");
		assertEquals("12/25/24  ", field.getText());
		assertEquals(8, field.getCaretPosition());
		// Moving the focus to another control runs the focus-lost fix, which expands 24 to 2024.
		other.focus();
		assertEquals("12/25/2024", field.getText());
	}

	@Test
	public void typingRules()
	{
		// Each row is picture, type, keys, expected text and expected caret. For example, "99/99"
		// with 1234< types 12/34, then Backspace blanks the 4 and leaves the caret at 4. With
		// 1234^>, Home then Delete blanks only the first place and nothing shifts. In "1x2" the x
		// is ignored in a 9 place. In "99" the third digit is dropped once the places are full.
		String[][] cases = {
			// picture, type, keys, text, caret
			{"99/99/9999", "" + DATE, "1x2", "12/  /    ", "3"},
			{"(999) 999-9999", "" + CHR, "5551234567", "(555) 123-4567", "14"},
			{"!!-99", "" + CHR, "AB12", "AB-12", "5"},
			{"99", "" + NUM, "123", "12", "2"},
			{"99/99", "" + CHR, "1234<", "12/3 ", "4"},
			{"99/99", "" + CHR, "123<<", "1 /  ", "1"},
			{"99/99", "" + CHR, "1234^>", " 2/34", "0"},
			{"(999)", "" + CHR, "123>", "(123)", "4"},
			{"(999)", "" + CHR, "1<<", "(   )", "1"},
			{"99/99", "" + CHR, "1234~>", "  /  ", "0"},
			{"99/99", "" + CHR, "1234~7", "7 /  ", "1"},
		};
		for (String[] c : cases)
		{
			GXEditPictureFixed e = edit(c[0], Integer.parseInt(c[1]), null);
			type((WFCTextField) e.editBox, c[2]);
			// The message names the picture and keys, so a failing row can be found.
			assertEquals(c[0] + " " + c[2], c[3], e.editBox.getText());
			assertEquals(c[0] + " " + c[2], Integer.parseInt(c[4]), e.editBox.getCaretPosition());
		}
	}

	/**
	 * With blank empty dates the literals come back while typing; with field exit 3 the last
	 * place typed moves the focus to the window's next field.
	 */
	@Test
	public void blankDatesAndFieldExit()
	{
		// A minimal window with an empty screen; it only supplies a focus manager for the two
		// fields.
		GXWorkpanel w = new GXWorkpanel(0, new ModelContext(getClass()))
		{
			protected void screen() {}
			protected String getObjectName() { return "wtest"; }
			protected String getFrmTitle() { return "test"; }
			protected int getFrmWidth() { return 200; }
			protected int getFrmHeight() { return 100; }
		};
		Application.getSettings().setProperty("client.blankEmptyDate", "true");
		Application.getSettings().setProperty("client.fieldExit", "3");
		try
		{
			w.start();
			ITextArea a = (ITextArea) new GXEdit(8, "99/99/99", DATE).getIComponent(), b = (ITextArea) new GXEdit(8, "99/99/99", DATE).getIComponent();
			w.focusManager.setControlList(new IFocusableControl[] {a, b});
			w.focusManager.setFocus(a);
			// Emptying the field brings in the blank-empty-date behaviour: the literals are typed
			// back as the places fill, giving 12/25/2 after five digits.
			a.setText("");
			type((WFCTextField) a, "12252");
			assertEquals("12/25/2 ", a.getText());
			assertSame(a, w.focusManager.getCurrent());
			// This digit fills the last place, so field exit 3 moves the focus from a to b.
			type((WFCTextField) a, "4");
			assertEquals("12/25/24", a.getText());
			assertSame(b, w.focusManager.getCurrent());
		}
		finally
		{
			Application.getSettings().setProperty("client.blankEmptyDate", "false");
			Application.getSettings().setProperty("client.fieldExit", "0");
			w.cleanup();
		}
	}

	@Test
	public void fixesOnFocusLost()
	{
		// Each row is picture, type, text before and text after the focus is lost. A valid
		// datetime gets 00:00 for a blank time, and an invalid date such as 13/45 or 02/30 stays
		// as typed. A two-digit year becomes 2024 for 24 but 1940 for 40. A 9 picture pads a
		// number with zeros on both sides of the point, while 42 in ZZZZ9 stays as it is.
		String[][] cases = {
			// picture, type, text, text after
			{"99/99/99 99:99", "" + DTIME, "12/25/24   :  ", "12/25/24 00:00"},
			{"99/99/99 99:99", "" + DTIME, "13/45/24   :  ", "13/45/24   :  "},
			{"99/99/9999", "" + DATE, "12/25/24  ", "12/25/2024"},
			{"99/99/9999", "" + DATE, "12/25/40  ", "12/25/1940"},
			{"99/99/9999", "" + DATE, "02/30/24  ", "02/30/24  "},
			{"99/99/9999", "" + DATE, "  /  /    ", "  /  /    "},
			{"99999", "" + NUM, "42   ", "00042"},
			{"999.99", "" + NUM, "12 .5 ", "012.50"},
			{"ZZZZ9", "" + NUM, "42   ", "42   "},
		};
		for (String[] c : cases)
		{
			GXEditPictureFixed e = edit(c[0], Integer.parseInt(c[1]), c[2]);
			e.formatOnFocusLost();
			assertEquals(c[0] + " " + c[2], c[3], e.editBox.getText());
		}
	}

	@Test
	public void convertsValuesToText() throws Exception
	{
		// Zero in a 9 picture shows as all blanks, not 00000, and Z places blank the leading
		// zeros.
		assertEquals("00042", edit("99999", NUM, null).getValueString(42L));
		assertEquals("     ", edit("99999", NUM, null).getValueString(0L));
		assertEquals("   42", edit("ZZZZ9", NUM, null).getValueString(42L));
		assertEquals(" 12.50", edit("ZZ9.99", NUM, null).getValueString(12.5));
		assertEquals("12345678", edit("99999999", NUM, null).getValueString(12345678.0));
		assertEquals("  3.10", edit("ZZ9.99", NUM, null).getValueString(new BigDecimal("3.1")));
		assertEquals("   .  ", edit("ZZ9.99", NUM, null).getValueString(new BigDecimal("0")));
		assertEquals("12/25/2024", edit("99/99/9999", DATE, null).getValueString(date("2024-12-25 00:00")));
		assertEquals("12/25/24 10:30", edit("99/99/99 99:99", DTIME, null).getValueString(date("2024-12-25 10:30")));
		assertEquals("  /  /    ", edit("99/99/9999", DATE, null).getValueString(GXutil.nullDate()));
		assertEquals("(555) 123-4567", edit("(999) 999-9999", CHR, null).getValueString("5551234567"));
		// A date written into a character picture comes out as month/day/year with seconds.
		assertEquals("12/25/2024 10:30:00", edit("XXXXXXXXXXXXXXXXXXX", CHR, null).getValueString(date("2024-12-25 10:30")));
		// A long-varchar value is returned as it is, even when longer than the picture.
		assertEquals("any text", edit("XXX", GXTypeConstants.LONGVARCHAR, null).getValueString("any text"));
	}

	@Test
	public void readsDates() throws Exception
	{
		GXEditPictureFixed e = edit("99/99/99", DATE, null);
		// Writing 1899 with this control and reading it back gives 1899, although "12/25/99" typed
		// into a fresh control reads as 1999 below. The control therefore keeps the century of the
		// value it wrote.
		e.editBox.setText(e.getValueString(date("1899-12-25 00:00")));
		assertEquals(date("1899-12-25 00:00"), e.getDateValue());
		assertEquals(date("1999-12-25 00:00"), edit("99/99/99", DATE, "12/25/99").getDateValue());
		assertEquals(date("2024-02-29 00:00"), edit("99/99/99", DATE, "02/29/24").getDateValue());
		// Impossible dates, blank dates and a picture without three date parts all read as the
		// null date.
		assertEquals(GXutil.nullDate(), edit("99/99/99", DATE, "02/30/24").getDateValue());
		assertEquals(GXutil.nullDate(), edit("99/99/99", DATE, "  /  /  ").getDateValue());
		assertEquals(GXutil.nullDate(), edit("99/9999", DATE, "12/2024").getDateValue());
		// A time-only picture gives that time on GXutil's reset date.
		assertEquals(GXutil.resetDate(date("2024-12-25 10:30")), edit("99:99", DTIME, "10:30").getDateValue());
		// Day-month-year order changes both writing and reading, and MDY is put back afterwards.
		Application.getSettings().setProperty("client.dateFormat", "DMY");
		try
		{
			GXEditPictureFixed d = edit("99/99/9999", DATE, null);
			d.editBox.setText(d.getValueString(date("2024-12-25 00:00")));
			assertEquals("25/12/2024", d.editBox.getText());
			assertEquals(date("2024-12-25 00:00"), d.getDateValue());
		}
		finally
		{
			Application.getSettings().setProperty("client.dateFormat", "MDY");
		}
	}
}
