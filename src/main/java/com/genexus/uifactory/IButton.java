/*
 * Component whose event firing can be read and switched on or off.
 */
package com.genexus.uifactory;

public interface IButton extends IComponent
{
	boolean firesEvents();

	void setFiresEvents(boolean value);
}
