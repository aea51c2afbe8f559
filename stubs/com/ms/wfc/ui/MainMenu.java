// Stand-in for WFC's MainMenu: a form's menu bar.
package com.ms.wfc.ui;

public class MainMenu extends Menu
{
}
