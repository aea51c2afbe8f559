/*
 * Abstract grid contract used by other UI code: it reports the grid's panel, width, current row
 * and cell, moves and sorts, repaints columns and titles, switches column state and shows or hides
 * the cell editor, leaving every body to a concrete grid.
 */
package com.genexus.ui;

import java.util.Observer;

/**
 * A grid of a window: its columns, rows and current cell.
 */
public abstract class GXSubfileBase implements Observer, IFocusableControl
{
	public abstract GXPanel getPanel();

	public abstract int getWidth();

	public abstract GXSubfileElement getCurrentElementNoSet();

	public abstract boolean getNoaccept(int column, GXSubfileElement row, boolean accepted);

	public abstract GUIObject getCurrentCell();

	public abstract void moveTo(int direction, boolean select, boolean extend);

	public abstract void sort(int column, boolean ascending);

	public abstract void paintColumn(int column);

	public abstract void paintTitle(int column);

	public abstract void showDeletedColumn(int column);

	public abstract void setWidthToCols();

	public abstract void setEnabled(int column, boolean enabled);

	public abstract void hideEdit();

	public abstract void showEdit();

	public abstract void repaint();
}
