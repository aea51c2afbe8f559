package org.eclipse.swt.internal.win32;

/**
 * Win32 CLIENTCREATESTRUCT, passed to the creation of an MDICLIENT window.
 */
public class CLIENTCREATESTRUCT
{
    /**
     * Fields follow the native structure's order; the handle is held as an int.
     */
    public int hWindowMenu;
    public int idFirstChild;
}
