// Stand-in for WFC's ListBox.
package com.ms.wfc.ui;

public class ListBox extends ListControl
{
}
