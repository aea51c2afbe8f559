/*
 * Collection of items that reports item state changes to registered listeners.
 */
package com.genexus.uifactory;

public interface IItemCollection
{
	void addItemListener(IItemListener listener);
}
