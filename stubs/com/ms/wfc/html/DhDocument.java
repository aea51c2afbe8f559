// Stand-in for WFC's DhDocument: an HTML document, here always empty (nothing is loaded).
package com.ms.wfc.html;

public class DhDocument extends DhStyleBase
{
	private int scroll;

	public void setScroll(int s)
	{
		scroll = s;
	}

	public DhEnumeration enumerate(int kind)
	{
		return new DhEnumeration();
	}
}
