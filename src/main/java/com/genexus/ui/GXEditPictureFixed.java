/*
 * Edits text in a fixed mask: the picture string decides the editable positions and separators
 * through GXPictureFix. Typed characters overwrite in place, because getInsertMode returns false
 * here. keyPressed handles delete, backspace and caret limits and passes other keys to processKey;
 * keyTyped and keyReleased consume every event they receive. The getValueString overloads render
 * values into the mask, and getText and getDateValue read them back. On focus loss an empty time
 * part is filled, short years are completed and numeric values are zero-padded.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.DecimalUtil;
import com.genexus.GXPictureFix;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.PictureFormatter;
import com.genexus.PrivateUtilities;
import com.genexus.platform.NativeFunctions;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.GXSimpleDateFormat;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

class GXEditPictureFixed extends GXEditPictureGeneric
	implements IGXEditPicture,
	IKeyListener
{
	private GXPictureFix gx;
	/**
	 * Length of the picture; typing at or past this caret position is rejected.
	 */
	private int length;
	private GXSimpleDateFormat df;
	/**
	 * Last date given to getValueString(Date); getDateValue passes it to yearTo4Digits as the
	 * reference for completing the year.
	 */
	private Date dateSet;
	/**
	 * Working copy of the text shared by the key handlers, formatOnFocusLost and setText, which
	 * writes it back to the box.
	 */
	private StringBuffer buf;
	/**
	 * True only when the picture has no 'Z', which turns on zero-padding of numeric values on
	 * focus loss.
	 */
	private boolean fillWithZeroes = false;

	public GXEditPictureFixed(ITextArea editBox, String picture, int gxType)
	{
		super(editBox, picture, gxType, false);

		length = picture.length();
		gx = new GXPictureFix(picture,picture.length());
		// The box starts with the picture's empty mask, so every position exists before any
		// typing.
		editBox.setText(gx.nullMask());
		if ( (gxType == GXTypeConstants.NUMERIC) || (gxType == GXTypeConstants.DATETIME) || (gxType == GXTypeConstants.DATE))
		{
			editBox.setAlignment(1);
		}
		else
		{
			editBox.setAlignment(0);
		}
		editBox.addKeyListener(this);
		if (GXTypeConstants.isJavaDate(gxType))
		{
			df = new GXSimpleDateFormat(Application.getClientLocalUtil().pictureToDateFormat(picture));
			df.setTimeZone(GXutil.defaultTimeZone);
			// Strict parsing rejects out-of-range fields instead of rolling them into the next
			// unit.
			df.setLenient(false);
		}
		fillWithZeroes = picture.indexOf('Z') == -1;
	}

	public void formatOnFocusLost()
	{
	    if (GXTypeConstants.isJavaDate(gxType))
	    {
	        if (gxType == GXTypeConstants.DATETIME)
	        {
	            String picTime;
	            if (!PictureFormatter.isDateEmpty(editBox.getText()))
	            {
	                try
	                {
	                    picTime = PictureFormatter.getTimePictureInPicture(picture);

	                    String text = editBox.getText();
	                    boolean timeIsEmpty = true;

	                    // Scans from the start of the time part to the end of the text; for a
	                    // 14-character picture whose time picture is 5 long, positions 9 onward
	                    // are checked. Any character other than a space or a colon counts as an
	                    // entered time.
	                    for (int i = picture.length() - picTime.length(); i < text.length(); i++)
	                    {
	                        if (text.charAt(i) != ' ' && text.charAt(i) != ':')
	                        {
	                            timeIsEmpty = false;
	                            break;
	                        }
	                    }

	                    // An empty time part is filled with zeroes
	                    if (timeIsEmpty)
	                    {
	                        // Keeps the date part and appends the time picture with each '9'
	                        // turned into '0'. The result is applied only if dateOk1 parses it;
	                        // any exception leaves the text as it was.
	                        text = text.substring(0, picture.length() - picTime.length()) + picTime.replace('9', '0');

	                        if (Application.getClientLocalUtil().dateOk1(text, picture) != null)
	                        {
	                            buf = new StringBuffer(text);
	                            setText();
	                        }
	                    }
	                }
	                catch (Exception e)
	                {}
	            }
	        }

        	if (Application.getClientLocalUtil().dateOk(editBox.getText())) setCorrectYear();
	    }
	    else if (GXTypeConstants.NUMERIC == gxType && fillWithZeroes)
	    {
	    	// Pads the digits to the count of numeric picture characters with leading zeros and
	    	// reapplies the mask; with 5 numeric positions, "42" becomes "00042" before
	    	// formatting.
	    	editBox.setText(gx.format(GXutil.padl(getNumericText(),numericLength(),"0")));
	    }
	}

	public void formatOnFocusGained()
	{
		editBox.selectAllLeft();
	}

	public void formatOnValueChange()
	{
	}

	protected boolean getInsertMode()
	{
		return false;
	}

	private void setCorrectYear()
	{
		// Acts only on pictures whose characters 6 to 9 are "9999". Text holding only separators
		// is left alone, as is a year slice that already has 4 characters; otherwise getYear
		// expands the slice and it is put back between characters 0-5 and 10 onward.
		if (picture.length() >= 10 && picture.substring(6,10).equals("9999"))
		{
			String temp = editBox.getText();
			String temp2 = PrivateUtilities.trimSpaces(temp);

			if (temp2.equals("--") || temp2.equals("//"))
				return;
			else
			{
				temp2 = temp.substring(6,10);
				temp2 = PrivateUtilities.trimSpaces(temp2);
				if (temp2.length() == 4)
				{
					return;
				}
				temp2 = Application.getClientLocalUtil().getYear(temp2);
				temp2 = temp.substring(0,6) + temp2 + temp.substring(10);
				editBox.setText(temp2);
			}
		}
	}

	private void blankSelectedText()
	{
		// The selection start is read before setText replaces the text, and the caret moves to the
		// editable position found from it.
		int start = editBox.getSelectionStart();
		editBox.setText(gx.space(editBox.getText(),editBox.getSelectionStart(), editBox.getSelectionEnd()));
		editBox.setCaretPosition(gx.getPos(start));
	}

	protected String getText()
	{
		if (gxType == GXTypeConstants.NUMERIC)
		{
			return getNumericText();
		}
		else
		{
			return editBox.getText();
		}
	}

	private String getNumericText()
	{
		StringBuffer number = new StringBuffer();
		String value = editBox.getText();

		// Picture characters are looked up at the text's own indexes, so the text must not be
		// longer than the picture. Separator positions are dropped unless they hold '.', and blank
		// text gives "0".
		for (int i=0; i < value.length(); i++)
		{
			if (GXPictureFix.isSeparator(picture.charAt(i)))
			{
				if (value.charAt(i) == '.')
				{
					number.append(value.charAt(i));
				}
			}
			else
			{
				number.append(value.charAt(i));
			}
		}

		if ((number.toString()).trim().length()==0)
			return "0";

		return PrivateUtilities.trimSpaces(number.toString());
	}

	private void setText()
	{
		// getInsertMode is false in this class, so the buffer is written as it stands, already
		// formatted by its callers.
		if (!getInsertMode())
			editBox.setText(buf.toString());
		else
			editBox.setText(gx.format(buf.toString()));
	}

	public void keyPressed(IKeyEvent kev)
	{
		boolean delete = UIFactory.getKeyCodes().isDelete(kev.getKeyCode());
		boolean backspace = UIFactory.getKeyCodes().isBackSpace(kev.getKeyCode());

		if ((!editBox.isEnabled()) && (delete || backspace))
		{
			kev.consume();
			return;
		}

		// Special keys return without being consumed; only Insert has an effect here, toggling the
		// mode.
		if (UIFactory.getKeyCodes().isSpecialKey(kev.getKeyCode()))
		{
			if (UIFactory.getKeyCodes().isInsert(kev.getKeyCode()))
				toggleInsertMode();
			return;
		}

		if (UIFactory.isSWT() && (backspace || delete))
		{
			if (!editBox.getSelectedText().equals("") )
			{
				String selected;
				if (backspace)
				{
					selected = editBox.getSelectedText();
					// Under SWT, when a single separator is selected and backspace is pressed, the
					// caret moves one place right before the selection is blanked.
					if (selected.length() == 1 && GXPictureFix.isSeparator(selected.charAt(0)) && editBox.getCaretPosition() > 0)
						editBox.setCaretPosition(editBox.getCaretPosition()+1);
				}
				if (delete)
				{
					if (editBox.getSelectedText().length() == 1)
						editBox.setCaretPosition(editBox.getCaretPosition());
				}
			}
		}

		// A selection with delete or backspace blanks every editable character in it instead of
		// removing one.
		if ((!editBox.getSelectedText().equals("") )
			&& (delete || backspace))
		{
			blankSelectedText();
			kev.consume();
			return;
		}

		if ((editBox.getCaretPosition() == 0) && (backspace == true))
		{
			kev.consume();
			return;
		}
		else if ((editBox.getCaretPosition() >= length)
			&& !backspace
			&& !UIFactory.getKeyCodes().isSpecialKey(kev.getKeyCode())
			&& !UIFactory.getKeyCodes().isEnter(kev.getKeyCode()))
		{
			kev.consume();
			return;
		}

		if (backspace)
		{
			buf = new StringBuffer(editBox.getText());
			int pos = editBox.getCaretPosition();

			// getAnt finds the previous editable position. -1 means none: nothing is blanked and the
			// caret goes to the first editable position.
			pos = gx.getAnt(pos-1);

			if (pos != -1)
			{
				buf.setCharAt(pos,' ');
			}
			editBox.setText( gx.format(buf.toString()));

			// The caret stays on the blanked position while another editable position lies before
			// it; otherwise it moves to the editable position found by gx.getPos.
			if (gx.getAnt(pos-1) >= 0)
			{
				editBox.setCaretPosition(pos);
			}
			else
			{
				editBox.setCaretPosition(gx.getPos(pos));
			}
			kev.consume();
			return;
		}

		if (delete)
		{
			buf = new StringBuffer(editBox.getText());
			int pos = editBox.getCaretPosition();

			// Past the last editable position there is nothing to delete.
			int at = gx.getPos(pos);
			if (at != -1)
			{
				buf.setCharAt(at, ' ');
				editBox.setText(gx.format(buf.toString()));
				editBox.setCaretPosition(at);
			}
			kev.consume();
			return;
		}

		// On a Microsoft platform without WFC the key is consumed here and processKey is not
		// called from this method; under SWT it is consumed after processKey has applied it.
		if ((NativeFunctions.isMicrosoft()) && (!UIFactory.isWFC()))
		{
			kev.consume();

		}
		else
		{

			processKey(kev);
			if( UIFactory.isSWT())
			{
				kev.consume();
			}
		}
	}

	public void keyTyped(IKeyEvent kev)
	{
		kev.consume();
	}

	public void keyReleased(IKeyEvent kev)
	{
		kev.consume();
	}

	public void processKey(IKeyEvent kev)
	{
		// Control characters, edit and special keys are not typed; they are consumed unless they
		// are Enter, which passes on.
		if (
			(editBox.isEnabled()==false) ||
			(java.lang.Character.getType(kev.getKeyChar()) == java.lang.Character.CONTROL) ||
			UIFactory.getKeyCodes().isDelete(kev.getKeyCode()) ||
			UIFactory.getKeyCodes().isBackSpace(kev.getKeyCode()) ||
			UIFactory.getKeyCodes().isSpecialKey(kev.getKeyCode())
			)
		{
			if (!UIFactory.getKeyCodes().isEnter(kev.getKeyCode()))
				kev.consume();
				
			return;
		}

		int pos = editBox.getCaretPosition();

		boolean blankDate = (gxType == GXTypeConstants.DATETIME || gxType == GXTypeConstants.DATE)&& Application.getClientPreferences().getBLANK_EMPTY_DATE();

		if (pos < length)
		{
			if (gx.isValid(kev.getKeyChar(), gx.getPos(pos)))
			{
				if (!editBox.getSelectedText().equals(""))
				{
					blankSelectedText();
				}

				// Pads the text to the picture length, so setCharAt can reach any position even
				// when the box holds less text.
				buf = new StringBuffer(GXutil.padr(editBox.getText(),length," "));
				pos = gx.getPos(pos);

				if (!getInsertMode())
				{
					// The key overwrites the editable position at or after the caret; gx.getCaret
					// may change the character before it is stored.
					buf.setCharAt(pos,gx.getCaret(kev.getKeyChar(), pos, buf));
					// With the blank-empty-date preference, when the next editable position skips
					// a slot, that slot gets its mask character back.
					if (blankDate&&gx.getPos(pos+1)>pos+1)
					{
						buf.setCharAt(pos+1, gx.getMask().charAt(pos+1));
					}
				}
				else
				{
					buf.insert(pos,gx.getCaret(kev.getKeyChar(), pos, buf));
				}
				setText();
				
				// The caret moves to the next editable position, or just past the last character
				// when none is left.
				if(gx.getPos(pos+1)==-1)
					editBox.setCaretPosition(pos+1);
				else
					editBox.setCaretPosition(gx.getPos(pos+1));

				// Typing into the last position moves focus to the next field when the field-exit
				// preference is 3; any failure there is ignored.
				if( pos == length -1 && Application.getClientPreferences().getFIELD_EXIT() == 3)
				{
					try
					{
						GXWorkpanel.lastCaller().getFocusManager().transferFocus();
					}
					catch (Throwable e)
					{ }
				}
			}
		}
	}

	public Date getDateValue() throws ParseException
	{
		String value = editBox.getText();
		// An empty date gives the null date instead of a parse error, and so does text that
		// dateOk1 cannot parse.
		if (PictureFormatter.isDateEmpty(value))
		{
			return GXutil.nullDate();
		}

		String[] pictures = new String[1];
		pictures[0] = picture;
		value = Application.getClientLocalUtil().yearTo4Digits(value,pictures ,dateSet, gxType);
		Date dt = Application.getClientLocalUtil().dateOk1(value,pictures[0]);
		
		if (dt == null)
			dt=GXutil.nullDate();	

		// Pictures with a time but no date have their date part reset, leaving only the time.
		if (!PictureFormatter.isDateInPicture(picture) && PictureFormatter.isTimeInPicture(picture))
		{
			dt = GXutil.resetDate(dt);
		}
		
		return dt;
	}

	public void formatOnLostFocus()
	{
	}

	public String getValueString(long value)
	{
		// Zero shows as the empty mask. Numeric values are zero-padded to the numeric position
		// count, so 42 with 5 positions gives "00042"; other types are cut to the picture length.
		if (value == 0)
		{
			return gx.nullMask();
		}

		if (gxType == GXTypeConstants.NUMERIC)
		{
			return gx.format(GXutil.padl(Long.toString(value),numericLength(),"0"));
		}
		else
		{
			return gx.format(GXutil.left(Long.toString(value),length));
		}
	}

	private boolean inCharList(char c,char[] list)
	{
		for(int i=0;i<list.length;i++)
		{
			if(list[i] == c)
				return true;
		}
		return false;
	}

	private int numericLength()
	{
		int count = 0;
		for (int i=0; i < picture.length(); i++)
		{
			if (inCharList(picture.charAt(i),numericPictureChars))
			{
				count++;
			}
		}
		return count;
	}

	public String getValueString(double value)
	{
		if (value == 0)
		{
			return gx.nullMask();
		}
		// Writes the value without exponent notation, so large or small doubles still fill the
		// mask as plain digits.
		return gx.format(GXutil.left(DecimalUtil.unscientificString(BigDecimal.valueOf(value)),length));
	}

	public String getValueString(BigDecimal bd)
	{
		// Any zero, including 0.00, shows as the empty mask.
		if (bd != null && bd.signum() == 0)
		{
			return gx.nullMask();
		}

		return gx.format(GXutil.left(DecimalUtil.unscientificString(bd),length));
	}

	public String getValueString(Date date)
	{
		// The date is kept for getDateValue before formatting. Date types show the null date as
		// the empty mask; other types are converted with ttoc and formatted as text.
		dateSet = date;
		if ((gxType == GXTypeConstants.DATETIME) || (gxType == GXTypeConstants.DATE) || (gxType == 0))
		{
			if (date.equals(GXutil.nullDate()) == true)
				return gx.nullMask();
			return df.gxFormat(date);				
		}
		else
			return getValueString(Application.getClientLocalUtil().ttoc(date));
	}

	public String getValueString(String s)
	{
		// Long varchar text is returned as given, with no mask applied.
		return (gxType == GXTypeConstants.LONGVARCHAR)? s:gx.format(s);
	}

	public void releasePicture()
	{
		// Removes the key listener that the constructor added.
		editBox.removeKeyListener(this);
	}

}
