/*
 * Static helpers that show system dialogs for choosing a folder, one or several files, a font, a
 * color, or a new file name. Each one asserts the SYSTEM permission before showing a dialog.
 * Results come back through one-element array arguments, and the int results are 1 for a choice
 * and 0 for a cancel. Folder browsing calls the native SHBrowseForFolder with a callback object
 * pinned through Root; the rest use WFC dialog classes.
 */
package com.genexus.uifactory.wfc;

import com.genexus.GXutil;
import com.ms.dll.DllLib;
import com.ms.dll.Root;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ColorDialog;
import com.ms.wfc.ui.FileDialog;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.FontDialog;
import com.ms.wfc.ui.OpenFileDialog;
import com.ms.wfc.ui.SaveFileDialog;
import com.ms.win32.Ole32;

class WFCCommonDialogs {

	static int BIF_RETURNONLYFSDIRS    =0x0001  ;  // For finding a folder to start document searching
	static int BIF_DONTGOBELOWDOMAIN   =0x0002  ;  // For starting the Find Computer
	static int BIF_STATUSTEXT          =0x0004  ;
	static int BIF_RETURNFSANCESTORS   =0x0008  ;
	static int BIF_EDITBOX             =0x0010  ;   // Add an editbox to the dialog
	static int BIF_VALIDATE            =0x0020  ;   // insist on valid result (or CANCEL)

	static int BIF_NEWDIALOGSTYLE      =0x0040  ;   // Use the new dialog layout with the ability to resize
	                                    // Caller needs to call OleInitialize() before using this API

	static int BIF_BROWSEFORCOMPUTER   =0x1000  ;  // Browsing for Computers.
	static int BIF_BROWSEFORPRINTER    =0x2000  ;  // Browsing for Printers
	static int BIF_BROWSEINCLUDEFILES  =0x4000  ;  // Browsing for Everything

	/**
	 * The length of the space-filled buffer that SHGetPathFromIDList writes the chosen path into.
	 */
	private static final int MAX_PATH = 260;	
	
	/**
	 * On a choice, returns 1 and sets Directory[0]; on a cancel, returns 0 and leaves Directory
	 * unchanged. initDir reaches the dialog through the callback object. Description becomes the
	 * title, copied to task memory and freed right after the dialog returns.
	 */
	public static int gxseldir( final String[] Directory, final String initDir, final String Description )
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		
		StringBuffer sPath = new StringBuffer(com.genexus.GXutil.replicate(" ",MAX_PATH));
			
		int iPIDL;
		
		BrowseInfo tBrowseInfo = new BrowseInfo();

		//Fill the necessary structure members
		tBrowseInfo.lpszTitle = DllLib.stringToCoTaskMemAnsi(Description);
		// Each flag is a distinct bit, so adding them gives the same value as OR-ing them: 0x1 +
		// 0x40 + 0x20 + 0x10 = 0x71.
		tBrowseInfo.ulFlags = BIF_RETURNONLYFSDIRS +  BIF_NEWDIALOGSTYLE + BIF_VALIDATE +  BIF_EDITBOX;

		SelDirCallback selDir = new SelDirCallback();
		selDir.dir = initDir;
		
		// Pins the callback object so the address given to the native dialog stays valid. The
		// handle is freed before returning on both the chosen and the cancelled path.
		int p = Root.alloc(selDir);
	    tBrowseInfo.lpfnCallback = DllLib.addrOf(p);
		
		//call the browse dialog
		iPIDL = SHBrowseForFolder(tBrowseInfo);
		DllLib.freeCoTaskMem(tBrowseInfo.lpszTitle);
		
		int result = 0;
		//get the resulting string

		if (iPIDL != 0)
		{
			SHGetPathFromIDList(iPIDL, sPath);
			Directory[0] = sPath.toString();
			// The item ID list returned by the dialog is released only after the path has been
			// copied out of it.
			Ole32.CoTaskMemFree(iPIDL);
			result = 1;
		}
		
