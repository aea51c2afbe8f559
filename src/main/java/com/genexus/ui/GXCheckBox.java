package com.genexus.ui;

/**
 * A check box field.
 */
public abstract class GXCheckBox extends GXComponent
{
}
