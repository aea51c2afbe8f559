package com.genexus.uifactory;

/**
 * Switches the input method editor of a window: its context, open state and conversion mode.
 */
public abstract class IMEManager
{
	/**
	 * Windows and input contexts are passed as int handles.
	 */
	protected abstract int GetContext(int hwnd);

	protected abstract void ReleaseContext(int hwnd, int hIMC);

	protected abstract int AssociateContext(int hwnd, int hIMC);

	protected abstract boolean SetOpenStatus(int hwnd, boolean open);

	protected abstract boolean GetOpenStatus(int hwnd);

	protected abstract boolean SetConversionStatus(int hwnd, int conversion, int sentence);
}
