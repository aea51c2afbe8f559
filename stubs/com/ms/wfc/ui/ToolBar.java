// Stand-in for WFC's ToolBar: a bar of buttons, docked at the top of its form.
package com.ms.wfc.ui;

public class ToolBar extends Control
{
}
