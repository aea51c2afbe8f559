// Stand-in for WFC's FileDialog: title, filter, folder and chosen file names.
package com.ms.wfc.ui;

public class FileDialog extends CommonDialog
{
	private String title = "", filter = "", initialDir = "", fileName = "";
	private boolean restoreDirectory;

	public void setTitle(String s)
	{
		title = s;
	}

	public void setFilter(String s)
	{
		filter = s;
	}

	public void setInitialDir(String s)
	{
		initialDir = s;
	}

	public void setRestoreDirectory(boolean v)
	{
		restoreDirectory = v;
	}

	public void setFileName(String s)
	{
		fileName = s;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String[] getFileNames()
	{
		// Gives at most one name, unlike WFC's multi-selection open dialog.
		return fileName.length() == 0 ? new String[0] : new String[] {fileName};
	}
}
