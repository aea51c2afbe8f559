/*
 * Implements an MDI child window inside an MDIDesktop. Its native handle is made by sending
 * WM_MDICREATE to the desktop's window rather than by creating a window directly, and its message
 * handlers and window procedure defer to DefMDIChildProc. Selection state lives in the desktop:
 * showing or enabling a shell selects it there, and hiding or disabling the selected shell passes
 * selection on. Geometry is read from and written to the window placement. A maximized shell
 * reports the parent's area instead. createWidget turns desktop redraw off, and open turns it back
 * on, so open is expected after construction.
 */
package org.eclipse.swt.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.internal.win32.LRESULT;
import org.eclipse.swt.internal.win32.MDICREATESTRUCT;
import org.eclipse.swt.internal.win32.MSG;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.OSMDI;
import org.eclipse.swt.internal.win32.WINDOWPLACEMENT;

public class InternalShell extends Decorations {
	private int m_style;
	/**
	 * Created on first use and reused by every later restoreFocusAsync call.
	 */
	private Runnable m_asyncRestoreFocus;
	private MDIDesktop m_desktop;

	public InternalShell(final MDIDesktop parent) {
		this(parent, SWT.SHELL_TRIM);
	}

	public InternalShell(final MDIDesktop parent, final int style) {
		this(parent, style, false);
	}

	/**
	 * When isDummy is true, the shell is not registered with the desktop; setEnabled relies on
	 * this for its temporary shell. m_desktop is assigned only after createWidget, so creation
	 * code reads the desktop through parent.
	 */
	private InternalShell(final MDIDesktop parent, final int style, final boolean isDummy) {
		checkSubclass();
		checkParent(parent);
		this.style = checkStyleInstance(style);
		display = parent.display;
		m_style = style;
		this.parent = parent;
		createWidget();
		m_desktop = parent;
		if (!isDummy) {
			parent.addShell(this);
		}
	}

	public void close() {
		checkWidget();
		// Posting WM_CLOSE means closing happens later in the message loop, not during this call.
		OS.PostMessage(handle, OS.WM_CLOSE, 0, 0);
	}

	public void open() {
		// Maximized shells are laid out before showing. If no saved focus can be restored, focus
		// moves to the first control in traversal order.
		if (getMaximized()) {
			layout();
		}
		setVisible(true);
		m_desktop.setRedraw(true);
		if (!restoreFocus()) {
			traverseGroup(true);
		}
	}

	public void addShellListener(final ShellListener listener) {
		checkWidget();
		if (listener == null)
			error(SWT.ERROR_NULL_ARGUMENT);
		// One TypedListener is registered for all five shell event types.
		final TypedListener typedListener = new TypedListener(listener);
		addListener(SWT.Close, typedListener);
		addListener(SWT.Iconify, typedListener);
		addListener(SWT.Deiconify, typedListener);
		addListener(SWT.Activate, typedListener);
		addListener(SWT.Deactivate, typedListener);
	}

	public void removeShellListener(final ShellListener listener) {
		checkWidget();
		if (listener == null)
			error(SWT.ERROR_NULL_ARGUMENT);
		if (eventTable == null)
			return;
		eventTable.unhook(SWT.Close, listener);
		eventTable.unhook(SWT.Iconify, listener);
		eventTable.unhook(SWT.Deiconify, listener);
		eventTable.unhook(SWT.Activate, listener);
		eventTable.unhook(SWT.Deactivate, listener);
	}

	public MDIDesktop getDesktop() {
		return m_desktop;
	}

	public boolean isSelected() {
		return m_desktop.isSelectedShell(this);
	}

	public void select() {
		m_desktop.setSelectedShell(this);
	}

	public Point getPlacementLocation() {
		// Placement coordinates are the window's restored rectangle, so they stay meaningful while
		// the shell is minimized or maximized.
		final WINDOWPLACEMENT lpwndpl = new WINDOWPLACEMENT();
		// GetWindowPlacement expects the length field to be filled in first.
		lpwndpl.length = WINDOWPLACEMENT.sizeof;
		OS.GetWindowPlacement(handle, lpwndpl);
		return new Point(lpwndpl.left, lpwndpl.top);
	}

	public Point getPlacementSize() {
		final WINDOWPLACEMENT lpwndpl = new WINDOWPLACEMENT();
		lpwndpl.length = WINDOWPLACEMENT.sizeof;
		OS.GetWindowPlacement(handle, lpwndpl);
		// Size comes from the rectangle edges: left 10 and right 310 give a width of 300.
		final int width = lpwndpl.right - lpwndpl.left;
		final int height = lpwndpl.bottom - lpwndpl.top;
		return new Point(width, height);
	}

	public Rectangle getPlacementBounds() {
		final WINDOWPLACEMENT lpwndpl = new WINDOWPLACEMENT();
		lpwndpl.length = WINDOWPLACEMENT.sizeof;
		OS.GetWindowPlacement(handle, lpwndpl);
		final int width = lpwndpl.right - lpwndpl.left;
		final int height = lpwndpl.bottom - lpwndpl.top;
		return new Rectangle(lpwndpl.left, lpwndpl.top, width, height);
	}

