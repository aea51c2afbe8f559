/*
 * Abstract grid row, read and written by column index: selection and deletion state, a column's
 * text, and binding a component to a column.
 */
package com.genexus.ui;

/**
 * A row of a grid.
 */
public abstract class GXSubfileElement
{
	public abstract boolean isSelected();

	public abstract int isDeleted();

	public abstract String getColumn(int column);

	public abstract void setColumn(GXComponent component, int column);

	public abstract void setField(int column, GXComponent component);
}
