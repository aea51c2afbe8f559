// Stand-in for WFC's DhImage: an image element of an HTML document.
package com.ms.wfc.html;

public class DhImage extends com.ms.wfc.core.Component
{
	public void addOnClick(com.ms.wfc.core.EventHandler h)
	{
		addHandler("click", h);
	}
}
