/*
 * Checkbox component that also draws itself in grids and reports item changes.
 */
package com.genexus.uifactory;

public interface ICheckbox extends IComponent, ISubfileControl
{
	void addItemListener(IItemListener listener);
}
