/*
 * Label with a settable caption, back style and width, plus a tooltip.
 */
package com.genexus.uifactory;

public interface ILabel extends IComponent, ITooltipable
{
	void setCaption(String caption);

	void setBackstyle(int style);

	void setWidth(int width);
}
