// Stand-in for WFC's DhEnumeration over a document's elements.
package com.ms.wfc.html;

public class DhEnumeration
{
	private final Object[] elements;
	private int next;

	DhEnumeration(Object[] elements)
	{
		this.elements = elements;
	}

	public boolean hasMoreItems()
	{
		return next < elements.length;
	}

	public Object next()
	{
		if (next >= elements.length)
			throw new java.util.NoSuchElementException();
		return elements[next++];
	}
}
