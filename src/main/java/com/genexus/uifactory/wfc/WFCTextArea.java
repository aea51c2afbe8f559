/*
 * Makes the text field a multi-line area that remembers its row count and sends Tab and Shift+Tab
 * to its key listener. Typed lowercase letters are replaced by posting uppercase key messages, and
 * the enabled state is mapped onto read-only.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IKeyEvent;
import com.ms.wfc.ui.KeyEvent;
import com.ms.win32.MSG;

public class WFCTextArea extends WFCTextField
{
	private int rows;
	private static String lineSep = System.getProperty("line.separator");	
	public WFCTextArea(String text, int rows, int columns, int scrollBars, GXPanel parentPanel)
	{
		super(parentPanel, rows);

		this.rows	= rows;
		setMultiline(true);
		if (scrollBars == 1) //Automatic scroll
		{
			//This asumes that if scrolls is automatic the user will not set it directly (or the scrolls will be killed)
			setScrollBars(2);
		}
		setAutoSize(false);
		setText(text);
	}

	public Object getUIPeer()
	{
		return this;
	}


	protected boolean processCmdKey(MSG msg, int keyCode)
	{
		// Tab and Shift+Tab go to the key listener
		if (keyCode == 9
			|| keyCode == 65545)
		{
			super.KeyListener.keyPressed(this, new KeyEvent(keyCode));
			// Returning true marks the key as handled, so the edit control does not also act on
			// it.
			return true;
		}
		return super.processCmdKey(msg, keyCode);
	}

	private void setAutoScroll()
	{
		String txt = getText();
		// Counts separator matches at every position; with rows 3, text holding three separators
		// (four lines) sets scroll bars to 2, and two separators set 0.
		int nlCount = 0, countLen=txt.length(), nlLen = lineSep.length();
		for (int i=0; i < countLen; i++)
			if ( txt.regionMatches(i,lineSep,0,nlLen) )
				nlCount++;
		if (nlCount >= rows)
			setScrollBars(2);
		else
			setScrollBars(0);
	}	

	public void toUpperCase(IKeyEvent e)
	{
		int lParam = 0;

		lParam += Integer.MIN_VALUE;

		lParam += 1;

		// Only lowercase letters are replaced: both messages carry the uppercase character, and
		// the original event is consumed.
		if ((Character.isLowerCase(e.getKeyChar())))
		{
			// WM_KEYDOWN and WM_CHAR
			sendMessage(256, Character.toUpperCase(e.getKeyChar()), lParam);
			sendMessage(258, Character.toUpperCase(e.getKeyChar()), lParam);
			e.consume();
		}
	}


	public void setEnabled(boolean enable)
	{
		// Uses read-only instead of disabling the control, and getEnabled is overridden to match.
		setReadOnly(!enable);
	}

	public boolean isEnabled()
	{
		return getEnabled();
	}

	public void setScrollbars(int horizontalScroll, int verticalScroll, int width, int height)
	{
	}

	public void setText(String text)
	{
		super.setText(text);
	}

	public boolean getEnabled()
	{
		return !getReadOnly();
	}

	public void setBorderType(int borderType)
	{
		// Values other than 0, 1 and 2 leave the border unchanged.
		switch (borderType)
		{		
			case 0:
				setBorderStyle(0);
				break;
			case 1:
				setBorderStyle(1);
				break;
			case 2:
				setBorderStyle(2);
				break;			
		}
	}

}
