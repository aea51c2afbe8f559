/*
 * Key press, type and release callbacks; GXWorkpanel acts only on presses.
 */
package com.genexus.uifactory;

public interface IKeyListener
{
	void keyPressed(IKeyEvent e);

	void keyTyped(IKeyEvent e);

	void keyReleased(IKeyEvent e);
}
