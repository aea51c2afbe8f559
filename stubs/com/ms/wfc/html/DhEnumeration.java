// Stand-in for WFC's DhEnumeration over an empty document.
package com.ms.wfc.html;

public class DhEnumeration
{
	public boolean hasMoreItems()
	{
		return false;
	}

	public Object next()
	{
		throw new java.util.NoSuchElementException();
	}
}
