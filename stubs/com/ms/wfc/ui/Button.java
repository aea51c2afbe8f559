// Stand-in for WFC's Button: a push button; fireEvent("click") presses it.
package com.ms.wfc.ui;

public class Button extends Control
{
}
