// Stand-in for WFC's KeyEvent.
package com.ms.wfc.ui;

public class KeyEvent extends com.ms.wfc.core.Event
{
	public int keyData;
	public boolean handled;

	public KeyEvent(int keyData)
	{
		this.keyData = keyData;
	}

	public int getKeyCode()
	{
		return keyData & 0xFFFF;
	}

	public boolean getShift()
	{
		return (keyData & 0x10000) != 0;
	}

	public boolean getControl()
	{
		return (keyData & 0x20000) != 0;
	}
}
