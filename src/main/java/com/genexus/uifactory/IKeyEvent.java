/*
 * Key event: code, character and source, plus consume to mark it handled.
 */
package com.genexus.uifactory;

public interface IKeyEvent
{
	int getKeyCode();

	char getKeyChar();

	void consume();

	Object getSource();
}
