/*
 * A Shell that serves as the Windows MDI frame window for one MDIDesktop. The desktop registers
 * itself through setDesktop from its constructor, and a dispose listener clears the reference
 * again. While a desktop is present, callWindowProc sends default message handling through
 * DefFrameProc, using the onCallWindowProc flag so that the nested call back into callWindowProc
 * reaches the superclass procedure. WM_SIZE moves and shrinks the desktop so it sits below the
 * optional tool bar and above a strip statusBarHeight pixels high.
 */
package org.eclipse.swt.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.internal.win32.LRESULT;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.OSMDI;

/**
 * This MDI Shell plays host to a single MDIDesktop, in which MDI InternalShells are
 * open as documents in desktop.
 */
public class MDIShell extends Shell 
{
    private MDIDesktop m_desktop;
    private Listener m_disposeListener;
    private Composite m_toolBar;
    /**
     * Height in pixels kept free at the bottom of the desktop area; WM_SIZE subtracts it only when
     * a tool bar is set.
     */
    public int statusBarHeight = 0;

	public MDIShell()
	{
        super();
	}

	public MDIShell(int style)
	{
        super(style);
	}

    public MDIShell(Display display)
    {
        super(display);
    }

    public MDIShell(Display display, int style)
    {
        super(display, style);
    }

    public MDIShell(Shell parent, int style)
    {
        super(parent, style);
    }

    public MDIShell(Shell parent)
    {
        super(parent);
    }
    public Composite getToolBar() {
        return m_toolBar;
    }

    public void setToolBar(Composite m_toolBar) {
        this.m_toolBar = m_toolBar;
    }

    public MDIDesktop getDesktop()
    {
        return m_desktop;
    }

    protected void setDesktop(MDIDesktop aoDesktop)
    {
        if (null != aoDesktop)
        {
            // Registering the same desktop again is allowed; null clears the reference.
            if (null != m_desktop && m_desktop != aoDesktop)
                throw new IllegalArgumentException("An MDIShell can only host a single MDIDesktop");
            aoDesktop.addListener(SWT.Dispose, getDisposeListener());
        }
        m_desktop = aoDesktop;
    }

    public void dispose()
    {
        if (null != m_desktop)
        {
            // Only when the active child is maximized are all shells disposed here, from the last
            // down on a copy, since each disposal removes the shell from the desktop's list;
            // otherwise they are left to super.dispose.
            InternalShell activeShell = m_desktop.getSelectedShell();
            if (null != activeShell && activeShell.getMaximized())
            {
                // Dispose all internal shells while the selected one is maximized:
                InternalShell[] allShells = m_desktop.getShells();
                for(int i = allShells.length - 1; i >= 0; --i)
                    allShells[i].dispose();
            }
        }
        super.dispose();
    }

    protected Listener getDisposeListener()
    {
        if (null == m_disposeListener)
        {
            m_disposeListener = new Listener()
            {
                public void handleEvent(Event event)
                {
                    // Clearing the reference makes callWindowProc and WM_SIZE fall back to plain
                    // Shell handling once the desktop is gone.
                    MDIShell.this.setDesktop(null);
                }
            };
        }
        return m_disposeListener;
    }

    // Does nothing, so the active control is not tracked on the MDIShell.
    void setActiveControl (Control control) { }

    LRESULT WM_MOUSEACTIVATE(int hwnd, int msg)
    {
        return null;
    }
    LRESULT WM_COMMAND(int wParam, int lParam)
    {
        // *** SWT fires events to Menu Handlers:
        super.WM_COMMAND(wParam, lParam);
        // *** Now give MDI a chance to handle events:
        return OSMDI.getLRESULT(callWindowProc(OS.WM_COMMAND, wParam, lParam));
    }
    LRESULT WM_MENUCHAR(int wParam, int lParam)
    {
        // WM_MENUCHAR goes straight to the frame's default handling without SWT processing.
        return OSMDI.getLRESULT(callWindowProc(OS.WM_MENUCHAR, wParam, lParam));
    }
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }
    private ControlListener resizeListener;
    public void setResizeListener(ControlListener listener){
        resizeListener = listener;
    }

    LRESULT WM_SETFOCUS(int wParam, int lParam)
    {
        return OSMDI.getLRESULT(callWindowProc(OS.WM_SETFOCUS, wParam, lParam));
    }

    LRESULT WM_SIZE(int wParam, int lParam)
    {
        // *** Place the MDI Desktop below the toolbar and above the status bar:
        if (null != m_desktop && null != m_toolBar) {
            int offsetY = m_toolBar.getBounds().height;
            // lParam carries the width in its low 16 bits and the height in its high 16 bits; for
            // an 800x600 client and a 30-pixel tool bar the height becomes 570, and with
            // statusBarHeight 20 the desktop is placed at y 30, 800 wide and 550 high.
            int newLParam = lParam - (offsetY << 16);
            // Redraw is off while the frame and the desktop are both resized, and turned back on
            // before the listener runs.
            this.setRedraw(false);
            LRESULT lResult = OSMDI.getLRESULT(callWindowProc(OS.WM_SIZE, wParam, newLParam));
            OS.SetWindowPos(m_desktop.handle, 0, 0, offsetY, newLParam & 0xFFFF, (newLParam >>> 16) - statusBarHeight, OS.SWP_DRAWFRAME | OS.SWP_NOACTIVATE | OS.SWP_NOZORDER);
            this.setRedraw(true);

            // The listener receives a null event, so it must not read one.
            if (resizeListener != null) resizeListener.controlResized(null);

            return lResult;
        }
        return OSMDI.getLRESULT(callWindowProc(OS.WM_SIZE, wParam, lParam));
    }

    boolean onCallWindowProc = false;
    int callWindowProc(int msg, int wParam, int lParam)
    {
        // The flag is set only while DefFrameProc runs, so this is the nested call and goes to the
        // superclass procedure.
        if (onCallWindowProc)
        {
            onCallWindowProc = false;
            return super.callWindowProc(msg, wParam, lParam);            
        }
        else
        {
            // *** Route through DefFrameProc; a nested call reaches the default window procedure:
            if (null != m_desktop)
            {
                onCallWindowProc = true;
                // DefFrameProc receives the desktop's handle so that MDI frame messages are also
                // handled for the client window.
                int result = OSMDI.DefFrameProc(handle, m_desktop.handle, msg, wParam, lParam);
                onCallWindowProc = false;
                return result;
            }
            return super.callWindowProc(msg, wParam, lParam);
        }
    }
}
