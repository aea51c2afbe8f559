// Stand-in for WFC's Edit: a text box with its selection and editing options; cut, copy and
// paste go through one clipboard shared by the process.
package com.ms.wfc.ui;

public class Edit extends Control
{
	private boolean multiline, readOnly, autoSize;
	private int scrollBars, borderStyle, maxLength;
	private char passwordChar;
	private int textAlign, selectionStart, selectionLength;
	private static String clipboard = "";

	/**
	 * These style setters only store their values, and no member here reads multiline, scroll
	 * bars, auto-size, border or alignment again; in WFC they change how the box looks and
	 * behaves.
	 */
	public void setMultiline(boolean v)
	{
		multiline = v;
	}

	public void setScrollBars(int v)
	{
		scrollBars = v;
	}

	public void setAutoSize(boolean v)
	{
		autoSize = v;
	}

	public void setReadOnly(boolean v)
	{
		readOnly = v;
	}

	public boolean getReadOnly()
	{
		return readOnly;
	}

	public void setBorderStyle(int v)
	{
		borderStyle = v;
	}

	public void setMaxLength(int v)
	{
		maxLength = v;
	}

	public int getMaxLength()
	{
		return maxLength;
	}

	public void setPasswordChar(char c)
	{
		passwordChar = c;
	}

	public char getPasswordChar()
	{
		return passwordChar;
	}

	public void setTextAlign(int v)
	{
		textAlign = v;
	}

	public void setText(String text)
	{
		super.setText(text);
		selectionStart = Math.min(selectionStart, getText().length());
		selectionLength = 0;
	}

	public int getSelectionStart()
	{
		return selectionStart;
	}

	public void setSelectionStart(int v)
	{
		selectionStart = Math.max(0, Math.min(v, getText().length()));
		selectionLength = Math.min(selectionLength, getText().length() - selectionStart);
	}

	public int getSelectionLength()
	{
		return selectionLength;
	}

	public void setSelectionLength(int v)
	{
		selectionLength = Math.max(0, Math.min(v, getText().length() - selectionStart));
	}

	public String getSelectedText()
	{
		return getText().substring(selectionStart, selectionStart + selectionLength);
	}

	public void selectAll()
	{
		selectionStart = 0;
		selectionLength = getText().length();
	}

	/**
	 * Replaces the selection with s; the caret ends after it.
	 */
	public void setSelectedText(String s)
	{
		if (readOnly)
			return;
		String t = getText();
		super.setText(t.substring(0, selectionStart) + s + t.substring(selectionStart + selectionLength));
		selectionStart += s.length();
		selectionLength = 0;
	}

	public void copy()
	{
		if (selectionLength > 0 && passwordChar == 0)
			clipboard = getSelectedText();
	}

	public void cut()
	{
		copy();
		clear();
	}

	public void paste()
	{
		setSelectedText(clipboard);
	}

	public void clear()
	{
		setSelectedText("");
	}
}
