package com.genexus.ui;

import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.UIFactory;

/**
 * The application's UI defaults.
 */
public class ApplicationUI
{
	/**
	 * The menu bar of a window that has none of its own: File (Exit), Edit (Cut, Copy, Paste),
	 * Window (Cascade, Arrange) and Help (About), all handled by the built-in gx_ actions.
	 */
	public static GXMenuBar getDefaultMenuBar(GXWorkpanel panel)
	{
		return new GXMenuBar(panel)
		{
			protected void initMenuBar()
			{
				// In the captions, '&' marks the mnemonic letter.
				addMenu("&File", "gx_file", new String[] {"gx_exit", "E&xit"});
				addMenu("&Edit", "gx_edit", new String[] {"gx_cut", "Cu&t", "gx_copy", "&Copy", "gx_paste", "&Paste"});
				addMenu("&Window", "gx_window", new String[] {"gx_cascade", "&Cascade", "gx_arrange", "&Arrange"});
				addMenu("&Help", "gx_help", new String[] {"gx_about", "&About"});
			}

			private void addMenu(String caption, String name, String[] items)
			{
				IMenu menu = UIFactory.getMenu(caption, name, "", 0, true);
				add(menu);
				// items holds pairs of action id and caption, so it must have an even length.
				for (int i = 0; i < items.length; i += 2)
					addMenuItem(menu, items[i], items[i + 1], "", 0, true, false, false);
			}

			protected boolean menuActionPerformed(String id)
			{
				return false;
			}

			protected void initialize()
			{
			}
		};
	}
}
