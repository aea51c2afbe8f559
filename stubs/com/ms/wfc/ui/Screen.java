// Stand-in for WFC's Screen: one primary screen whose working area is SystemInformation's.
package com.ms.wfc.ui;

public class Screen
{
	public Rectangle workingArea = com.ms.wfc.app.SystemInformation.getWorkingArea();

	public static Screen getPrimary()
	{
		return new Screen();
	}
}
