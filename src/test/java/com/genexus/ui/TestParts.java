/*
 * Supplies the minimal fields, column designs, rows and grid that the UI tests build their grids
 * from. Row.setField fills whatever component a column passes in with that row's value: text for a
 * GXEdit, a bitmap for an image. It also counts each fill in painted. Grid appends one line to log
 * for each call that records, so a test can compare the exact order of calls. setWidthToCols
 * stores the right edge of the last column in placed, computed by getWidthToCol. The clone methods
 * give each copy its own component, so copies never share an edit or an image.
 */
package com.genexus.ui;

import com.genexus.GXTypeConstants;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IContextMenuListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;
import com.genexus.uifactory.wfc.WFCSubfileImage;
import com.genexus.util.FastVector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * What a generated window brings to the UI layer and the runtime's grid model supplies, for the
 * tests: a field over an edit, a column's design, a grid and its rows. The grid logs the calls
 * its columns make.
 */
class TestParts
{
	/** A text field of a window, over a GXEdit; a clone is a field of its own. */
	static class Field extends GUIObjectString
	{
		/**
		 * Each Field owns its own CHAR edit; clone replaces it on the copy, so values typed into
		 * one clone never show in another.
		 */
		GXComponent component = new GXEdit(10, "", GXTypeConstants.CHAR);
		/**
		 * Only the last listener added is kept; a second addMouseListener replaces the first.
		 */
		IMouseListener mouse;
		/**
		 * Holds the settings that have no component property here, by name: "width" and "bold".
		 */
		HashMap<String, Object> props = new HashMap<String, Object>();

		public GXComponent getGXComponent() { return component; }
		public IComponent getIComponent() { return component.getIComponent(); }
		public Object getFocusableControl() { return getIComponent(); }
		/**
		 * The cast assumes the component is an ITextArea, as the GXEdit set above gives.
		 */
		public String getCaption() { return ((ITextArea) getIComponent()).getText(); }
		public void addMouseListener(IMouseListener l) { mouse = l; }
		public void setPanel(GXPanel p) {}
		public void setWidth(int w) { props.put("width", w); }
		/**
		 * Any nonzero int means visible, so 1 and -1 both show the edit.
		 */
		public void setVisible(int v) { getIComponent().setVisible(v != 0); }
		public void setIForeground(int c) { getIComponent().setIForeground(c); }
		public void setIBackground(int c) { getIComponent().setIBackground(c); }
		public void setFontBold(int v) { props.put("bold", v); }
		/**
		 * Precondition: setFontBold must run first, or the map returns null and unboxing it throws
		 * NullPointerException.
		 */
		public int getFontBold() { return (Integer) props.get("bold"); }
		public void setFontItalic(int v) {}
		public int getFontItalic() { return 0; }
		public void setFontName(String v) {}
		public String getFontName() { return ""; }
		public void setFontSize(int v) {}
		public int getFontSize() { return 0; }
		public void setFontStrikethru(int v) {}
		public int getFontStrikethru() { return 0; }
		public void setFontUnderline(int v) {}
		public int getFontUnderline() { return 0; }
		public void addContextAction(String action, String caption) {}
		public void addContextAction(IContextMenuListener l, String action, String caption) {}
		public void addContextAction(GXWorkpanel p, IGXButton b, String caption) {}
		public void addContextSeparator() {}
		public void requestFocus() { getIComponent().requestFocus(); }
		public boolean isEnabled() { return getIComponent().isEnabled(); }
		public boolean isVisible() { return getIComponent().isVisible(); }

		/**
		 * Copies through super.clone, then gives the copy a new edit and a new property map, so
		 * later changes to one field leave the other untouched.
		 */
		public Object clone()
		{
			Field f = (Field) super.clone();
			f.component = new GXEdit(10, "", GXTypeConstants.CHAR);
			f.props = new HashMap<String, Object>();
			return f;
		}
	}

