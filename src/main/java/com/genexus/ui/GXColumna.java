/*
 * Represents one column of a subfile grid. It wraps the column's cell component and an optional
 * pair component, and holds the title style, visibility, enablement, sort direction and width
 * state. Every change is forwarded to the owning GXSubfileBase so the grid repaints or recomputes
 * its column widths. The constructor copies its settings from a GXColumnDefinition and registers
 * the column as a mouse listener on its component. The font and color setters write to both the
 * component and the pair, so they expect setPairComponent to have been called first.
 */
package com.genexus.ui;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.ICheckbox;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IContextMenuListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IItemCollection;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IMouseEvent;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.UIFactory;

import java.math.BigDecimal;

public final class GXColumna
     implements IMouseListener
{
	private GUIObject component;
	private GUIObject pairComponent;
	private GXColumnDefinition colDefinition;
	private GXSubfileBase grid;
	private int backGround;
	private int foreGround;
	private IFont font;
	private String title;
	private boolean visible = true;
	private int num;
	/**
	 * Visibility set by the program as 1 or 0, kept apart from visible; getGXVisible reports 1
	 * whenever alwaysShowing is on.
	 */
	private int gxVisible = 1;
	private boolean accepted;
	/**
	 * Stays true until the constructor finishes, so the title setters it calls store values
	 * without asking the grid to paint a column it may not have laid out yet.
	 */
	private boolean initializing = true;
	private int widthToCol = 0;
	/**
	 * Current column width; getInternalWidth scales it, and setWidth and restoreWidth replace it.
	 */
	private int initialWidth;
	/**
	 * Grid width that initialWidth was sized for; it is the denominator in getInternalWidth.
	 */
	private int originalWidth;
	private int lastWidth;
	/**
	 * Width from the column definition; restoreWidth never sets a width above it.
	 */
	private int originalColumnWidth;
	private int enabled = 1;
	private String tag = "";
	private String tooltip;
	private boolean alwaysShowing = false;

	private IActionListener actionListener;
	private boolean sortAscending = false;

	public GXColumna(GXColumnDefinition colDef,
		int col,
		GXSubfileBase basegrid,
		int originalWidth)
	{
		colDefinition = colDef;
		component = colDef.getGUIObject();
		grid = basegrid;
		num = col;
		accepted = colDef.getAccept();
		initialWidth = colDef.getWidth();
		originalColumnWidth = colDef.getWidth();
		this.originalWidth = originalWidth;
		lastWidth = originalWidth;
		title = colDef.getTitle();
		gxVisible = colDef.getVisible()?1:0;
		// visible starts as true, so a definition marked invisible changes the flag here and makes
		// the grid recompute its column widths during construction.
		setVisible(gxVisible!=0);
		setTitleFont(colDef.getIFont());
		setTitleBackColor(colDef.getIBackground());
		setTitleForeColor(colDef.getIForeground());
		component.addMouseListener(this);
		initializing = false;
	}

	public GXSubfileBase getSubfile()
	{
		return grid;
	}

	public int getColumnNumber()
	{
		return num;
	}

	public GUIObject getPairComponent()
	{
		return pairComponent;
	}

	public void setPairComponent(GUIObject pair)
	{
		// When the pair is a combo box, the column's own component is cast to a combo box, linked
		// to the pair as its brother, and the grid is added as an observer of it.
		if(pair.getGXComponent() instanceof GXComboBox)
		{
			((GXComboBox)component.getGXComponent()).setBrother(pair.getGXComponent());
			((GXComboBox)component.getGXComponent()).getObservable().addObserver(grid);
		}

		pairComponent = pair;		
		// The pair is placed on the grid's panel so it shares the grid's container.
		pairComponent.setPanel(this.grid.getPanel());		
	}

	/**
	 * Scales proportionally in floating point, so the result is not truncated early; for example
	 * initialWidth 100, originalWidth 400 and a grid width of 600 give 150.
	 */
	public int getInternalWidth()
	{
		// Scales the column width to the grid's current width
		return  (int) (initialWidth * ((double)grid.getWidth() / originalWidth));
	}

	public int getWidth()
	{
		return initialWidth;
	}

	public void addItemListener(IItemListener listener)
	{
		IComponent control = getGXComponent().getIComponent();
		if (control instanceof ICheckbox)
		{
			((ICheckbox)control).addItemListener(listener);
		}
		else if(control instanceof IItemCollection)
		{
			((IItemCollection)control).addItemListener(listener);
		}
	}

	public void setWidthToCol(int width)
	{
		widthToCol=width;
	}

	public void setGUIObject(GUIObject comp)
	{
		component = comp;
	}

	public GUIObject getGUIObject()
	{
		return component;
	}

	public GXComponent getGXComponent()
	{
		return component.getGXComponent();
	}

	public boolean isEventSource(Object evSource)
	{
		return evSource == getGXComponent().getIComponent();
	}

	public GXColumnDefinition getColumnDefinition()
	{
		return colDefinition;
	}

	public String getStringValue()
	{
		return component.getCaption();
	}

	/**
	 * The base answer is accepted and enabled; when the grid has a current element,
	 * grid.getNoaccept gets that answer as its default for this column and row, and its result is
	 * negated.
	 */
	public boolean isAccepted()
	{
		GXSubfileElement currentElementNoSet = grid.getCurrentElementNoSet();
		if (currentElementNoSet != null)
		{
			return !grid.getNoaccept(num, currentElementNoSet, ((accepted) && (enabled != 0)));
		}
		return ((accepted) && (enabled != 0));
	}

	public boolean getAlwaysShow()
	{
		return alwaysShowing;
	}

	public boolean isVisible()
	{
		// Ignores gxVisible, unlike isShowing, which also requires gxVisible to be nonzero.
		return alwaysShowing || visible;
	}

	public void setAccept(boolean accept)
	{
		accepted = accept;
	}

	public void addActionListener(IActionListener listener)
	{
		// Only one listener is kept; a second call replaces the first.
		actionListener = listener;
	}

	public void mouseClicked(IMouseEvent e)
	{
		doAction();
	}

	public void mousePressed(IMouseEvent pressed)
	{
	}

	public void mouseReleased(IMouseEvent e)
	{
	}

	public void mouseEntered(IMouseEvent e)
	{
	}

	public void mouseExited(IMouseEvent e)
	{
	}

	public void mouseWheel(IMouseEvent e)
	{
		// A negative delta moves the grid with code 1 and a positive delta with code 3; a zero
		// delta leaves the grid unchanged.
		if (e.getWheelDelta() == 0)
			return;

		if (e.getWheelDelta() < 0)
		{
			this.grid.moveTo(1, false,false);
		}
		else
		{
			this.grid.moveTo(3,false,false);
		}
	}

	public void doAction()
	{
		if (actionListener  !=  null)
			actionListener.actionPerformed(UIFactory.getActionEvent(getGXComponent().getIComponent(),
			1001, "click"));
	}

	public void sort(int strcmp)
	{
		// Only 0 sorts ascending; any other value sorts descending.
		sortAscending = strcmp == 0;
		grid.sort(num, sortAscending );
	}

	public void sort()
	{
		// sortAscending starts false, so the first call sorts ascending and each later call
		// reverses the direction.
		sortAscending = !sortAscending; 
		grid.sort(num, sortAscending);
	}

	/**
	 * Each font and color setter below applies the value to both the cell and the pair component,
	 * then repaints only this column.
	 */
	public void setFontBold(int b)
	{
		component.setFontBold(b);
		pairComponent.setFontBold(b);
		grid.paintColumn(num);
	}

	public int getFontBold()
	{
		return component.getFontBold();
	}

	public void setFontItalic(int b)
	{
		component.setFontItalic(b);
		pairComponent.setFontItalic(b);
		grid.paintColumn(num);
	}

	public int getFontItalic()
	{
		return component.getFontItalic();
	}

	public void setFontName(String b)
	{
		component.setFontName(b);
		pairComponent.setFontName(b);
		grid.paintColumn(num);
	}

	public String getFontName()
	{
		return component.getFontName();
	}

	public void setFontSize(int b)
	{
		component.setFontSize(b);
		pairComponent.setFontSize(b);
		grid.paintColumn(num);
	}

	public int getFontSize()
	{
		return component.getFontSize();
	}

	public void setFontStrikethru(int b)
	{
		component.setFontStrikethru(b);
		pairComponent.setFontStrikethru(b);
		grid.paintColumn(num);
	}

	public int getFontStrikethru()
	{
		return component.getFontStrikethru();
	}

	public void setFontUnderline(int b)
	{
		component.setFontUnderline(b);
		pairComponent.setFontUnderline(b);
		grid.paintColumn(num);
	}

	public int getFontUnderline()
	{
		return component.getFontUnderline();
	}

	public void setTitle(String b)
	{
		title = b;
		if (!initializing)
			repaintTitle();
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitleForeColor(int b)
	{
		foreGround = b;
		if (!initializing)
			repaintTitle();
	}

	public int getTitleForeColor()
	{
		return foreGround;
	}

	public void setTitleBackColor(int b)
	{
		backGround = b;
		if (!initializing)
			repaintTitle();
	}

	public int getTitleBackColor()
	{
		return backGround;
	}

	public IFont getTitleFont()
	{
		return font;
	}

	/**
	 * Unlike the other title setters it calls repaintTitle directly, which is still skipped during
	 * construction because repaintTitle checks initializing itself.
	 */
	public void setTitleFont(IFont f)
	{
		font = f;
		repaintTitle();
	}

	public void setIForeground(int fg) {
		component.setIForeground(fg);
		pairComponent.setIForeground(fg);
		grid.paintColumn(num);
	}

	public int getIForeground() {
		return component.getIComponent().getIForeground();
	}

	public void setIBackground(int bg) {
		component.setIBackground(bg);
		pairComponent.setIBackground(bg);
		grid.paintColumn(num);
	}

	public int getIBackground() {
		return component.getIComponent().getIBackground();
	}

	public int getVisible()
	{
		// Reduces to alwaysShowing or visible, returned as 1 or 0.
		return ((alwaysShowing) || ((!alwaysShowing)&& (visible)))?1:0;
	}

	public int getGXVisible()
	{
		if (alwaysShowing)
			return 1;
		return gxVisible;
	}

	public void setGXVisible(int val)
	{
		gxVisible = val;
		// Goes through the int overload, which also calls grid.showDeletedColumn after the flag
		// changes.
		setVisible(val);
	}

	public void setVisible(int b)
	{
		setVisible(b != 0);
		grid.showDeletedColumn(num);
	}

	public void setVisible(boolean b)
	{
		// The grid recomputes widths only on a real change, so setting the same value twice costs
		// nothing.
		if (visible != b)
		{
			visible = b;
			grid.setWidthToCols();
		}
	}

	public boolean isShowing()
	{
		return alwaysShowing || (gxVisible!=0 && visible);
	}

	public void repaint()
	{
	}

	public void repaintTitle()
	{
		if (!initializing)
			grid.paintTitle(num);
	}

	public int getAlignment()
	{
		// String, date and combo-box columns get 0 and all others get 1.
		if ((component instanceof GUIObjectString) ||
		    (component instanceof GUIObjectDate) ||
		    (getGXComponent() instanceof GXComboBox))
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}

	public boolean isEnabled()
	{
		return (enabled != 0);
	}

	public int getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean val)
	{
		enabled = val?1:0;
		grid.setEnabled(num, val);
	}

	/**
	 * As setEnabled(boolean). setEnabledFlag updates the flag without notifying the grid.
	 */
	public void setEnabled(int val)
	{
		setEnabled(val != 0);
	}

	void setEnabledFlag(boolean val)
	{
		enabled = val?1:0;
	}

	public void setTag(String s)
	{
		tag = s;
	}

	public String getTag()
	{
		return tag;
	}

	public void setTooltip(String s)
	{
		tooltip = s;
	}

	public String getTooltip()
	{
		return tooltip;
	}

	public void setOriginalWidth(int width)
	{
		this.originalWidth=width;
	}

	/**
	 * Clamps the width to the defined width: with originalColumnWidth 120, ancho 80 gives 80 and
	 * ancho 200 gives 120. Nothing happens when the width already equals the clamped value.
	 */
	public void restoreWidth(int ancho)
	{
		// Never grows the column beyond its defined width
		if (originalColumnWidth > ancho)
		{
			if (initialWidth!=ancho){
				initialWidth=ancho;
				grid.setWidthToCols();
				// The edit control is hidden while the widths are recomputed, the grid is
				// repainted and the components are resized, then shown again.
				grid.hideEdit();
				grid.repaint();
				setComponentWidth(initialWidth);
				grid.showEdit();
			}
		}
		else 
		{
			if (initialWidth!=originalColumnWidth){
				initialWidth=originalColumnWidth;
				grid.setWidthToCols();
				grid.hideEdit();
				grid.repaint();
				setComponentWidth(initialWidth);

				grid.showEdit();
			}
		}
	}

	/**
	 * Unlike restoreWidth it has no cap and runs even when the width is unchanged.
	 */
	public void setWidth(int ancho)
	{
		initialWidth=ancho;
		grid.setWidthToCols();
		grid.hideEdit();
		grid.repaint();
		setComponentWidth(ancho);
		grid.showEdit();
	}

	private void setComponentWidth(int ancho)
	{
		// Check-box columns keep their component size; only the column width changes.
		if (!(component.getGXComponent() instanceof GXCheckBox))
		{
			component.setWidth(ancho);
			if (pairComponent != null)
			{
				pairComponent.setWidth(ancho);
				// Under SWT a combo-box pair is hidden after it is resized.
				if (UIFactory.isSWT() && (pairComponent.getGXComponent() instanceof GXComboBox))
				{
					pairComponent.setVisible(0);
				}
			}
		}
	}

	public void setDescription(String desc)
	{
		if (component.getGXComponent() instanceof GXComboBox )
		{
			((GXComboBox)component.getGXComponent()).setDescription(desc);
		}
	}

	public String getDescription()
	{
		if (component.getGXComponent() instanceof GXComboBox)
			return ((GXComboBox)component.getGXComponent()).getDescription();
		return "";
	}

	public void alwaysshow(int yesanno)
	{
		// This flag overrides visible in isVisible, getVisible, isShowing and getGXVisible, and
		// the whole grid is repainted.
		alwaysShowing = (yesanno!=0);
		grid.repaint();
	}

	public void alwaysshow(BigDecimal yesanno)
	{
		// intValue drops the fraction, so 0.5 turns the flag off and 1.7 turns it on.
		alwaysshow(yesanno.intValue());
	}

	public void alwaysshow()
	{
		alwaysshow(1);
	}

	public void setIMEMode(String mode)
	{
		if (component.getGXComponent() instanceof GXEdit )
		{
			((GXEdit)component.getGXComponent()).setIMEMode(mode);
		}
	}
	
	public void addContextAction(String action, String caption)
	{
		component.addContextAction(action, caption);
	}

	public void addContextAction(IContextMenuListener actions, String action, String caption)
	{
		component.addContextAction(actions, action, caption);
	}

	public void addContextSeparator()
	{
		component.addContextSeparator();
	}

	public void addContextAction(GXWorkpanel obj, IGXButton button, String caption)
	{
		component.addContextAction(obj, button, caption);
	}

}
