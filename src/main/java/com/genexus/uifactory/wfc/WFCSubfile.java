/*
 * Paints a grid of data rows on a WFC control: a black strip at the top, a row of 3D-bordered
 * column titles, a left border column that shows selection, deletion and the current line, and
 * cells drawn by each column's cloned component. Every paint entry point (onPaint, paint() and
 * paintClipped) ends in paint(Graphics, Rectangle). That method renders into an off-screen Bitmap
 * the size of the client area and copies it to the screen in one drawImage. The IGXSubfile
 * supplies layout and state: visible rows, row height, column offsets, the mapping from screen row
 * to data row, the current line and cell selection. Action listeners fire on double click, and
 * validate and dispose release the buffer.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GUIObject;
import com.genexus.ui.GXColumna;
import com.genexus.ui.GXEdit;
import com.genexus.ui.GXSubfileElement;
import com.genexus.ui.IGXSubfile;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.ISubfile;
import com.genexus.uifactory.ISubfileControl;
import com.genexus.util.FastVector;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCException;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.Region;

import java.util.Enumeration;
import java.util.Vector;

public final class WFCSubfile extends WFCComponent implements ISubfile {

	private GXColumna[] columns;
	private FastVector subfData;
	private int x;
	private int y;
	private int w;
	private int h;
	private int titleHeight;
	private IGXSubfile subfile;

	private Bitmap buffer;

	/**
	 * These pens and brushes are static and shared by every subfile instance.
	 */
	private static Pen black = new Pen(Color.BLACK);
	private static Pen white = new Pen(Color.WHITE);
	private static Pen lightgray = new Pen(Color.LIGHTGRAY);
	private static Pen gray = new Pen(Color.GRAY);

	private static Brush grayBrush = new Brush(Color.GRAY);
	private static Brush lightgrayBrush = new Brush(new Color(WFCColors.mapColor(15)));
	private static Brush blackBrush = new Brush(Color.BLACK);
	private static Brush whiteBrush = new Brush(Color.WHITE);
	private int widthColumns;
	private GUIObject[] rowCells;

	private int subfDataSize = 0;
	/**
	 * Height of the black strip above the titles; rows start at titleHeight + topMargin.
	 */
	private int topMargin = 1;

	private Vector actionList = new Vector();
	private boolean doubleClickHandlerAdded;
	/**
	 * A scratch edit control that draws the text value of choice-type cells (see paintElement).
	 */
	private GXEdit dumyControl;

	private void drawRect(Graphics g, int x, int y, int cx, int cy) {
		g.drawLines(new Point[] {
			new Point(x, y),
				new Point(x + cx, y),
				new Point(x + cx, y + cy),
				new Point(x, y + cy),
				new Point(x, y) });
	}

	/**
	 * True only when this control is enabled and visible and it has a parent that is also visible
	 * and enabled.
	 */
	public boolean canGetFocus() {
		Control ctrl = getParent();
		boolean canFocus = (ctrl != null && ctrl.getVisible() && ctrl.getEnabled());
		return (isEnabled() && isVisible() && canFocus) ? true : false;
	}

	/**
	 * Repaints the whole control, since a null rectangle means the full bounds. A WFCException
	 * from createGraphics or painting is swallowed, and the control is then left as it was.
	 */
	public void paint() {
		try {
			Graphics thisGraphics = createGraphics();
			paint(thisGraphics, null);
			thisGraphics.dispose();
		}
		catch (WFCException e) {
		}
	}

	/**
	 * Each column's GUIObject is cloned once into rowCells and paired with the column. That single
	 * clone is reused to draw that column's cell in every row.
	 */
	public WFCSubfile(GXColumna[] columns, FastVector subfData, int x, int y, int w, int h, int titleHeight, int topMargin, IGXSubfile subfile) {

		this.subfData = subfData;
		this.columns = columns;
		this.subfile = subfile;
		this.x = x;
		this.y = y;
		this.h = h;
		this.w = w;
		this.titleHeight = titleHeight;
		this.rowCells = new GUIObject[columns.length];
		for (int i = 0; i < columns.length; ++i) {
			rowCells[i] = (GUIObject)columns[i].getGUIObject().clone();
			columns[i].setPairComponent(rowCells[i]);
		}
		setFocusTraversable(false);
		sendToBack();
		dumyControl = new GXEdit(0,"",0);
	}

	/**
	 * Client size of the current buffer; any mismatch makes paint allocate a new Bitmap.
	 */
	int oldWidth;
	int oldHeight;
	public void paint(Graphics g, Rectangle r) {

		// A control with zero width or height paints nothing, so no zero-sized Bitmap is ever
		// created.
		if (g == null || getBounds().width == 0 || getBounds().height == 0)
			return;

		Rectangle rect = getClientRect();
		// The buffer is reused while the client size is unchanged; on a resize the old bitmap is
		// disposed before its replacement is made.
		if ((buffer == null) || rect.width != oldWidth || rect.height != oldHeight) {
			if (buffer != null)
				buffer.dispose();
			buffer = new Bitmap(rect.width, rect.height);
			oldWidth = rect.width;
			oldHeight = rect.height;
		}
		java.awt.Rectangle bounds;
		if (r == null) {

			bounds = new java.awt.Rectangle(0, 0, getBounds().width, getBounds().height);
		}
		else {
			// The incoming rectangle holds right and bottom edges in width and height, so this
			// turns it back into a size. For example, (10, 20, 40, 60) becomes x 10, y 20, width
			// 30, height 40.
			bounds = new java.awt.Rectangle(r.x, r.y, r.width - r.x, r.height - r.y);
		}
		Graphics bufferGraphics = buffer.getGraphics();
		// The buffer takes on the target's colours, font, brush and pen so drawing starts from the
		// same state.
		bufferGraphics.setBackColor(g.getBackColor());
		bufferGraphics.setTextColor(g.getTextColor());
		bufferGraphics.setFont(g.getFont());
		bufferGraphics.setBrush(g.getBrush());
		bufferGraphics.setPen(g.getPen());

		paintElement(new WFCGraphics(bufferGraphics), bounds);
		// The whole buffer is copied, but bounds only limits what paintElement redraws, so areas
		// outside it show what the buffer already held.
		g.drawImage(buffer, 0, 0);
		bufferGraphics.dispose();
	}

	/**
	 * The bounds are in pixels relative to the control. Each band (the area below the rows, the
	 * titles, and each row) is redrawn only if it intersects them.
	 */
	public void paintElement(IGraphics g, java.awt.Rectangle bounds) {

		Graphics graphics = (Graphics)g.getUIPeer();
		if (graphics == null)
			return;

		Region clipping = graphics.getClip();

		int visibleRows = subfile.getVisibleRows();
		int rowHeight = subfile.getRowHeight();
		int cantRows = subfData.size();
		int leftBorderSize = subfile.getLeftBorderSize();

		int drawingStartCol;
		int columnWidth;
		int colCount = columns.length;
		int dataRow;
		int drawingStartPixel = bounds.x;
		int drawingStartDataRow = bounds.y;
		int drawingPixelsCountX = bounds.width;
		int drawingPixelsCountY = bounds.height;

		// Runs when the area reaches the end of the last visible row. For example, with
		// titleHeight 20, rowHeight 18 and 5 visible rows, the light gray fill starts at y 111 and
		// runs to the control's bottom.
		if ((drawingStartDataRow + drawingPixelsCountY) >= (titleHeight + rowHeight * visibleRows)) {

			graphics.setBrush(lightgrayBrush);
			graphics.fill(0, titleHeight + rowHeight * visibleRows + 1,
				getBounds().width, getBounds().height - (titleHeight + rowHeight * visibleRows + 1));

		}
		// Titles are redrawn only when the area starts at or above the bottom of the title band.
		if (drawingStartDataRow <= (topMargin + titleHeight)) {
			//Draw Titles
			graphics.setBrush(blackBrush);
			graphics.fill(0, 0, getBounds().width, topMargin);

			// The top-left header cell above the left border column is drawn only when the area
			// starts within 4 pixels right of that border.
			if (drawingStartPixel <= leftBorderSize + 4) {

				graphics.setPen(lightgray);
				graphics.setBrush(lightgrayBrush);
				graphics.fill(1, topMargin + 1, subfile.getLeftBorderSize() - 1, titleHeight - 1);
				draw3DBorderedArea(graphics, 0, topMargin, subfile.getLeftBorderSize(), titleHeight);

			}

			columnWidth = 0;
			drawingStartCol = 0;

			for (int c = 0; c < colCount; ++c) {

				GXColumna col = columns[c];
				if (col.isVisible()) {

					drawingStartCol = subfile.getWidthToCol(c);

					columnWidth = col.getInternalWidth();
					// The column is drawn if the area's start falls inside it, its end falls
					// inside it, or it spans the column's left edge. For example, with a column at
					// 100 and width 50, an area from 80 to 120 matches the third case.
					if ((drawingStartPixel >= drawingStartCol && drawingStartPixel <= drawingStartCol + columnWidth) || (drawingStartPixel + drawingPixelsCountX >= drawingStartCol && drawingStartPixel + drawingPixelsCountX <= drawingStartCol + columnWidth) || (drawingStartPixel <= drawingStartCol && drawingStartPixel + drawingPixelsCountX >= drawingStartCol)) {

						graphics.setBrush(new Brush(new Color(col.getTitleBackColor())));
						graphics.fill(drawingStartCol, topMargin, columnWidth, titleHeight);
						graphics.setBackColor(new Color(col.getTitleBackColor()));
						draw3DBorderedArea(graphics, drawingStartCol, topMargin, columnWidth + 1, titleHeight);

						graphics.setTextColor(new Color(col.getTitleForeColor()));
						graphics.setFont((Font)col.getTitleFont().getUIPeer());
						// The clip keeps title text inside its own column; the saved clip is restored
						// after the title so the next column is unaffected.
						graphics.setClip(drawingStartCol, 4, columnWidth, titleHeight - 4);
						// Alignment 0 draws the title from a point 4 pixels into the column; any
						// other value draws it inside the column rectangle, with different format
						// flags.
						if (col.getAlignment() == 0)
							graphics.drawString(col.getTitle(), drawingStartCol + 4, 3, 2048);
						else
							graphics.drawString(col.getTitle(), drawingStartCol, 4, columnWidth - 3, titleHeight - 4, 2050);

						graphics.setClip(clipping);
					}
				}
			}
			// Fills the title band to the right of the last visible column, using that column's
			// start and width left over from the loop.
			graphics.setBrush(lightgrayBrush);
			graphics.fill(drawingStartCol + columnWidth + 1, topMargin,
				getWidth() - columnWidth - drawingStartCol, titleHeight);
		}

		// distance is the top y of screen row i. For example, with titleHeight 20, topMargin 1 and
		// rowHeight 18, row 2 starts at 57.
		for (int i = 0, distance = titleHeight + topMargin + i * rowHeight;
			i < visibleRows;
			distance = titleHeight + topMargin + (++i) * rowHeight) {

			//Draw Rows

			if ((drawingStartDataRow + drawingPixelsCountY) < distance || drawingStartDataRow > distance + rowHeight) {
				// Rows that end above the area or start below it are skipped.
				continue;
			}

			// Screen rows map to data rows through the subfile; an index outside the data leaves
			// elem null, and the row's cells are then filled white.
			dataRow = subfile.getDataRow(i);

			GXSubfileElement elem = null;
			if (dataRow < cantRows && dataRow >= 0) {
				elem = subfile.getElementAt(dataRow);
			}

			// The left border cell is gray for a selected element, and a deleted element gets a
			// black X across it.
			if (drawingStartPixel < leftBorderSize + 4) {
				if (elem != null && elem.isSelected()) {
					graphics.setBrush(grayBrush);
				} else {
					graphics.setBrush(lightgrayBrush);
				}
				graphics.fill(2, distance + 2, leftBorderSize - 1, rowHeight - 2);
				draw3DBorderedArea(graphics, 0, distance, leftBorderSize, rowHeight);

				if (elem != null && elem.isDeleted() != 0)	{
					graphics.setPen(black);
					graphics.drawLine(4, distance + 4, leftBorderSize - 4, distance + rowHeight - 4);
					graphics.drawLine(4, distance + rowHeight - 4, leftBorderSize - 4, distance + 4);
				}
			}

			// The current line is 1-based, hence the comparison with dataRow + 1. The arrow points
			// right, from 6 pixels inside the border to the row's vertical middle.
			if (subfile.getCurrentLine() == dataRow + 1) {
				graphics.setBrush(blackBrush);
				graphics.drawPolygon(new Point[] {
						new Point(6, distance + 5),
							new Point(leftBorderSize - 6, distance + rowHeight / 2),
							new Point(6, distance + rowHeight - 5), });
				graphics.setBrush(lightgrayBrush);
			}

			columnWidth = 0;
			drawingStartCol = 0;

			for (int c = 0; c < colCount; ++c) {
				GXColumna col = columns[c];
				if (col.isVisible()) {

					drawingStartCol = subfile.getWidthToCol(c);
					columnWidth = col.getInternalWidth();

					if ((drawingStartPixel + drawingPixelsCountX) >= drawingStartCol && drawingStartPixel <= (drawingStartCol + columnWidth)) {
						// The top line is black on the first screen row and the left line is black
						// in the first column; other grid lines are gray.
						graphics.setPen(i == 0 ? black : gray);
						graphics.drawLine(drawingStartCol, distance, drawingStartCol + columnWidth + 1, distance);
						graphics.setPen(c == 0 ? black : gray);
						graphics.drawLine(drawingStartCol, distance, drawingStartCol, distance + rowHeight);

						if (elem != null) {

							// The cell is clipped so drawValue cannot paint into neighbouring
							// cells; the saved clip is restored after the cell.
							graphics.setClip(drawingStartCol, distance, columnWidth + 1, rowHeight + 1);

							IComponent iComp = rowCells[c].getIComponent();
							// Conditional colours are applied to the shared cell component before
							// its background is read, so each element can colour its own cells.
							subfile.setConditionalColor(rowCells[c],elem);

							if (elem.isSelected()) {
								graphics.setBrush(grayBrush);
								graphics.setBackColor(Color.GRAY);
							} else {
								graphics.setBrush(new Brush(new Color(iComp.getIBackground())));
								graphics.setBackColor(new Color(iComp.getIBackground()));
							}

							// The element loads its value into the shared cell component before
							// drawing; non-choice components also get the element as their field.
							elem.setColumn(rowCells[c].getGXComponent(), c);
							//al seteo de cada columna, hay que setearle el elemento;
							if (!(iComp instanceof IChoice)) {
								elem.setField(c, rowCells[c].getGXComponent());
							}

							// A choice cell with a non-empty value is drawn through dumyControl,
							// which takes on the cell's font and colours, so the value is drawn by
							// an edit control.
							if (elem.getColumn(c) != null && iComp instanceof IChoice && !elem.getColumn(c).equals("")) {
							    dumyControl.setValue(elem.getColumn(c));
							    dumyControl.setFont(iComp.getIFont());
							    dumyControl.getIComponent().setIBackground(iComp.getIBackground());
							    dumyControl.getIComponent().setIForeground(iComp.getIForeground());
							    iComp = dumyControl.getIComponent();

							}
							((ISubfileControl)iComp).drawValue(g, drawingStartCol + 1, distance + 1, columnWidth, rowHeight - 1);

							// Outlines a cell that the subfile marks as selected but not accepted,
							// except while tracking is in progress.
							if (subfile.isCellSelectedAndNoaccepted(dataRow, c) && !subfile.isTracking()) {
								graphics.setPen(black);
								drawRect(graphics, drawingStartCol + 1, distance + 1, columnWidth - 1, rowHeight - 2);
							}
							graphics.setClip(clipping);
						}
						else {
							graphics.setBrush(whiteBrush);
							graphics.fill(drawingStartCol + 1, distance + 1, columnWidth, rowHeight - 1);
						}
					}
				}
			}
			// Fills the part of the row right of the last visible column with light gray.
			graphics.setBrush(lightgrayBrush);
			graphics.fill(drawingStartCol + columnWidth, distance,
				getWidth() - columnWidth - drawingStartCol, rowHeight);
		}

	}

	public void removeActionListener(IActionListener al) {
		actionList.removeElement(al);
	}

	/**
	 * Draws a raised frame: black top and left outer lines, white inner top and left, gray inner
	 * bottom and right. For x 0, y 0, w 10, h 5, the gray lines run from (1,4) to (9,4) and from
	 * (9,2) to (9,5).
	 */
	private void draw3DBorderedArea(Graphics g, int x, int y, int w, int h) {

		g.setPen(black);
		int x1 = x;
		int y1 = y;
		int x2 = x1 + w;
		int y2 = y1 + h;

		g.drawLine(x1, y1, x2, y1);
		g.drawLine(x1, y1, x1, y2);

		x1+= 1;
		y1+= 1;
		x2-= 1;
		y2-= 1;

		g.setPen(white);
		g.drawLine(x1, y1, x2 + 1, y1);
		g.drawLine(x1, y1, x1, y2);

		g.setPen(gray);
		g.drawLine(x1, y2, x2, y2);
		g.drawLine(x2, y1 + 1, x2, y2 + 1);

	}

	public boolean isFocusTraversable() {
		return true;
	}

	protected boolean processDialogKey(int key) {
		return false;
	}

	/**
	 * Dropping the buffer makes the next paint allocate a fresh one.
	 */
	public void validate() {
		if (buffer != null)
			buffer.dispose();
		buffer = null;
	}

	/**
	 * Converts width and height into right and bottom edges, which is what paint expects; any
	 * exception is swallowed.
	 */
	public void paintClipped(java.awt.Rectangle r) {
		try {
			Graphics g = createGraphics();
			paint(g, new Rectangle(r.x, r.y, r.x + r.width, r.y + r.height));
			g.dispose();
		}
		catch (Exception e) {

		}
	}

	/**
	 * Private, but bound by name through the EventHandler made in addActionListener; it is fired
	 * on double click.
	 */
	private void actionPerformed(Object sender, Event e) {
		for (Enumeration en = actionList.elements(); en.hasMoreElements(); ) {
			((IActionListener)en.nextElement()).actionPerformed(new WFCActionEvent(sender, e));
		}
	}

	/**
	 * Also requires the WFC control itself to accept focus.
	 */
	public boolean canGetFocusVisible() {
		return canGetFocus() && canFocus();
	}

	/**
	 * Draws straight on screen, not into the buffer, so the next paint covers it. When state is
	 * true the top-left lines are black and the bottom-right white; otherwise they are white and
	 * light gray.
	 */
	public void drawButtonBorder(java.awt.Rectangle bounds, boolean state) {
		Graphics g = createGraphics();
		g.setPen(state ? black : white);
		g.drawLine(bounds.x + 1, bounds.y + 1, bounds.x + bounds.width - 2, bounds.y + 1);
		g.drawLine(bounds.x + 1, bounds.y + 1, bounds.x + 1, bounds.y + bounds.height - 2);

		g.setPen(state ? white : lightgray);
		g.drawLine(bounds.x + bounds.width - 1, bounds.y + 1, bounds.x + bounds.width - 1, bounds.y + bounds.height - 2);
		g.drawLine(bounds.x + 2, bounds.y + bounds.height - 2, bounds.x + bounds.width, bounds.y + bounds.height - 2);
		g.dispose();
	}

	public void addActionListener(IActionListener al) {
		actionList.addElement(al);
		// The double-click handler is attached only once, for the first listener, and is never
		// detached by removeActionListener.
		if (!doubleClickHandlerAdded) {
			doubleClickHandlerAdded = true;
			addOnDoubleClick(new EventHandler(this, "actionPerformed"));
		}
	}

	/**
	 * The off-screen bitmap is freed before the base control is disposed.
	 */
	public void dispose() {
		if (buffer != null) {
			buffer.dispose();
			buffer = null;
		}
		super.dispose();
	}

	public void onPaint(PaintEvent event) {
		// paint takes the right and bottom edges in the rectangle's width and height.
		Rectangle r = event.clipRect;
		paint(event.graphics, new Rectangle(r.x, r.y, r.x + r.width, r.y + r.height));
	}

	/**
	 * The base background erase is skipped; paint covers the client area from the buffer.
	 */
	protected void onEraseBackground(PaintEvent event) {
	}
}
