// Stand-in for WFC's KeyPressEvent.
package com.ms.wfc.ui;

public class KeyPressEvent extends com.ms.wfc.core.Event
{
	public char keyChar;
	public boolean handled;

	public KeyPressEvent(char keyChar)
	{
		this.keyChar = keyChar;
	}
}
