/*
 * Contract of a UI toolkit back end. Each method builds a control, frame, menu, font or event,
 * converts colours, or runs work through the toolkit's event handling. UIFactory forwards its
 * static calls to a single instance of it. Several control builders take the GXPanel they go on
 * together with their bounds.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXColumna;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IGXSubfile;
import com.genexus.ui.wpasswordprompter;
import com.genexus.util.FastVector;

/**
 * A UI toolkit: the controls, frames, dialogs, fonts, colours and events the windows use.
 */
public interface IUIFactory
{
	void invokeLater(Runnable runnable);

	void doEvents();

	IGXImage getGXImage(GXPanel panel, String imageName,int left,int top,int width,int height);

	void setFontUnderline(IComponent comp, int underline);

	int getDialogBox(Object par, String caption, String msg, String firstButton, String secondButton, int type);

	void invokeInEventThread(Object control, Runnable runnable);

	void setFontName(IComponent comp, String fontName);

	IList getList(GXPanel panel);

	ISubfileImage getSubfileImage();

	IGXRadioButton getGXRadioButton(String caption, int elements, IGXRectangle rectangle, GXPanel panel, int left, int top, int width, int height);

	int getFontHeight(IFont font);

	ITabPage getTabPage(ITabControl tabControl, GXPanel panel, String caption, int width, int height);

	void disableMDIClose();

	IComponent getComponent();

	IMenu getMenu(String caption, String name, String shortCut, int menuShortcut, boolean enabled);

	IPasswordField getPasswordField(GXPanel panel, int left, int top, int length, int width, int height, int align);

	IMenuBar getMenuBar(GXWorkpanel workpanel);

	ITextArea getTextField(GXPanel panel, int left, int top, int length, int width,int height, int align);

	/**
	 * Returns a prompter for the given handle; showing it goes through execute, which needs the
	 * caller's arrays.
	 */
	wpasswordprompter promptPassword(final int handle);

	IMenuItem getMenuItem(String caption, String name, String imageName, int menuShortcut, boolean isCheck, boolean enabled, boolean visible, int shortCommand);

	/**
	 * GXWorkpanel.start uses this overload, passing isModal and the client preference for MDI
	 * forms.
	 */
	IFrame getFrame(boolean modal,boolean mdiChild);

	IFrame getFrame(String title);

	IFont getFont(String name,int style, int size);

	int getFontWidth(IFont font);

	boolean objectSetFocus(String objectName);

	IButton getButton(String caption);

	ITabControl getTabControl(GXPanel panel, int row, int col, int left, int top, int width, int height, int style, boolean hideTabs);

	IKeyCodes getKeyCodes();

	IPanel getPanel();

	/**
	 * Arguments run caption, alignment, back colour, fore colour, font, wrap flag and border type,
	 * then x, y, width and height.
	 */
	ILabel getLabel(GXPanel panel, String caption, int alignment, int color, int forecolor, IFont font, boolean wordwrap, int bordertype, int x, int y, int w, int h);

	IGXButton getGXButton(GXPanel panel, String caption, int left,int top,int width,int height,IFont font);

	IToolBar getToolBar(GXWorkpanel workpanel);

	void setFontItalic(IComponent comp, int italic);

	IGXRectangle getGXRectangle(GXPanel panel, int thick, int x, int y, int width, int height, int fillRGB, int lineRGB, int style);

	ILayoutManager getLayoutManager(IContainer container, int hgap, int vgap);

	IChoice getChoice(GXPanel panel);

	void processPaintMessages();

	IMDIFrame getMDIFrame();

	IColorConstants getColorConstants();

	void loopEvents(GXWorkpanel classTokill);

	boolean isDisposed(IPanel panel);

	void setFontBold(IComponent comp, int bold);

	IScrollbar getScrollbar(Object parent,int orientation,int value,int visible, int minimum,int maximum);

	ITextArea getTextArea(String text, int rows, int columns, int scrollbars, GXPanel panel, int length);

	boolean isEventDispatchThread(Object ctrl);

	IActionEvent getActionEvent(Object source, int id, String command);

	boolean isObjectOpened(String objectName);

	/**
	 * Builds a colour from red, green and blue parts; the overload below takes a single colour
	 * number instead.
	 */
	int getColor(int r,int g,int b);

	int getColor(int genexus_color);

	void setFontSize(IComponent comp, int size);

	ICheckbox getCheckbox(GXPanel panel, String caption);

	void initializeStatusBar(final IPanel statusPanel, boolean bStatusBarVisible, final GXWorkpanel workpanel);

	void setFontStrikethru(IComponent comp, int strikethru);

	/**
	 * The grid receives its columns, the row vector, bounds, title height, top margin, and an
	 * IGXSubfile that the painter queries for rows, heights and cell colours.
	 */
	ISubfile getSubfile(GXPanel panel, GXColumna[] columns, FastVector rows, int left, int top, int width, int height, int titleHeight, int topMargin, IGXSubfile subfile);
}
