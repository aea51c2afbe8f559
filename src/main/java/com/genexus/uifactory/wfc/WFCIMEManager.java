/*
 * Implements the IMEManager input-context hooks. Each protected method passes its arguments to a
 * private static native method, and window and context handles are passed as ints.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IMEManager;

public class WFCIMEManager extends IMEManager
{
	private static native int ImmAssociateContext(int hwnd, int _hIMC);
	/**
	 * ReleaseContext returns void, so the int result of ImmReleaseContext is dropped.
	 */
	protected void ReleaseContext(int hwnd, int _hIMC) { ImmReleaseContext( hwnd, _hIMC ); }
	private static native boolean ImmGetOpenStatus(int hwnd);
	private static native boolean ImmSetConversionStatus(int hwnd, int conversion, int sentence);
	protected boolean SetOpenStatus(int hwnd, boolean status) { return ImmSetOpenStatus(hwnd, status); }
	protected boolean GetOpenStatus(int hwnd) { return ImmGetOpenStatus(hwnd); }
	protected int GetContext(int hwnd) { return ImmGetContext(hwnd); }
	protected int AssociateContext(int hwnd, int _hIMC) { return ImmAssociateContext(hwnd, _hIMC); }
	protected boolean SetConversionStatus(int hwnd, int conversion, int sentence) { return ImmSetConversionStatus(hwnd, conversion, sentence); }
	private static native boolean ImmSetOpenStatus(int hwnd, boolean status);
	private static native int ImmReleaseContext(int hwnd, int _hIMC);
	private static native int ImmGetContext(int hwnd);
}
