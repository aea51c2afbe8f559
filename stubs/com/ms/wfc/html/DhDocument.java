// Stand-in for WFC's DhDocument: an HTML document and its elements.
package com.ms.wfc.html;

public class DhDocument extends DhStyleBase
{
	private int scroll;
	private final Object[] elements;

	/**
	 * A document that shows one picture.
	 */
	public DhDocument(DhImage image)
	{
		elements = new Object[] {image};
	}

	public void setScroll(int s)
	{
		scroll = s;
	}

	/**
	 * The document's elements, in order.
	 */
	public DhEnumeration enumerate(int kind)
	{
		return new DhEnumeration(elements);
	}
}
