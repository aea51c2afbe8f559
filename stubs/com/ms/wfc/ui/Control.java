package com.ms.wfc.ui;

/**
 * Stand-in for WFC's Control, the base class of windows and controls.
 */
public class Control
{
}
