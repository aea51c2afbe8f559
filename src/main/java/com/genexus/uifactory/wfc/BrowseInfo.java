package com.genexus.uifactory.wfc;

/**
 * The shell's BROWSEINFO structure handed to the folder browser.
 */
public class BrowseInfo
{
	/**
	 * Each field is an int, in the order of the shell structure's members.
	 */
	public int hwndOwner;
	public int pidlRoot;
	public int pszDisplayName;
	public int lpszTitle;
	public int ulFlags;
	public int lpfnCallback;
	public int lParam;
	public int iImage;
}
