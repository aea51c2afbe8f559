package com.genexus.ui;

/**
 * The colours of a UI toolkit.
 */
public class Colors
{
}