	/** A combo field: its component is a combo box. */
	static class ComboField extends Field
	{
		/**
		 * Every Field method that goes through getIComponent gets null here, since the combo box
		 * returns no component.
		 */
		ComboField() { component = new GXComboBox() { public IComponent getIComponent() { return null; } }; }
		/**
		 * Borrows the component of a throwaway ComboField, so the copy keeps a combo box of its
		 * own instead of the GXEdit that Field.clone put in.
		 */
		public Object clone() { ComboField f = (ComboField) super.clone(); f.component = new ComboField().component; return f; }
	}

	/** An image field: its component draws an image in a grid cell. */
	static class ImageField extends GUIObject
	{
		/**
		 * Each ImageField wraps its own subfile image from UIFactory; Row.setField casts it to
		 * WFCSubfileImage to set the bitmap.
		 */
		GXComponent component = new GXComponent() { IComponent image = UIFactory.getSubfileImage(); public IComponent getIComponent() { return image; } };

		public GXComponent getGXComponent() { return component; }
		public IComponent getIComponent() { return component.getIComponent(); }
		public Object getFocusableControl() { return null; }
		/**
		 * The caption is the bitmap name last set on the image by Row.setField.
		 */
		public String getCaption() { return ((WFCSubfileImage) getIComponent()).getBitmap(); }
		public void addMouseListener(IMouseListener l) {}
		public void setPanel(GXPanel p) {}
		public void setWidth(int w) {}
		public void setVisible(int v) {}
		public void setIForeground(int c) {}
		public void setIBackground(int c) {}
		public void setFontBold(int v) {}
		public int getFontBold() { return 0; }
		public void setFontItalic(int v) {}
		public int getFontItalic() { return 0; }
		public void setFontName(String v) {}
		public String getFontName() { return ""; }
		public void setFontSize(int v) {}
		public int getFontSize() { return 0; }
		public void setFontStrikethru(int v) {}
		public int getFontStrikethru() { return 0; }
		public void setFontUnderline(int v) {}
		public int getFontUnderline() { return 0; }
		public void addContextAction(String action, String caption) {}
		public void addContextAction(IContextMenuListener l, String action, String caption) {}
		public void addContextAction(GXWorkpanel p, IGXButton b, String caption) {}
		public void addContextSeparator() {}
		public void requestFocus() {}
		public boolean isEnabled() { return true; }
		public boolean isVisible() { return true; }
		/**
		 * Builds a new field instead of copying, so the clone starts with a fresh image that has
		 * no bitmap.
		 */
		public Object clone() { return new ImageField(); }
	}

	/**
	 * A column design whose field, title, width and font come from the constructor, with fixed
	 * colours; tests change visible and accept directly.
	 */
	static class ColumnDef extends GXColumnDefinition
	{
		GUIObject field;
		int width;
		String title;
		boolean visible = true, accept = true;
		IFont font;

		ColumnDef(GUIObject field, String title, int width, IFont font)
		{
			this.field = field;
			this.title = title;
			this.width = width;
			this.font = font;
		}

		public GUIObject getGUIObject() { return field; }
		public boolean getAccept() { return accept; }
		public int getWidth() { return width; }
		public String getTitle() { return title; }
		public boolean getVisible() { return visible; }
		public IFont getIFont() { return font; }
		public int getIBackground() { return 0xC0C0C0; }
		public int getIForeground() { return 0; }
	}

	/** A row: its values by column, its selection and deletion marks. */
	static class Row extends GXSubfileElement
	{
		/**
		 * Indexed by column number, so getColumn and setField throw ArrayIndexOutOfBoundsException
		 * past the last value given.
		 */
		String[] values;
		boolean selected;
		/**
		 * painted counts setField calls; deleted is what isDeleted reports.
		 */
		int deleted, painted;

