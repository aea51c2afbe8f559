package com.genexus.ui;

/**
 * A text field.
 */
public abstract class GUIObjectString extends GUIObject
{
}
