package com.genexus.uifactory.wfc;

import com.genexus.ui.GXComboBox;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IGXButton;

/**
 * A combo box that shows a tree of values, over the combo box it is given.
 */
public class GXTreeControlUIWFC extends GXComboBox
{
	private GXComboBox combo;

	public GXTreeControlUIWFC(GXComboBox combo, String tree, IGXButton[] buttons)
	{
		this.combo = combo;
	}

	/**
	 * Answers the wrapped combo box's component, not this one's own, so the combo passed in must
	 * not be null.
	 */
	public IComponent getIComponent()
	{
		return combo.getIComponent();
	}
}
