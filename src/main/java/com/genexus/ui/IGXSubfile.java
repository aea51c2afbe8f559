/*
 * Grid geometry, rows and selection as a painter queries them, plus a hook to colour one cell for
 * its row; IUIFactory.getSubfile receives one.
 */
package com.genexus.ui;

/**
 * A grid as its painter sees it.
 */
public interface IGXSubfile
{
	int getVisibleRows();

	int getRowHeight();

	int getLeftBorderSize();

	int getWidthToCol(int column);

	int getDataRow(int row);

	GXSubfileElement getElementAt(int row);

	int getCurrentLine();

	void setConditionalColor(GUIObject cell, GXSubfileElement row);

	boolean isCellSelectedAndNoaccepted(int row, int column);

	boolean isTracking();
}
