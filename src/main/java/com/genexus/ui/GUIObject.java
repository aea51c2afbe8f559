/*
 * Abstract base for window fields. Subclasses expose the underlying GXComponent and UI-factory
 * component, layout, colours, font style and context menu entries. It is focusable and cloneable,
 * and clone gives a shallow copy.
 */
package com.genexus.ui;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IContextMenuListener;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IMouseListener;

/**
 * A field of a window as the window's code sees it: its component, caption, font and colours.
 */
public abstract class GUIObject implements IFocusableControl, Cloneable
{
	public abstract GXComponent getGXComponent();

	public abstract IComponent getIComponent();

	public abstract Object getFocusableControl();

	public abstract String getCaption();

	public abstract void addMouseListener(IMouseListener listener);

	public abstract void setPanel(GXPanel panel);

	public abstract void setWidth(int width);

	/**
	 * Visibility and the font style flags below are passed as int rather than boolean.
	 */
	public abstract void setVisible(int visible);

	/**
	 * Colours are plain int values.
	 */
	public abstract void setIForeground(int color);

	public abstract void setIBackground(int color);

	public abstract void setFontBold(int value);

	public abstract int getFontBold();

	public abstract void setFontItalic(int value);

	public abstract int getFontItalic();

	public abstract void setFontName(String value);

	public abstract String getFontName();

	public abstract void setFontSize(int value);

	public abstract int getFontSize();

	public abstract void setFontStrikethru(int value);

	public abstract int getFontStrikethru();

	public abstract void setFontUnderline(int value);

	public abstract int getFontUnderline();

	public abstract void addContextAction(String action, String caption);

	/**
	 * There are three ways to add a context menu entry: by action name, with a listener, or with a
	 * work panel and a button.
	 */
	public abstract void addContextAction(IContextMenuListener listener, String action, String caption);

	public abstract void addContextAction(GXWorkpanel panel, IGXButton button, String caption);

	public abstract void addContextSeparator();

	public Object clone()
	{
		try
		{
			// Object.clone copies the fields as they are, so referenced objects such as components
			// are shared, not copied.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// This cannot happen, since the class implements Cloneable; the checked exception
			// becomes an error rather than being declared.
			throw new InternalError(e.toString());
		}
	}
}
