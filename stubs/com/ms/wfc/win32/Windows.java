// Stand-in for WFC's Win32 bindings, acting on the stand-in's controls by their handles:
// showing, focusing and activating windows, window longs. Scroll bar calls keep no state and
// scrolling moves no pixels (nothing is drawn).
package com.ms.wfc.win32;

import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import java.util.HashMap;

public class Windows
{
	public static final int WS_HSCROLL = 0x00100000;
	public static final int WS_VSCROLL = 0x00200000;
	public static final int WM_HSCROLL = 0x0114;
	public static final int WM_VSCROLL = 0x0115;
	public static final int SB_HORZ = 0;
	public static final int SB_VERT = 1;
	public static final int SB_LINEUP = 0;
	public static final int SB_LINEDOWN = 1;
	public static final int SB_PAGEUP = 2;
	public static final int SB_PAGEDOWN = 3;
	public static final int SB_THUMBPOSITION = 4;
	public static final int SB_THUMBTRACK = 5;
	public static final int SIF_RANGE = 1;
	public static final int SIF_PAGE = 2;
	public static final int SIF_POS = 4;
	public static final int SW_SCROLLCHILDREN = 1;
	public static final int SW_INVALIDATE = 2;
	public static final int SW_ERASE = 4;

	private static final HashMap longs = new HashMap();

	public static int GetActiveWindow()
	{
		Form f = Form.getActiveForm();
		return f == null ? 0 : f.getHandle();
	}

	/**
	 * Only values written by SetWindowLong exist here; Windows would return the window's real
	 * style or data.
	 */
	public static int GetWindowLong(int hwnd, int index)
	{
		Integer v = (Integer) longs.get(hwnd + ":" + index);
		return v == null ? 0 : v.intValue();
	}

	public static int SetWindowLong(int hwnd, int index, int value)
	{
		int old = GetWindowLong(hwnd, index);
		longs.put(hwnd + ":" + index, Integer.valueOf(value));
		return old;
	}

	/**
	 * 0 hides; 1 shows normally, 3 maximised, 6 minimised.
	 */
	public static boolean ShowWindow(int hwnd, int cmd)
	{
		Control c = Control.fromHandle(hwnd);
		if (c == null)
			return false;
		boolean was = c.getVisible();
		c.setVisible(cmd != 0);
		if (c instanceof Form && cmd != 0)
			((Form) c).setWindowState(cmd == 3 ? 2 : cmd == 6 ? 1 : 0);
		return was;
	}

	/**
	 * Always 0; Windows returns the handle of the window that had the focus.
	 */
	public static int SetFocus(int hwnd)
	{
		Control c = Control.fromHandle(hwnd);
		if (c != null)
			c.focus();
		return 0;
	}

	public static boolean SetForegroundWindow(int hwnd)
	{
		return SetActiveWindow(hwnd) != 0 || Control.fromHandle(hwnd) != null;
	}

	public static int SetActiveWindow(int hwnd)
	{
		int old = GetActiveWindow();
		Control c = Control.fromHandle(hwnd);
		if (c instanceof Form)
			((Form) c).activate();
		return old;
	}

	/**
	 * Returns nPos unclamped, whereas Windows clamps it into the range.
	 */
	public static int SetScrollInfo(int hwnd, int bar, com.ms.win32.SCROLLINFO si, boolean redraw)
	{
		return si.nPos;
	}

	public static int ScrollWindowEx(int hwnd, int dx, int dy, com.ms.win32.RECT scroll, com.ms.win32.RECT clip, int hrgn, com.ms.win32.RECT update, int flags)
	{
		return 1;
	}
}
