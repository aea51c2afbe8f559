package com.genexus.ui;

import java.util.Observable;

/**
 * A combo box field: its selected item's description and the observers of its
 * changes.
 */
public abstract class GXComboBox extends GXComponent
{
	private Observable observable = new Observable();
	/**
	 * Starts as "" so getDescription returns no null until one is set.
	 */
	private String description = "";

	public Observable getObservable()
	{
		return observable;
	}

	/**
	 * The brother is ignored.
	 */
	public void setBrother(GXComponent brother)
	{
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
}
