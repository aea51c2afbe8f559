/*
 * Notified with the component whose fill-parent setting has changed.
 */
package com.genexus.uifactory;

public interface IFillParent
{
	void fillParentChanged(IComponent comp);
}
