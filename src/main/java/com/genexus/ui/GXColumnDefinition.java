/*
 * Abstract description of a grid column: its field, whether it accepts input, width, title,
 * visibility, font and colours.
 */
package com.genexus.ui;

import com.genexus.uifactory.IFont;

/**
 * The design of a grid column.
 */
public abstract class GXColumnDefinition
{
	public abstract GUIObject getGUIObject();

	public abstract boolean getAccept();

	public abstract int getWidth();

	public abstract String getTitle();

	public abstract boolean getVisible();

	public abstract IFont getIFont();

	/**
	 * Colours are int values, as GUIObject's colour setters take them.
	 */
	public abstract int getIBackground();

	public abstract int getIForeground();
}
