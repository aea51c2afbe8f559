/*
 * A standard WFC text button placed on a GXPanel at the given shape and font, whose caption calls
 * map onto the button label.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFont;
import com.ms.wfc.ui.Font;

public class WFCGXButtonText extends WFCButton
{
	private String text;
	private GXPanel panel;

	public void setCaption(String value)
	{
		setLabel(value);
	}

	public String getCaption()
	{
		return getLabel();
	}

	public WFCGXButtonText(GXPanel panel, String text, int x, int y, int w, int h, IFont f)
	{
		super(text);
		this.panel = panel;
		
		panel.add(this);
		panel.setShape(this, x, y, w, h);

		this.setFont((Font)f.getUIPeer());
	}
}