		Root.free(p);
		return result;		
	}
	
	public static double gxcalculate() {
		return 0;
	}
	
	/**
	 * Returns the chosen names, or an empty array when the dialog is not accepted. filter and
	 * initDir must be non-null because both are trimmed; the filter is applied only when it is not
	 * blank.
	 */
	public static String[] gxselmulfiles(String initDir, String filter, String title, String initFile, long flags)
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

		FileDialog fd = new OpenFileDialog();
		fd.setTitle(title);
		if (filter.trim().length() > 0 )
			fd.setFilter(filter.trim());
		((OpenFileDialog)fd).setMultiselect(true);
		fd.setRestoreDirectory(true);
		fd.setInitialDir(initDir.trim());		
		// Only a result of 1 counts as acceptance; any other value is treated as a cancel.
		int result = fd.showDialog();
		
		if (result  == 1) {
			return fd.getFileNames();
		}
		return new String[0];		
    }
	
	public static void gxselprn(String[] printerSettings)
	{
	}
	public static void gxselpict(String[] ImageName, String ImageType, String currentDir, String Filtros, String strTitle)
	{
	}

	/**
	 * Single-file form of gxselmulfiles. It sets fileName[0] and returns 1 on acceptance, and
	 * leaves fileName unchanged and returns 0 otherwise.
	 */
	public static int gxselfile(String[] fileName, String initDir, String filter, String title, String initFile, long flags)
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

		FileDialog fd = new OpenFileDialog();
		fd.setTitle(title);
		if (filter.trim().length() > 0 )
			fd.setFilter(filter.trim());
		fd.setRestoreDirectory(true);
		fd.setInitialDir(initDir.trim());
		int result = fd.showDialog();
		if (result  == 1) {
			fileName[0] = fd.getFileName();
			return 1;
		}
		return 0;		
    }

	public static int gxselfont(String[] fontName, double[] fontSize, String[] fontStyle) {
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

        FontDialog f = new FontDialog();
        int result = f.showDialog();
        if (result == 1) {
        	
        	// Letters are appended in the fixed order B, I, U, S. For example, bold italic gives
        	// "BI" and a plain font gives "".
        	String styleLetters = "";
        	com.ms.wfc.ui.Font font = f.getFont();
        	if ((font.getBold()))
        	{
        		styleLetters += "B";
        	}
        	if ((font.getItalic()))
        	{
        		styleLetters += "I";
        	}
        	if ((font.getUnderline()))
        	{
        		styleLetters += "U";
        	}
        	if ((font.getStrikeout()))
        	{
        		styleLetters += "S";
        	}
        	fontName[0] = font.getName();
        	// The long cast drops the fraction, so a 10.5 point font reports 10.0.
        	fontSize[0] = (long) font.getSize();
        	fontStyle[0] = styleLetters;
        	return 1;
        }
        else {
          return 0;
        }
	}

	public static int gxselcolor(int[] color, int initialColor) {
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
        ColorDialog c = new ColorDialog();
        c.setAllowFullOpen(true);
        c.setColor(new Color(initialColor));
        int result = c.showDialog();
        
        // color[0] is always written: the chosen color's value on acceptance, or the initial color
        // on a cancel.
        color[0] = (result  == 1) ? c.getColor().getValue() : initialColor;
        return (result == 1) ? 1 : 0;
	}
	
	/**
	 * No result is returned, so a cancel shows only as fileName[0] being left as it was.
	 */
	public static void gxnewfile(String[] fileName, String initDir, String initFile, String filter, String title)
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

		SaveFileDialog fd = new SaveFileDialog();
		fd.setTitle(title);
		if (filter.trim().length() > 0 )
			fd.setFilter(filter.trim());
		fd.setInitialDir(initDir.trim());
		fd.setFileName(initFile.trim());
		fd.setRestoreDirectory(true);
		int result = fd.showDialog();
		if (result  == 1) {
			fileName[0] = fd.getFileName();
		}
	}	

	/**
	 * Implemented natively. SHBrowseForFolder returns an item ID list pointer, or 0 when nothing
	 * is chosen.
	 */
	native static int SHBrowseForFolder (BrowseInfo tbi);	
	native static int SHGetPathFromIDList (int idl, StringBuffer sPath);

}
