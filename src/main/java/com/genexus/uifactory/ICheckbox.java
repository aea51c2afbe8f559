package com.genexus.uifactory;

public interface ICheckbox extends IComponent
{
	void addItemListener(IItemListener listener);
}
