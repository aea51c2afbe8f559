package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IPasswordField;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;

/**
 * A text field on a WFC Edit, holding at most length characters, on its panel (or on none);
 * also the password field (its echo character hides the text) and the base of the text area.
 */
public class WFCTextField extends Edit implements IPasswordField
{
	protected WFCKeyListener KeyListener = new WFCKeyListener(this);
	private boolean focusTraversable = true;
	private boolean suggest;

	public WFCTextField(GXPanel panel, int length)
	{
		setMaxLength(length);
		setAnchor(WFCUIFactory.defaultAnchor);
		if (panel != null)
			panel.add(this);
	}

	public WFCTextField(GXPanel panel, int length, boolean suggest)
	{
		this(panel, length);
		this.suggest = suggest;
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
		setTabStop(value);
	}

	public void requestFocus()
	{
		if (getForm() != null)
			getForm().setActiveControl(this);
	}

	public int getCaretPosition()
	{
		return getSelectionStart() + getSelectionLength();
	}

	public void setCaretPosition(int pos)
	{
		setSelectionStart(pos);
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
	}
}