		Row(String... values) { this.values = values; }
		public boolean isSelected() { return selected; }
		public int isDeleted() { return deleted; }
		public String getColumn(int c) { return values[c]; }
		public void setColumn(GXComponent component, int c) {}
		/**
		 * Any component other than a GXEdit must have a WFCSubfileImage peer, as ImageField's
		 * does, or the cast throws ClassCastException.
		 */
		public void setField(int c, GXComponent component)
		{
			painted++;
			if (component instanceof GXEdit)
				((GXEdit) component).setValue(values[c]);
			else
				((WFCSubfileImage) component.getIComponent()).setBitmap(values[c]);
		}
	}

	/**
	 * A grid of fixed-width columns after a 20-pixel row selector; the rows from the first
	 * visible one on are on the screen. placed is where the columns ended when last recomputed.
	 */
	static class Grid extends GXSubfileBase implements IGXSubfile
	{
		/**
		 * One entry per call, e.g. sort(2, true) adds "sort 2 true".
		 */
		List<String> log = new ArrayList<String>();
		/**
		 * Starts empty, so until a test assigns columns getWidthToCol(columns.length) is only the
		 * 20-pixel border.
		 */
		GXColumna[] columns = new GXColumna[0];
		FastVector rows = new FastVector();
		GXPanel panel;
		GXSubfileElement current;
		int width = 300, currentLine, firstRow, visibleRows = 4, placed;
		boolean noaccept;

		public GXPanel getPanel() { return panel; }
		public int getWidth() { return width; }
		public GXSubfileElement getCurrentElementNoSet() { return current; }
		/**
		 * Logs the column and the accepted flag it was given; the answer is the noaccept field
		 * whatever the row.
		 */
		public boolean getNoaccept(int c, GXSubfileElement row, boolean accepted) { log.add("noaccept " + c + " " + accepted); return noaccept; }
		public GUIObject getCurrentCell() { return null; }
		public void moveTo(int direction, boolean select, boolean extend) { log.add("moveTo " + direction); }
		public void sort(int c, boolean ascending) { log.add("sort " + c + " " + ascending); }
		public void paintColumn(int c) { log.add("paintColumn " + c); }
		public void paintTitle(int c) { log.add("paintTitle " + c); }
		public void showDeletedColumn(int c) { log.add("showDeletedColumn " + c); }
		/**
		 * Logs first, then sets placed to the left edge past the last column, i.e. the total width
		 * taken.
		 */
		public void setWidthToCols() { log.add("setWidthToCols"); placed = getWidthToCol(columns.length); }
		public void setEnabled(int c, boolean enabled) { log.add("setEnabled " + c + " " + enabled); }
		public void hideEdit() { log.add("hideEdit"); }
		public void showEdit() { log.add("showEdit"); }
		public void repaint() { log.add("repaint"); }
		public void update(Observable o, Object arg) {}
		public void requestFocus() {}
		public boolean isEnabled() { return true; }
		public boolean isVisible() { return true; }

		public int getVisibleRows() { return visibleRows; }
		public int getRowHeight() { return 18; }
		public int getLeftBorderSize() { return 20; }

		/**
		 * Left edge of column c: the 20-pixel border plus the internal widths of the visible
		 * columns before c. Widths 50, 30 (hidden) and 40 give getWidthToCol(3) = 20 + 50 + 0 + 40
		 * = 110.
		 */
		public int getWidthToCol(int c)
		{
			int x = getLeftBorderSize();
			for (int i = 0; i < c; i++)
				x += columns[i].isVisible() ? columns[i].getInternalWidth() : 0;
			return x;
		}

		/**
		 * Screen row to data row: with firstRow 5, screen row 2 is data row 7.
		 */
		public int getDataRow(int row) { return firstRow + row; }
		/**
		 * Takes a data index, not a screen row; convert with getDataRow first.
		 */
		public GXSubfileElement getElementAt(int row) { return (GXSubfileElement) rows.elementAt(row); }
		public int getCurrentLine() { return currentLine; }
		public void setConditionalColor(GUIObject cell, GXSubfileElement row) {}
		public boolean isCellSelectedAndNoaccepted(int row, int c) { return false; }
		public boolean isTracking() { return false; }
	}
}
