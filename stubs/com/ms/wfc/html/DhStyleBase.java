// Stand-in for WFC's DhStyleBase: an HTML element's style.
package com.ms.wfc.html;

public class DhStyleBase
{
	private com.ms.wfc.ui.Color backColor;

	public void setBackColor(com.ms.wfc.ui.Color c)
	{
		backColor = c;
	}
}
