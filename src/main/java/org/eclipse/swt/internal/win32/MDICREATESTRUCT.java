package org.eclipse.swt.internal.win32;

/**
 * Win32 MDICREATESTRUCT, sent with WM_MDICREATE to create an MDI child window.
 * szClass is the address of a native copy of the window class name.
 */
public class MDICREATESTRUCT
{
    public int szClass;
    /**
     * szTitle, like szClass, holds a native address, not a Java string.
     */
    public int szTitle;
    public int hOwner;
    public int x;
    public int y;
    public int cx;
    public int cy;
    public int style;
    public int lParam;
}