	@Override
	public Point getLocation() {
		// A maximized child fills the desktop client area, so it reports origin (0, 0) and the
		// parent's size or bounds.
		if (getMaximized())
			return new Point(0, 0);
		return getPlacementLocation();
	}

	@Override
	public Point getSize() {
		if (getMaximized())
			return parent.getSize();
		return getPlacementSize();
	}

	@Override
	public Rectangle getBounds() {
		if (getMaximized())
			return parent.getBounds();
		return getPlacementBounds();
	}

	/**
	 * Changes enablement without the selection bookkeeping done by the setEnabled override.
	 */
	public void setEnabledSpecial(final boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			m_desktop.setSelectedShell(this);
		} else if (isSelected()) {
			// If another enabled shell exists, selection moves to it. Otherwise a temporary,
			// unregistered shell takes the selection briefly, but only when this shell is not
			// maximized.
			if (m_desktop.getEnabledShellCount() > 0) {
				m_desktop.selectNextShell(this);
			} else {
				if (!getMaximized()) {
					// move the selection off this shell through a temporary shell that is not
					// registered with the desktop
					final InternalShell modalFix = new InternalShell(m_desktop, 0, true);
					modalFix.select();
					modalFix.open();
					modalFix.dispose();
				}
			}
		}
	}

	@Override
	public void setVisible(final boolean visible) {
		// Selection is updated before the window is shown or hidden, so a hidden selected shell
		// hands selection on first.
		if (visible) {
			m_desktop.setSelectedShell(this);
		} else if (isSelected()) {
			m_desktop.selectNextShell(this);
		}
		super.setVisible(visible);
	}

	public void setMenuBar(Menu menu) {
		throw new UnsupportedOperationException("Internal shells cannot have a MenuBar");
	}

	/**
	 * Keeps the current minimized or maximized state without activating the window. A move
	 * preserves size: left 10, right 110 and x 50 give left 50, right 150. The size step then runs
	 * from the new left and top, so the move must come first.
	 */
	void setPlacement(final int x, final int y, final int width, final int height, final int flags) {
		final WINDOWPLACEMENT lpwndpl = new WINDOWPLACEMENT();
		lpwndpl.length = WINDOWPLACEMENT.sizeof;
		OS.GetWindowPlacement(handle, lpwndpl);
		lpwndpl.showCmd = OS.SW_SHOWNA;
		if (OS.IsIconic(handle))
			lpwndpl.showCmd = OS.SW_SHOWMINNOACTIVE;
		else if (OS.IsZoomed(handle))
			lpwndpl.showCmd = OS.SW_SHOWMAXIMIZED;
		if ((flags & OS.SWP_NOMOVE) == 0) {
			lpwndpl.right = x + lpwndpl.right - lpwndpl.left;
			lpwndpl.bottom = y + lpwndpl.bottom - lpwndpl.top;
			lpwndpl.left = x;
			lpwndpl.top = y;
		}
		if ((flags & OS.SWP_NOSIZE) == 0) {
			lpwndpl.right = lpwndpl.left + width;
			lpwndpl.bottom = lpwndpl.top + height;
		}
		OS.SetWindowPlacement(handle, lpwndpl);
	}

	@Override
	boolean translateAccelerator(final MSG msg) {
		// Accelerators are translated by the desktop, not by the shell itself.
		return parent.translateAccelerator(msg);
	}

	void setParent() {
	}

	int checkStyleInstance(final int style) {
		// Every instance style gets SWT.CLOSE, while m_style keeps the caller's original bits.
		return style | SWT.CLOSE;
	}

	void setSystemMenu() {
		// Called from createHandle; the guard skips the work when no valid handle exists.
		if (handle <= 0)
			return;
		final int hMenu = OS.GetSystemMenu(handle, false);
		if ((m_style & SWT.CLOSE) == 0) {
			OS.EnableMenuItem(hMenu, OS.SC_CLOSE, OS.MF_BYCOMMAND | OS.MF_GRAYED);
		}
	}

	@Override
	int widgetExtStyle() {
		return OSMDI.WS_EX_MDICHILD | super.widgetExtStyle();
	}

	void bringToTop() {
	}

	/**
	 * This handler and the ones below return DefMDIChildProc's result, wrapped by getLRESULT.
	 */
	LRESULT WM_MENUCHAR(final int wParam, final int lParam) {
		return OSMDI.getLRESULT(
				OSMDI.DefMDIChildProc(handle, OS.WM_MENUCHAR, wParam, lParam));
	}

	LRESULT WM_MOVE(final int wParam, final int lParam) {
		return OSMDI.getLRESULT(
				OSMDI.DefMDIChildProc(handle, OS.WM_MOVE, wParam, lParam));
	}

	LRESULT WM_SETFOCUS(final int wParam, final int lParam) {
		return OSMDI.getLRESULT(
				OSMDI.DefMDIChildProc(handle, OS.WM_SETFOCUS, wParam, lParam));
	}

	@Override
	LRESULT WM_SIZE(final int wParam, final int lParam) {
		// SWT's own resize handling runs first; its result is discarded in favour of the default
		// MDI child result.
		super.WM_SIZE(wParam, lParam);
		return OSMDI.getLRESULT(
				OSMDI.DefMDIChildProc(handle, OS.WM_SIZE, wParam, lParam));
	}

	LRESULT WM_SYSCOMMAND(final int wParam, final int lParam) {
		return OSMDI.getLRESULT(
				OSMDI.DefMDIChildProc(handle, OS.WM_SYSCOMMAND, wParam, lParam));
	}

	int callWindowProc(final int msg, final int wParam, final int lParam) {
		// lParam of WM_MDIACTIVATE is the window being activated. If it matches this handle,
		// Activate is sent; otherwise this shell is losing activation, so Deactivate is sent and
		// its focus is saved. Every message then goes to DefMDIChildProc.
		if (msg == OSMDI.WM_MDIACTIVATE) {
			if (handle == lParam) {
				sendEvent(SWT.Activate);
				restoreFocusAsync();
			} else {
				sendEvent(SWT.Deactivate);
				saveFocus();
			}
		}
		return OSMDI.DefMDIChildProc(handle, msg, wParam, lParam);
	}

	/**
	 * Focus is restored through asyncExec, after the current message has been handled. The shell
	 * may be disposed by then, which the isDisposed check covers.
	 */
	void restoreFocusAsync() {
		if (null == m_asyncRestoreFocus) {
			m_asyncRestoreFocus = new Runnable() {
				@Override
				public void run() {
					if (!isDisposed()) {
						if (!restoreFocus()) {
							traverseGroup(true);
						}
					}
				}
			};
		}
		getDisplay().asyncExec(m_asyncRestoreFocus);
	}

	@Override
	void createWidget() {
		// The cast requires the parent to be an MDIDesktop. The selected shell's maximized state
		// is read before creation so the new shell opens maximized too. Redraw stays off until
		// open.
		final MDIDesktop desktop = (MDIDesktop) parent;
		final boolean maximized = desktop.isSelectedShellMaximized();
		desktop.setRedraw(false);
		super.createWidget();
		if (maximized) {
			swFlags = OS.SW_SHOWMAXIMIZED;
			OS.ShowWindow(handle, OS.SW_SHOWMAXIMIZED);
			OS.UpdateWindow(handle);
		}
	}

	@Override
	int widgetStyle() {
		int bits = super.widgetStyle();
		// MDI children must be child windows, so the popup bit is cleared and WS_CHILD is set.
		bits &= ~OS.WS_POPUP;
		return bits | OS.WS_CHILD;
	}

	void createHandle() {
		// An existing handle takes precedence as the creation parent; otherwise the desktop's
		// handle is used.
		int phandle = 0;
		if (handle != 0) {
			phandle = handle;
		} else if (parent != null) {
			phandle = parent.handle;
		}
		handle = obtainHandle(phandle);
		if (handle == 0)
			error(SWT.ERROR_NO_HANDLES);
		// Child windows get their own handle as their control ID.
		if ((OS.GetWindowLong(handle, OS.GWL_STYLE) & OS.WS_CHILD) != 0) {
			OS.SetWindowLong(handle, OS.GWL_ID, handle);
		}
		// On double-byte locales, the child shares the parent's input method context.
		if (OS.IsDBLocale && parent != null) {
			final int hIMC = OS.ImmGetContext(phandle);
			OS.ImmAssociateContext(handle, hIMC);
			OS.ImmReleaseContext(phandle, hIMC);
		}
		state |= CANVAS;
		if (parent == null)
			return;
		setParent();
		setSystemMenu();
	}

	int obtainHandle(final int parentHwnd) {
		final MDICREATESTRUCT mdi = new MDICREATESTRUCT();
		// CW_USEDEFAULT for position and size lets the MDI client choose the initial placement.
		mdi.cy = OS.CW_USEDEFAULT;
		mdi.cx = OS.CW_USEDEFAULT;
		mdi.y = OS.CW_USEDEFAULT;
		mdi.x = OS.CW_USEDEFAULT;
		mdi.hOwner = OS.GetModuleHandle(null);
		mdi.style = widgetStyle();
		// The class name is passed to WM_MDICREATE by address, in a block freed once the window
		// is made.
		mdi.szClass = OSMDI.allocString(windowClass());
		// A zero hwnd means creation failed; createHandle reports that as ERROR_NO_HANDLES.
		final int hwnd = OSMDI.SendMessage(parentHwnd, OSMDI.WM_MDICREATE, 0, mdi);
		OS.HeapFree(OS.GetProcessHeap(), 0, mdi.szClass);
		return hwnd;
	}
}
