package com.genexus.ui;

/**
 * A date field.
 */
public abstract class GUIObjectDate extends GUIObject
{
}
