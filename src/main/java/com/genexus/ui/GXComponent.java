package com.genexus.ui;

import com.genexus.uifactory.IComponent;

/**
 * A field of a window over a control of the UI factory.
 */
public abstract class GXComponent
{
	/**
	 * Subclasses return the UI factory control that a GXPanel adds and positions.
	 */
	public abstract IComponent getIComponent();
}
