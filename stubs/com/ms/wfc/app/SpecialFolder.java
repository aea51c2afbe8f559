package com.ms.wfc.app;

/**
 * Stand-in for WFC's SpecialFolder: the special folders (CSIDLs) this machine has a folder for.
 */
public class SpecialFolder
{
	/**
	 * This stub is true only for folders mapped to a path here, not for every defined value as in
	 * WFC.
	 */
	public static boolean valid(int value)
	{
		return SystemInformation.getSpecialFolderPath(value) != null;
	}
}
