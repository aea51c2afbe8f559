/*
 * Named menu entry that reports selection to its action listeners.
 */
package com.genexus.uifactory;

public interface IMenuItem
{
	Object getUIPeer();

	String getName();

	void addActionListener(IActionListener listener);
}
