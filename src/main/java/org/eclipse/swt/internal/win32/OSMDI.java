/*
 * Collects Win32 MDI message, style and tiling constants with native bindings from a separate
 * library that is loaded when the class initializes. If that load fails, the process prints a
 * message and exits. Each public wrapper checks OS.IsUnicode and calls the W entry point with a
 * TCHAR's chars or the A entry point with its bytes. allocString copies a TCHAR into process-heap
 * memory for structures that carry string addresses, and the caller owns that block and must free
 * it with HeapFree. getLRESULT turns a raw window-procedure result into the LRESULT object that
 * SWT message handlers return.
 */
package org.eclipse.swt.internal.win32;

public class OSMDI {
	/**
	 * Extended window style that marks a window as an MDI child; InternalShell adds it in
	 * widgetExtStyle.
	 */
	public static final int WS_EX_MDICHILD = 64;

	/**
	 * Messages sent to the MDI client window to create, destroy, activate, arrange or query its
	 * child windows.
	 */
	public static final int WM_MDICREATE = 544;

	public static final int WM_MDIDESTROY = 545;

	public static final int WM_MDIACTIVATE = 546;

	public static final int WM_MDIRESTORE = 547;

	public static final int WM_MDINEXT = 548;

	public static final int WM_MDIMAXIMIZE = 549;

	public static final int WM_MDITILE = 550;

	public static final int WM_MDICASCADE = 551;

	public static final int WM_MDIICONARRANGE = 552;

	public static final int WM_MDIGETACTIVE = 553;

	public static final int WM_MDISETMENU = 560;

	public static final int WM_MDIREFRESHMENU = 564;

	/**
	 * Flags for WM_MDITILE's wParam; they may be combined with bitwise OR.
	 */
	public static final int MDITILE_VERTICAL = 0;

	public static final int MDITILE_HORIZONTAL = 1;

	public static final int MDITILE_SKIPDISABLED = 2;

	public static final int MDITILE_ZORDER = 4;

	public static final int MDIS_ALLCHILDSTYLES = 1;

	/**
	 * Class-long index for the background brush and the system colour index of the MDI workspace,
	 * for use with SetClassLong.
	 */
	public static final int GCL_HBRBACKGROUND = -10;

	public static final int COLOR_APPWORKSPACE = 12;

	/**
	 * The class holds only static members, so it is never instantiated.
	 */
	private OSMDI() {
	}

	/**
	 * The byte count is length times TCHAR.sizeof, so a 6-unit string with 2-byte chars takes 12
	 * bytes. HEAP_ZERO_MEMORY zero-fills the block before the copy.
	 */
	public static int allocString(TCHAR t) {
		int nBytes = t.length() * TCHAR.sizeof;
		int strPtr = OS.HeapAlloc(OS.GetProcessHeap(), OS.HEAP_ZERO_MEMORY, nBytes);
		OS.MoveMemory(strPtr, t, nBytes);
		return strPtr;
	}

	/**
	 * A zero result reuses the shared LRESULT.ZERO instead of allocating a new wrapper.
	 */
	public static LRESULT getLRESULT(int result) {
		return result == 0 ? LRESULT.ZERO : new LRESULT(result);
	}

	/**
	 * Null class or window names are passed to the native call as null arrays.
	 */
	public static final int CreateWindowEx(int dwExStyle, TCHAR lpClassName, TCHAR lpWindowName, int dwStyle, int x,
			int y, int nWidth, int nHeight, int hWndParent, int hMenu, int hInstance, CLIENTCREATESTRUCT param) {
		if (OS.IsUnicode)
			return CreateWindowExW(dwExStyle, lpClassName == null ? null : lpClassName.chars,
					lpWindowName == null ? null : lpWindowName.chars, dwStyle, x, y, nWidth, nHeight, hWndParent, hMenu,
					hInstance, param);
		return CreateWindowExA(dwExStyle, lpClassName == null ? null : lpClassName.bytes,
				lpWindowName == null ? null : lpWindowName.bytes, dwStyle, x, y, nWidth, nHeight, hWndParent, hMenu,
				hInstance, param);
	}

	public static final int DefMDIChildProc(int hwnd, int uMsg, int wParam, int lParam) {
		if (OS.IsUnicode)
			return DefMDIChildProcW(hwnd, uMsg, wParam, lParam);
		return DefMDIChildProcA(hwnd, uMsg, wParam, lParam);
	}

	public static final int DefFrameProc(int hwnd, int hwndMDIClient, int uMsg, int wParam, int lParam) {
		if (OS.IsUnicode)
			return DefFrameProcW(hwnd, hwndMDIClient, uMsg, wParam, lParam);
		return DefFrameProcA(hwnd, hwndMDIClient, uMsg, wParam, lParam);
	}

	public static final int SetClassLong(int hwnd, int nIndex, int dwNewLong) {
		if (OS.IsUnicode)
			return SetClassLongW(hwnd, nIndex, dwNewLong);
		return SetClassLongA(hwnd, nIndex, dwNewLong);
	}

	public static final int SendMessage(int hwnd, int msg, int wParam, MDICREATESTRUCT request) {
		if (OS.IsUnicode)
			return SendMessageW(hwnd, msg, wParam, request);
		return SendMessageA(hwnd, msg, wParam, request);
	}

	public static final native int SendMessageW(int hwnd, int msg, int wParam, MDICREATESTRUCT request);

	public static final native int SendMessageA(int hwnd, int msg, int wParam, MDICREATESTRUCT request);

	public static final native int DefFrameProcW(int hwnd, int hwndMDIClient, int uMsg, int wParam, int lParam);

	public static final native int DefFrameProcA(int hwnd, int hwndMDIClient, int uMsg, int wParam, int lParam);

	public static final native int DefMDIChildProcW(int hwnd, int uMsg, int wParam, int lParam);

	public static final native int DefMDIChildProcA(int hwnd, int uMsg, int wParam, int lParam);

	public static final native int CreateWindowExW(int dwExStyle, char lpClassName[], char lpWindowName[], int dwStyle,
			int x, int y, int nWidth, int nHeight, int hWndParent, int hMenu, int hInstance, CLIENTCREATESTRUCT param);

	public static final native int CreateWindowExA(int dwExStyle, byte lpClassName[], byte lpWindowName[], int dwStyle,
			int x, int y, int nWidth, int nHeight, int hWndParent, int hMenu, int hInstance, CLIENTCREATESTRUCT param);

	/**
	 * Has no A/W variants because it takes no strings, so no wrapper is needed.
	 */
	public static final native boolean TranslateMDISysAccel(int hWndClient, MSG lpMsg);

	public static final native int SetClassLongA(int hwnd, int nIndex, int dwNewLong);

	public static final native int SetClassLongW(int hwnd, int nIndex, int dwNewLong);

//IF SWT DIVERGES CHANGE VERSION LITERAL IN THE BLOCK BELOW
	static {
		// If the library cannot be loaded, the process exits with status 1 instead of letting
		// every later native call throw UnsatisfiedLinkError.
		try {
			System.loadLibrary("swt.mdi.win32.0.2");
		} catch (final UnsatisfiedLinkError ule) {
			System.err.println("Unable to load mdi native library (swt.mdi.win32.0.2.dll)");
			System.err.println("Please ensure this file is in your execution PATH");
			System.exit(1);
		}
	}

}
