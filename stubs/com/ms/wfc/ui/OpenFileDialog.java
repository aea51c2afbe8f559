// Stand-in for WFC's OpenFileDialog.
package com.ms.wfc.ui;

public class OpenFileDialog extends FileDialog
{
	private boolean multiselect;

	public void setMultiselect(boolean v)
	{
		multiselect = v;
	}
}
