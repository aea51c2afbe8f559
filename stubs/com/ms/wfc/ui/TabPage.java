// Stand-in for WFC's TabPage.
package com.ms.wfc.ui;

public class TabPage extends Panel
{
	public TabPage(String text)
	{
		setText(text);
	}
}
