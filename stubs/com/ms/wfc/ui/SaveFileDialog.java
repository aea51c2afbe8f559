// Stand-in for WFC's SaveFileDialog.
package com.ms.wfc.ui;

public class SaveFileDialog extends FileDialog
{
}
