// Stand-in for WFC's CreateParams: the window style bits a control is created with.
package com.ms.wfc.ui;

public class CreateParams
{
	public int style;
}
