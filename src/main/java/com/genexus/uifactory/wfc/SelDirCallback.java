/*
 * Handles callback messages from the shell folder browser: on initialization it preselects dir,
 * and when a typed name fails validation it shows a localized message.
 */
package com.genexus.uifactory.wfc;

import com.genexus.Application;
import com.ms.dll.Callback;
import com.ms.dll.DllLib;
import com.ms.wfc.ui.MessageBox;
import com.ms.win32.User32;

class SelDirCallback extends Callback
{
    final int BFFM_INITIALIZED = 1;
    final int BFFM_SELCHANGED = 2;
    final int BFFM_VALIDATEFAILEDA = 3;
    final int BFFM_VALIDATEFAILEDW = 4;
    static int BFFM_SETSELECTION = 0x0466;
    String dir;
    public int callback(int hwnd, int msg, int lParam, int lpData)
    {
        switch (msg)
        {
            case BFFM_INITIALIZED:
             {
                // dir must be set before the dialog starts, since it is trimmed here; a blank one
                // keeps the default selection.
                if (dir.trim().length() > 0)
                {
                     // The path goes into COM task memory as an ANSI string, and wParam 1 marks
                     // lParam as a path.
                     int pDir = DllLib.stringToCoTaskMemAnsi(dir);
                     User32.SendMessage(hwnd, BFFM_SETSELECTION, 1, pDir);
                     DllLib.freeCoTaskMem(pDir);
                }
                break;
            }
            case BFFM_VALIDATEFAILEDA:
            {
                MessageBox.show(Application.getClientMessages().getMessage("GXM_invalid_dir",
                                                                       new Object[]
                                                                       {DllLib.ptrToStringAnsi(lParam)}));
                // Returning 1 keeps the dialog open; other messages return 0.
                return 1;

            }
        }
        return 0;
    }
}
