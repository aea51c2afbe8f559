/*
 * Top-level window as GXWorkpanel drives it. Setters for title, border, buttons, icon, menu bar
 * and tool bar come first, then setSizeAndPosition, showFrame and, for modal windows, showModal.
 * add places the main panel, and dispose and exitCurrentThread end the window.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXWorkpanel;

public interface IFrame extends IComponent
{
	String getObjectName();

	void setTitle(String title);

	void setObjectName(String name);

	void setBorderType(int border);

	void setMaxButton(boolean value);

	void setMinButton(boolean value);

	void setCtrlBox(boolean value);

	void setFormIcon(String name);

	void setMenuBar(IMenuBar menuBar);

	void setToolBar(IToolBar toolBar);

	void addWindowListener(IWindowListener listener);

	IComponent add(IComponent component);

	void setSizeAndPosition(int x, int y, int clientWidth, int clientHeight, GXMenuBar menuBar);

	int getClientWidth();

	void showFrame(GXWorkpanel owner);

	void showModal();

	void dispose();

	void exitCurrentThread();

	void doMDILayout(int layout);
}
