/*
 * Key callbacks split into special keys with extra data and plain characters.
 */
package com.genexus.uifactory;

public interface IGXKeyListener
{
	void keySpecialTyped(IKeyEvent e, int keyData);

	void keyCharTyped(IKeyEvent e, char c);
}
