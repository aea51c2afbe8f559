// Stand-in for WFC's CommonDialog. There is no one to choose, so showDialog accepts what the
// dialog was given (OK, 1).
package com.ms.wfc.ui;

public class CommonDialog
{
	public int showDialog()
	{
		return 1;
	}
}
