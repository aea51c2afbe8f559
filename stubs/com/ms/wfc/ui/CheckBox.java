// Stand-in for WFC's CheckBox: a check box whose state changes raise checkStateChanged.
package com.ms.wfc.ui;

public class CheckBox extends Control
{
	private int checkState;

	public void setChecked(boolean checked)
	{
		setCheckState(checked ? 1 : 0);
	}

	public boolean getChecked()
	{
		return checkState != 0;
	}

	public void setCheckState(int state)
	{
		if (state != checkState)
		{
			checkState = state;
			raise("checkStateChanged", new com.ms.wfc.core.Event());
		}
	}

	public int getCheckState()
	{
		return checkState;
	}

	public void addOnCheckStateChanged(com.ms.wfc.core.EventHandler h)
	{
		addHandler("checkStateChanged", h);
	}
}
