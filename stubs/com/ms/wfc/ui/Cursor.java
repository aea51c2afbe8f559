// Stand-in for WFC's Cursor.
package com.ms.wfc.ui;

public class Cursor
{
	public static final Cursor DEFAULT = new Cursor();
	public static final Cursor WAIT = new Cursor();
	public static final Cursor VSPLIT = new Cursor();
	public static final Cursor HSPLIT = new Cursor();
}
