// Stand-in for WFC's Panel: a control that holds other controls.
package com.ms.wfc.ui;

public class Panel extends Control
{
}
