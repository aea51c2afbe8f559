// Stand-in for WFC's GroupBox: a framed, titled group of controls.
package com.ms.wfc.ui;

public class GroupBox extends Control
{
}
