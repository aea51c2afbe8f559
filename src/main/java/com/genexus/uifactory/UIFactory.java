/*
 * Static façade over one lazily created IUIFactory. The first forwarding call loads a fixed
 * implementation class by name through reflection and keeps it in a static field, and every later
 * call goes to that object. The toolkit name is a constant, so isWFC and isSWT answer from it, not
 * from the loaded object. The other methods forward with unchanged arguments, so their behaviour,
 * null handling included, is the implementation's.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXColumna;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IGXSubfile;
import com.genexus.util.FastVector;

/**
 * The UI toolkit the windows use, reached through static calls. It installs the WFC toolkit.
 */
public class UIFactory
{
	/**
	 * Returned by getUIName and compared by isWFC and isSWT; getFactory names the class it loads
	 * separately, so the two must change together.
	 */
	private static final String UI_NAME = "WFC";
	/**
	 * Null until the first successful getFactory call; after that it is shared by all callers.
	 */
	private static IUIFactory factory;

	/**
	 * synchronized so that two threads making the first call at once cannot each build an
	 * instance; later calls still take the lock but only read the field.
	 */
	private static synchronized IUIFactory getFactory()
	{
		if (factory == null)
		{
			try
			{
				// The class is looked up by name so this class compiles without it; it needs an
				// accessible no-argument constructor and must implement IUIFactory.
				factory = (IUIFactory) Class.forName("com.genexus.uifactory.wfc.WFCUIFactory").getDeclaredConstructor().newInstance();
			}
			catch (Exception e)
			{
				// A missing class, a missing or failing constructor, or a failed cast all arrive
				// here wrapped unchecked; factory stays null, so the next call tries the load
				// again.
				throw new RuntimeException(e);
			}
		}
		return factory;
	}

	public static String getUIName()
	{
		return UI_NAME;
	}

	public static boolean isWFC()
	{
		// Always true with the current constant, and isSWT below is always false.
		return UI_NAME.equals("WFC");
	}

	public static boolean isSWT()
	{
		return UI_NAME.equals("SWT");
	}

	/**
	 * The name an image is loaded by: images are named by their file names.
	 */
	public static String getImageName(String name)
	{
		// Returns the argument unchanged: "logo.gif" stays "logo.gif".
		return name;
	}

	public static IFrame getFrame(boolean modal, boolean mdiChild)
	{
		// Called from GXWorkpanel.start; like any forwarding call, the first use also loads the
		// implementation.
		return getFactory().getFrame(modal, mdiChild);
	}

	public static IPanel getPanel()
	{
		return getFactory().getPanel();
	}

	public static IMenuBar getMenuBar(GXWorkpanel workpanel)
	{
		return getFactory().getMenuBar(workpanel);
	}

	public static IToolBar getToolBar(GXWorkpanel workpanel)
	{
		return getFactory().getToolBar(workpanel);
	}

	public static IMenu getMenu(String caption, String name, String shortCut, int menuShortcut, boolean enabled)
	{
		return getFactory().getMenu(caption, name, shortCut, menuShortcut, enabled);
	}

	public static IMenuItem getMenuItem(String caption, String name, String imageName, int menuShortcut, boolean isCheck, boolean enabled, boolean visible, int shortCommand)
	{
		return getFactory().getMenuItem(caption, name, imageName, menuShortcut, isCheck, enabled, visible, shortCommand);
	}

	public static ILabel getLabel(GXPanel panel, String caption, int alignment, int color, int forecolor, IFont font, boolean wordwrap, int bordertype, int x, int y, int w, int h)
	{
		// wpasswordprompter builds both of its captions through this method.
		return getFactory().getLabel(panel, caption, alignment, color, forecolor, font, wordwrap, bordertype, x, y, w, h);
	}

	public static IGXButton getGXButton(GXPanel panel, String caption, int left, int top, int width, int height, IFont font)
	{
		return getFactory().getGXButton(panel, caption, left, top, width, height, font);
	}

	public static IGXImage getGXImage(GXPanel panel, String imageName, int left, int top, int width, int height)
	{
		return getFactory().getGXImage(panel, imageName, left, top, width, height);
	}

	public static IGXRectangle getGXRectangle(GXPanel panel, int thick, int x, int y, int width, int height, int fillRGB, int lineRGB, int style)
	{
		return getFactory().getGXRectangle(panel, thick, x, y, width, height, fillRGB, lineRGB, style);
	}

	public static ITextArea getTextField(GXPanel panel, int left, int top, int length, int width, int height, int align)
	{
		return getFactory().getTextField(panel, left, top, length, width, height, align);
	}

	public static IPasswordField getPasswordField(GXPanel panel, int left, int top, int length, int width, int height, int align)
	{
		return getFactory().getPasswordField(panel, left, top, length, width, height, align);
	}

	public static IFont getFont(String name, int style, int size)
	{
		return getFactory().getFont(name, style, size);
	}

	public static int getColor(int color)
	{
		return getFactory().getColor(color);
	}

	public static IColorConstants getColorConstants()
	{
		return getFactory().getColorConstants();
	}

	public static IKeyCodes getKeyCodes()
	{
		// GXWorkpanel.keyPressed calls this on key presses in windows that have a cancel button,
		// to test for Escape.
		return getFactory().getKeyCodes();
	}

	public static IActionEvent getActionEvent(Object source, int id, String command)
	{
		return getFactory().getActionEvent(source, id, command);
	}

	public static void setFontBold(IComponent comp, int value)
	{
		getFactory().setFontBold(comp, value);
	}

	public static void setFontItalic(IComponent comp, int value)
	{
		getFactory().setFontItalic(comp, value);
	}

	public static void setFontUnderline(IComponent comp, int value)
	{
		getFactory().setFontUnderline(comp, value);
	}

	public static void setFontStrikethru(IComponent comp, int value)
	{
		getFactory().setFontStrikethru(comp, value);
	}

	public static void setFontName(IComponent comp, String value)
	{
		getFactory().setFontName(comp, value);
	}

	public static void setFontSize(IComponent comp, int value)
	{
		getFactory().setFontSize(comp, value);
	}

	public static void initializeStatusBar(IPanel statusPanel, boolean visible, GXWorkpanel workpanel)
	{
		getFactory().initializeStatusBar(statusPanel, visible, workpanel);
	}

	public static ISubfile getSubfile(GXPanel panel, GXColumna[] columns, FastVector rows, int left, int top, int width, int height, int titleHeight, int topMargin, IGXSubfile subfile)
	{
		// Passes the columns, row vector, bounds, title height, top margin and IGXSubfile callback
		// through unchanged.
		return getFactory().getSubfile(panel, columns, rows, left, top, width, height, titleHeight, topMargin, subfile);
	}

	public static ISubfileImage getSubfileImage()
	{
		return getFactory().getSubfileImage();
	}

	public static boolean isDisposed(IPanel panel)
	{
		return getFactory().isDisposed(panel);
	}

	public static void doEvents()
	{
		getFactory().doEvents();
	}

	public static void invokeLater(Runnable runnable)
	{
		// Only queues the runnable with the implementation; which thread runs it, and when, is the
		// implementation's choice.
		getFactory().invokeLater(runnable);
	}

	public static void invokeInEventThread(Object control, Runnable runnable)
	{
		getFactory().invokeInEventThread(control, runnable);
	}

	public static boolean isEventDispatchThread(Object control)
	{
		return getFactory().isEventDispatchThread(control);
	}
}
