// Stand-in for WFC's RadioButton: checking one unchecks the other radio buttons of the same parent.
package com.ms.wfc.ui;

public class RadioButton extends Control
{
	private boolean checked;

	public void setChecked(boolean value)
	{
		if (value == checked)
			return;
		checked = value;
		if (value && getParent() != null)
		{
			Control[] siblings = getParent().getControls();
			for (int i = 0; i < siblings.length; i++)
				if (siblings[i] != this && siblings[i] instanceof RadioButton)
					((RadioButton) siblings[i]).setChecked(false);
		}
		raise("checkedChanged", new com.ms.wfc.core.Event());
	}

	public boolean getChecked()
	{
		return checked;
	}

	public void select()
	{
		focus();
		setChecked(true);
	}
}
