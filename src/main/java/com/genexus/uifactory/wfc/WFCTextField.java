package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IPasswordField;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Rectangle;
import java.util.Enumeration;

/**
 * A text field on a WFC Edit, holding at most length characters, on its panel (or on none),
 * whose key listeners it takes; also the password field (its echo character hides the text) and
 * the base of the text area.
 */
public class WFCTextField extends Edit implements IPasswordField
{
	protected WFCKeyListener KeyListener = new WFCKeyListener(this);
	private boolean focusTraversable = true;
	/**
	 * True only after selectAllLeft; setCaretPosition and doSelectAll clear it.
	 */
	private boolean caretLeft;
	/**
	 * Kept for drawValue, which uses it as an index into three entries, so only 0, 1 and 2 work
	 * there.
	 */
	private int align;
	private WFCFocusListener focusListener;

	public WFCTextField(GXPanel panel, int length)
	{
		setMaxLength(length);
		setAnchor(WFCUIFactory.defaultAnchor);
		if (panel != null)
		{
			panel.add(this);
			// Copies the listeners the panel has now; listeners added to the panel later do not
			// reach this field.
			for (Enumeration e = panel.getKeyListeners(); e.hasMoreElements(); )
				addKeyListener((IKeyListener) e.nextElement());
		}
	}

	public WFCTextField(GXPanel panel, int length, boolean suggest)
	{
		this(panel, length);
	}

	public Object getUIPeer()
	{
		return this;
	}

	public void setEchoChar(char c)
	{
		setPasswordChar(c);
	}

	/**
	 * 0 left, 1 right, 2 centred.
	 */
	public void setAlignment(int align)
	{
		this.align = align;
		setTextAlign(align);
	}

	public void addKeyListener(IKeyListener listener)
	{
		KeyListener.addListener(listener);
	}

	public void removeKeyListener(IKeyListener listener)
	{
		KeyListener.removeListener(listener);
	}

	public int getIBackground()
	{
		return getBackColor().getRGB();
	}

	public void setIBackground(int color)
	{
		setBackColor(new Color(color));
	}

	public int getIForeground()
	{
		return getForeColor().getRGB();
	}

	public void setIForeground(int color)
	{
		setForeColor(new Color(color));
	}

	public IFont getIFont()
	{
		return new WFCFont(getFont());
	}

	public void setIFont(IFont font)
	{
		setFont((Font) font.getUIPeer());
	}

	public boolean isEnabled()
	{
		return getEnabled();
	}

	public boolean isVisible()
	{
		return getVisible();
	}

	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}

	public void setFocusTraversable(boolean value)
	{
		focusTraversable = value;
		// Keeps the tab stop in step with the flag, so Tab skips the field when it is false.
		setTabStop(value);
	}

	public void requestFocus()
	{
		// Does nothing until the field is on a form.
		if (getForm() != null)
			getForm().setActiveControl(this);
	}

	/**
	 * The caret is at the end of the selection, or at its start after selectAllLeft.
	 */
	public int getCaretPosition()
	{
		// Example: selection start 2, length 3 gives caret 5, or 2 after selectAllLeft.
		return getSelectionStart() + (caretLeft ? 0 : getSelectionLength());
	}

	public void setCaretPosition(int pos)
	{
		caretLeft = false;
		setSelectionStart(pos);
		// A zero-length selection leaves the caret at pos with nothing selected.
		setSelectionLength(0);
	}

	public int getSelectionEnd()
	{
		return getSelectionStart() + getSelectionLength();
	}

	/**
	 * Selects the whole text with the caret at its start.
	 */
	public void selectAllLeft()
	{
		selectAll();
		caretLeft = true;
	}

	public void doCut()
	{
		cut();
	}

	public void doCopy()
	{
		copy();
	}

	public void doPaste()
	{
		paste();
	}

	public void doDelete()
	{
		clear();
	}

	public void doSelectAll()
	{
		selectAll();
		// Same selection as selectAllLeft, but with the caret at the end.
		caretLeft = false;
	}

	public void addFocusListener(IFocusListener listener)
	{
		if (focusListener == null)
			focusListener = new WFCFocusListener(this);
		focusListener.addListener(listener);
	}

	/**
	 * Draws the text into a grid cell, over the brush the grid set, in the field's font, colour
	 * and alignment.
	 */
	public void drawValue(IGraphics g, int x, int y, int width, int height)
	{
		Graphics graphics = (Graphics) g.getUIPeer();
		// The fill uses the brush the grid already set; this method sets none.
		graphics.fill(x, y, width, height);
		graphics.setTextColor(getForeColor());
		graphics.setFont(getFont());
		// The text is inset 2 pixels each side, so width 100 at x 10 draws from 12 over 96 pixels;
		// align 0, 1 and 2 add 0, 2 and 1 to the flags.
		graphics.drawString(getText(), new Rectangle(x + 2, y, width - 4, height), 2048 | 32 | 4 | new int[] {0, 2, 1}[align]);
	}
}
