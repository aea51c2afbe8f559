/*
 * Wraps a native MDI client window (window class MDICLIENT) as an SWT Composite that lives inside
 * an MDIShell, and keeps a Java list of the InternalShell documents added to it. Selecting,
 * tiling, cascading and arranging are done by sending WM_MDI* messages to the native handle, so
 * the native window, not the list, decides which child is active. addShell attaches dispose,
 * activate and deactivate listeners to each shell, and these call back into removeShell and the
 * fire methods, which notify MDIDesktopListeners held in a lazily created listener list. Counting
 * and listing shells by state runs static shared filter objects over the list.
 */
package org.eclipse.swt.widgets;

import java.util.ArrayList;

import org.eadfrith.swt.events.MDIDesktopEvent;
import org.eadfrith.swt.events.MDIDesktopListener;
import org.eadfrith.swt.events.SafeEventListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.internal.win32.CLIENTCREATESTRUCT;
import org.eclipse.swt.internal.win32.MSG;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.OSMDI;
import org.eclipse.swt.internal.win32.TCHAR;

/**
 * Implements a Multi-Document Interface (MDI) desktop on an MDIShell.
 */
public class MDIDesktop extends Composite
{
    /**
     * Predicate used by getFilteredShellCount and getFilteredShells; each static get...ShellFilter
     * method below creates one shared instance and reuses it.
     */
    interface InternalShellFilter { public boolean accept(InternalShell shell); }
    /**
     * Listener list for desktop events. Each fire method calls listeners from the highest index
     * down to index 0, with m_firingListeners holding the list while the calls run, then as found.
     */
    static class MDIDesktopListenerList extends SafeEventListenerList
    {
        public MDIDesktopListenerList() { super(MDIDesktopListener.class); }
        public MDIDesktopListener[] getDesktopListeners()
        {
            MDIDesktopListener[] theListeners;
            // The array is sized to the current listener count so toArray fills it exactly, giving
            // callers a snapshot that later adds or removes do not change.
            theListeners = new MDIDesktopListener[m_listeners.size()];
            m_listeners.toArray(theListeners);
            return theListeners;
        }
        public void fireShellAdded(MDIDesktopEvent e)
        {
            // The previous value is saved and restored so that a fire call made from inside a
            // listener leaves the outer call's value in place when it returns.
            java.util.List was = m_firingListeners;
            m_firingListeners = m_listeners;
            for(int i = m_firingListeners.size() - 1; i >= 0; --i)
                ((MDIDesktopListener)m_firingListeners.get(i)).shellAdded(e);
            m_firingListeners = was;
        }
        public void fireShellRemoved(MDIDesktopEvent e)
        {
            java.util.List was = m_firingListeners;
            m_firingListeners = m_listeners;
            for(int i = m_firingListeners.size() - 1; i >= 0; --i)
                ((MDIDesktopListener)m_firingListeners.get(i)).shellRemoved(e);
            m_firingListeners = was;
        }
        public void fireShellActivated(MDIDesktopEvent e)
        {
            java.util.List was = m_firingListeners;
            m_firingListeners = m_listeners;
            for(int i = m_firingListeners.size() - 1; i >= 0; --i)
                ((MDIDesktopListener)m_firingListeners.get(i)).shellActivated(e);
            m_firingListeners = was;
        }
        public void fireShellDeactivated(MDIDesktopEvent e)
        {
            java.util.List was = m_firingListeners;
            m_firingListeners = m_listeners;
            for(int i = m_firingListeners.size() - 1; i >= 0; --i)
                ((MDIDesktopListener)m_firingListeners.get(i)).shellDeactivated(e);
            m_firingListeners = was;
        }
    }
    /**
     * Shells in the order addShell received them; the dispose listener removes each one again, so
     * the list only holds shells not yet disposed.
     */
    private java.util.List m_shells                 = new ArrayList(3);         // List of all (open documents)
    private MDIDesktopListenerList m_desktopListenerList;                       // List of all registered listeners
    private Listener m_disposeListener;                                         // Shell dispose listener
    private Listener m_activateListener;                                        // Shell activine listener
    private Listener m_deactivateListener;                                      // Shell deactive listener
    /**
     * When true, translateAccelerator offers each keyboard message to TranslateMDISysAccel before
     * normal accelerator handling.
     */
    private boolean m_handleMDIAccelerators         = true;
    /**
     * Zero until setBackground first runs; afterwards holds the brush installed as the class
     * background so the next call can delete it.
     */
    private int m_brush;                                                        // Class brush made by setBackground
    public MDIDesktop(MDIShell parent, int style)
    {
        super(parent, checkStyle(style));
        // Registers with the host shell, which throws IllegalArgumentException if it already hosts
        // a different desktop.
        parent.setDesktop(this);
        setVisible(true);
    }
    public void addDesktopListener(MDIDesktopListener listener)
    {
        checkWidget();
        getDesktopListenerList().addListener(listener);
    }
    public void removeDesktopListener(MDIDesktopListener listener)
    {
        checkWidget();
        getDesktopListenerList().removeListener(listener);
    }
    public MDIDesktopListener[] getDesktopListeners()
    {
        // Does not create the listener list: with no listener ever added it returns a new empty
        // array.
        return (null != m_desktopListenerList) ? m_desktopListenerList.getDesktopListeners() : new MDIDesktopListener[0];
    }
    // Override this so that we use our own brush.
    public void setBackground(Color color)
    {
        super.setBackground(color);
        // With null, super has reset the colour, so the brush is built from whatever getBackground
        // now reports.
        if (null == color) color = getBackground();
        // A new brush is created on every call and the one made by the last call deleted. The class
        // brush is shared by all windows of the MDICLIENT class.
        int brush = OS.CreateSolidBrush(color.handle);
        OSMDI.SetClassLong(handle, OSMDI.GCL_HBRBACKGROUND, brush);
        // The old brush is deleted only after the new one is installed, so the class background
        // never refers to a deleted brush.
        if (0 != m_brush) OS.DeleteObject(m_brush);
        m_brush = brush;
    }
    public InternalShell getSelectedShell()
    {
        checkWidget();
        // WM_MDIGETACTIVE returns the active child's window handle, 0 when none is active; the
        // Display maps the handle back to its SWT control.
        int hActiveChild = OS.SendMessage(handle, OSMDI.WM_MDIGETACTIVE, 0, 0);
        return (hActiveChild > 0) ? (InternalShell)getDisplay().getControl(hActiveChild) : null;
    }
    public void setSelectedShell(InternalShell shell)
    {
        checkWidget();
        int hActiveChild = OS.SendMessage(handle, OSMDI.WM_MDIGETACTIVE, 0, 0);
        // Sends WM_MDIACTIVATE only when the shell is not already active; a null shell throws
        // NullPointerException here.
        if (shell.handle != hActiveChild)
            OS.SendMessage(handle, OSMDI.WM_MDIACTIVATE, shell.handle, 0);
    }
    public boolean isSelectedShell(InternalShell shell)
    {
        checkWidget();
        int hActiveChild = OS.SendMessage(handle, OSMDI.WM_MDIGETACTIVE, 0, 0);
        return shell.handle == hActiveChild;
    }
    public void selectNextShell()
    {
        checkWidget();
        // A zero wParam means "relative to the active child" and lParam 0 means the next child;
        // the overloads below pass a given child or lParam 1 for the previous one.
        OS.SendMessage(handle, OSMDI.WM_MDINEXT, 0, 0);
    }
    public void selectNextShell(InternalShell shell)
    {
        checkWidget();
        OS.SendMessage(handle, OSMDI.WM_MDINEXT, shell.handle, 0);
    }
    public void selectPreviousShell()
    {
        checkWidget();
        OS.SendMessage(handle, OSMDI.WM_MDINEXT, 0, 1);
    }
    public void selectPreviousShell(InternalShell shell)
    {
        checkWidget();
        OS.SendMessage(handle, OSMDI.WM_MDINEXT, shell.handle, 1);
    }
    public void tileShells()
    {
        tileShells(SWT.HORIZONTAL, false);
    }
    public void tileShells(boolean bSortByID)
    {
        tileShells(SWT.HORIZONTAL, bSortByID);
    }
    public void tileShells(int nOrientation)
    {
        tileShells(nOrientation, false);
    }
    public void tileShells(int nOrientation, boolean bSortByID)
    {
        checkWidget();
        // When bSortByID is true the MDITILE_SKIPDISABLED flag is sent; otherwise the orientation
        // flag alone is sent.
        int nFlags = bSortByID ? OSMDI.MDITILE_SKIPDISABLED : 0;
        switch (nOrientation) {
            case SWT.HORIZONTAL:
                nFlags |= OSMDI.MDITILE_HORIZONTAL;
            break;
            case SWT.VERTICAL:
                nFlags |= OSMDI.MDITILE_VERTICAL;
            break;
            default:
                // Any other value, for example SWT.NONE, throws before any message reaches the MDI
                // client.
                throw new IllegalArgumentException("Tile orientation must be SWT.HORIZONTAL or SWT.VERTICAL");
        }
        OS.SendMessage(handle, OSMDI.WM_MDITILE, nFlags, 0);
    }
    public void cascadeShells()
    {
        cascadeShells(false);
    }
    public void cascadeShells(boolean bSortByID)
    {
        checkWidget();
        int nFlags = bSortByID ? OSMDI.MDITILE_SKIPDISABLED : 0;
        OS.SendMessage(handle, OSMDI.WM_MDICASCADE, nFlags, 0);
    }
    public void arrangeIcons()
    {
        checkWidget();
        OS.SendMessage(handle, OSMDI.WM_MDIICONARRANGE, 0, 0);
    }
    public void closeSelectedShell()
    {
        // When no child is active, nothing is closed.
        InternalShell selected = getSelectedShell();
        if (null != selected)
            selected.close();
    }
    public void closeShells()
    {
        // Works on a copy because closing may dispose a shell, whose dispose listener removes it
        // from m_shells while the loop runs.
        InternalShell[] all = getShells();
        for(int i = all.length - 1; i >= 0; --i)
            all[i].close();
    }
    public int getShellCount()
    {
        return m_shells.size();
    }
    public InternalShell[] getShells()
    {
        InternalShell[] copy = new InternalShell[m_shells.size()];
        m_shells.toArray(copy);
        return copy;
    }
    public InternalShell getShell(int index)
    {
        // An index outside 0 to getShellCount()-1 throws IndexOutOfBoundsException from the list.
        return (InternalShell)m_shells.get(index);
    }
    public int getVisibleShellCount()
    {
        return getFilteredShellCount(getVisibleShellFilter());
    }
    public InternalShell[] getVisibleShells()
    {
        return getFilteredShells(getVisibleShellFilter());                
    }
    public int getHiddenShellCount()
    {
        return getFilteredShellCount(getHiddenShellFilter());
    }
    public InternalShell[] getHiddenShells()
    {
        return getFilteredShells(getHiddenShellFilter());                
    }
    public int getIconifiedShellCount()
    {
        return getFilteredShellCount(getIconifiedShellFilter());
    }
    public InternalShell[] getIconifiedShells()
    {
        return getFilteredShells(getIconifiedShellFilter());                
    }
    public int getEnabledShellCount()
    {
        checkWidget();
        return getFilteredShellCount(getEnabledShellFilter());
    }
    public InternalShell[] getEnabledShells()
    {
        checkWidget();
        return getFilteredShells(getEnabledShellFilter());
    }
    public int getDisabledShellCount()
    {
        return getFilteredShellCount(getDisabledShellFilter());
    }
    public InternalShell[] getDisabledShells()
    {
        return getFilteredShells(getDisabledShellFilter());                
    }
    public boolean getHandleMDIAccelrators()
    {
        return m_handleMDIAccelerators;
    }
    public void setHandleMDIAccelrators(boolean m_handleMDIAccelerators)
    {
        this.m_handleMDIAccelerators = m_handleMDIAccelerators;
    }
    protected void addShell(InternalShell shell)
    {
        checkWidget();
        // The shell joins the list before listeners run, so a shellAdded handler already sees it
        // in getShells and getShellCount.
        getShellList().add(shell);
        shell.addListener(SWT.Dispose, getDisposeListener());
        shell.addListener(SWT.Activate, getActivateListener());
        shell.addListener(SWT.Deactivate, getDeactivateListener());
        fireShellAdded(shell);
    }
    protected void removeShell(InternalShell shell)
    {
        checkWidget();
        // List.remove drops the first equal entry; the removed event is fired whether or not the
        // shell was found.
        getShellList().remove(shell);
        fireShellRemoved(shell);
    }
    protected Listener getDisposeListener()
    {
        if (null == m_disposeListener)
        {
            // Created once and shared by every shell, so event.widget identifies which shell was
            // disposed.
            m_disposeListener = new Listener()
            {
                public void handleEvent(Event event)
                {
                    MDIDesktop.this.removeShell((InternalShell)event.widget);
                }
            };
        }
        return m_disposeListener;
    }
    protected Listener getActivateListener()
    {
        if (null == m_activateListener)
        {
            m_activateListener = new Listener()
            {
                public void handleEvent(Event event)
                {
                    MDIDesktop.this.fireShellActivated((InternalShell)event.widget);
                }
            };
        }
        return m_activateListener;
    }
    protected Listener getDeactivateListener()
    {
        if (null == m_deactivateListener)
        {
            m_deactivateListener = new Listener()
            {
                public void handleEvent(Event event)
                {
                    MDIDesktop.this.fireShellDeactivated((InternalShell)event.widget);
                }
            };
        }
        return m_deactivateListener;
    }
    protected void fireShellAdded(InternalShell shell)
    {
        // Each fire method goes through getDesktopListenerList, which creates an empty list on
        // first use when no listener was added yet.
        getDesktopListenerList().fireShellAdded(new MDIDesktopEvent(this, shell));
    }
    protected void fireShellRemoved(InternalShell shell)
    {
        getDesktopListenerList().fireShellRemoved(new MDIDesktopEvent(this, shell));
    }
    protected void fireShellActivated(InternalShell shell)
    {
        getDesktopListenerList().fireShellActivated(new MDIDesktopEvent(this, shell));
    }
    protected void fireShellDeactivated(InternalShell shell)
    {
        getDesktopListenerList().fireShellDeactivated(new MDIDesktopEvent(this, shell));
    }
    protected java.util.List getShellList()
    {
        return m_shells;
    }
    protected MDIDesktopListenerList getDesktopListenerList()
    {
        if (null == m_desktopListenerList)
        {
            m_desktopListenerList = new MDIDesktopListenerList();
        }
        return m_desktopListenerList;
    }
    /**
     * Is the childframe window screen maximized?
     * @return True if the active child is screen maximized.
     */
    protected boolean isSelectedShellMaximized()
    {
        InternalShell activeShell = getSelectedShell();
        // False when no child is active.
        return (null != activeShell) ? activeShell.getMaximized() : false;
    }
    protected int getFilteredShellCount(InternalShellFilter filter)
    {
        InternalShell shell;
        int count = 0;        
        // Counts from the highest index down; the order does not affect the total.
        for(int i = m_shells.size() - 1; i >= 0; --i)
        {
            shell = (InternalShell)m_shells.get(i);
            if (filter.accept(shell))
                ++count;
        }            
        return count;
    }
    protected InternalShell[] getFilteredShells(InternalShellFilter filter)
    {
        // Sized for the case where every shell matches, then filled from the highest list index
        // down, so the result is in reverse order of addition; for shells A, B, C with B hidden,
        // getVisibleShells returns [C, A].
        InternalShell[] shells = new InternalShell[m_shells.size()];
        int count = 0;
        InternalShell shell;
        for(int i = shells.length - 1; i >= 0; --i)
        {
            shell = (InternalShell)m_shells.get(i);
            if (filter.accept(shell))
                shells[count++] = shell;
        }            
        // With no match a new empty array is returned; with fewer matches than shells the filled
        // part is copied into an array of exact length, and with all matching the array is
        // returned as is.
        if (count == 0)
            return new InternalShell[0];
        if (count < shells.length)
        {
            InternalShell[] copy = new InternalShell[count];
            System.arraycopy(shells, 0, copy, 0, count);
            return copy;
        }
        else return shells;                
    }
    boolean translateAccelerator(MSG msg)
    {
        // *** Special case MDI Accelerator handling:
        if (m_handleMDIAccelerators)
        {
            // TranslateMDISysAccel handles the MDI child system keys such as Ctrl+F4 and Ctrl+F6
            // and returns true when it consumed the message, which then goes no further.
            if (OSMDI.TranslateMDISysAccel(handle, msg))
                return true;
        }
        return super.translateAccelerator(msg);
    }
    int defaultBackground()
    {
        // The default background is the system window colour on Windows CE and the application
        // workspace colour elsewhere.
        return OS.IsWinCE ? OS.GetSysColor(OS.COLOR_WINDOW) : OS.GetSysColor(OSMDI.COLOR_APPWORKSPACE);
    }
    TCHAR windowClass()
    {
        // Returning the system MDICLIENT class makes obtainHandle create a native MDI client
        // rather than a window of an SWT-registered class.
        return c_mdiClass;
    }
    void createHandle()
    {
        int hParent = 0;
        if (handle != 0)
            hParent = handle;
        else
        {
            if (parent != null)
                hParent = parent.handle;
        }
        // obtainHandle also assigns handle itself; a zero result raises SWT.ERROR_NO_HANDLES.
        handle = obtainHandle(hParent);
        if (handle == 0) error(SWT.ERROR_NO_HANDLES);
        if ((OS.GetWindowLong(handle, OS.GWL_STYLE) & OS.WS_CHILD) != 0)
        {
            // Child windows get their own handle as their control ID.
            OS.SetWindowLong(handle, OS.GWL_ID, handle);
        }
        // On double-byte locales the parent's input method context is associated with the new
        // window, and the context obtained by ImmGetContext is released again with
        // ImmReleaseContext.
        if (OS.IsDBLocale) {
            if (parent != null) {
                int imc = OS.ImmGetContext(hParent);
                OS.ImmAssociateContext(handle, imc);
                OS.ImmReleaseContext(hParent, imc);
            }
        }
        state |= CANVAS;
    }
    int obtainHandle(int hParent)
    {
        // MDICLIENT requires a CLIENTCREATESTRUCT as creation data; a zero hWindowMenu means no
        // menu lists the children, and idFirstChild sets the ID given to the first child window.
        CLIENTCREATESTRUCT cs = new CLIENTCREATESTRUCT();
        cs.hWindowMenu = 0;
        cs.idFirstChild = 0;
        handle = OSMDI.CreateWindowEx(0, windowClass(), null, widgetStyle(), OS.CW_USEDEFAULT, 0, OS.CW_USEDEFAULT, 0, hParent, 0, OS.GetModuleHandle(null), cs);
        return handle;
    }
    static int checkStyle(int style)
    {
        // *** Keep only the horizontal and vertical scrollbar styles:
        return style & (SWT.H_SCROLL | SWT.V_SCROLL);
    }
    int widgetStyle()
    {
        int bits = 0;
        // MDIS_ALLCHILDSTYLES lets child windows use any window style; SWT.V_SCROLL adds
        // WS_VSCROLL and SWT.H_SCROLL adds WS_HSCROLL, and no other style bit has an effect.
        bits |= OS.WS_CHILD | OS.WS_CLIPCHILDREN | OSMDI.MDIS_ALLCHILDSTYLES;
        if ((style & SWT.V_SCROLL) != 0)
            bits |= OS.WS_VSCROLL;
        if ((style & SWT.H_SCROLL) != 0)
            bits |= OS.WS_HSCROLL;
        return bits;
    }
    static InternalShellFilter getHiddenShellFilter()
    {
        // Created on first call and then shared by every desktop, since the filter keeps no state
        // of its own.
        if (null == c_hiddenShellFilter)
        {
            c_hiddenShellFilter = new InternalShellFilter()
            {
                public boolean accept(InternalShell shell)
                {
                    return !shell.getVisible();
                }
            };
        }
        return c_hiddenShellFilter;
    }
    static InternalShellFilter getVisibleShellFilter()
    {
        if (null == c_visibleShellFilter)
        {
            c_visibleShellFilter = new InternalShellFilter()
            {
                public boolean accept(InternalShell shell)
                {
                    return shell.getVisible();
                }
            };
        }
        return c_visibleShellFilter;
    }
    static InternalShellFilter getDisabledShellFilter()
    {
        if (null == c_disabledShellFilter)
        {
            c_disabledShellFilter = new InternalShellFilter()
            {
                public boolean accept(InternalShell shell)
                {
                    return !shell.getEnabled();
                }
            };
        }
        return c_disabledShellFilter;
    }
    static InternalShellFilter getEnabledShellFilter()
    {
        if (null == c_enabledShellFilter)
        {
            c_enabledShellFilter = new InternalShellFilter()
            {
                public boolean accept(InternalShell shell)
                {
                    return shell.getEnabled();
                }
            };
        }
        return c_enabledShellFilter;
    }
    static InternalShellFilter getIconifiedShellFilter()
    {
        if (null == c_iconifiedShellFilter)
        {
            c_iconifiedShellFilter = new InternalShellFilter()
            {
                public boolean accept(InternalShell shell)
                {
                    // A shell counts as iconified when getMinimized reports true.
                    return shell.getMinimized();
                }
            };
        }
        return c_iconifiedShellFilter;
    }
    /**
     * Window class name passed to CreateWindowEx, built once for all desktops.
     */
    private static final TCHAR c_mdiClass = new TCHAR(0, "MDICLIENT", true);
    private static InternalShellFilter c_visibleShellFilter;
    private static InternalShellFilter c_hiddenShellFilter;
    private static InternalShellFilter c_enabledShellFilter;
    private static InternalShellFilter c_disabledShellFilter;
    private static InternalShellFilter c_iconifiedShellFilter;
}
