/*
 * Adapts a WFC Font to the IFont interface. It can be built by copying another Font, or from a
 * name, a style bit mask and an integer size. The getters read back size and the bold, italic,
 * underline and strikeout flags from the underlying font, with each flag as 0 or 1.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IFont;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.FontWeight;

public class WFCFont extends Font implements IFont
{
	public void setGXSize(int size)
	{
	}

	public int getGXSize()
	{
		// getSize returns a float and the cast truncates it, so a font built with size 8, stored
		// as 8.5, reports 8.
		return (int) getSize();
	}

	public void setGXItalic(int italic)
	{
	}

	public byte getGXItalic()
	{
		return (byte) (getItalic() ? 1 : 0);
	}

	public WFCFont(Font f)
	{
		super(f.getName(), f.getSize(), f.getUnits(), f.getWeight(), f.getItalic(), f.getUnderline(),
			  f.getStrikeout());

	}

	// style bits: 1 bold, 2 italic, 4 underline, 8 strikeout
	public WFCFont(String name, int style, int size)
	{
		// Sizes below 10 get 0.5 added, so 9 becomes 9.5f while 12 stays 12f; style 5 (1|4) gives
		// a bold, underlined font.
		super(name,
			  (float) (size < 10 ? (float) size + 0.5 : size),
			  8,
			  (style & 1) > 0 ? FontWeight.BOLD : FontWeight.NORMAL,

			  (style & 2) > 0, (style & 4) > 0,
			  (style & 8) > 0
			  );

	}

	public void disposePeer()
	{
	}

	public void setGXStrikethru(int strikethru)
	{

	}

	public byte getGXStrikethru()
	{
		return (byte) (getStrikeout() ? 1 : 0);
	}

	public void setGXStrikethru(byte strikethru)
	{

	}

	public void setGXBold(int bold)
	{

	}

	public byte getGXBold()
	{
		// Any weight other than NORMAL reports 1, not just BOLD.
		return (byte) (getWeight() == FontWeight.NORMAL ? 0 : 1);
	}

	public void setGXUnderline(int underline)
	{

	}

	public byte getGXUnderline()
	{
		return (byte) (getUnderline() ? 1 : 0);
	}

	public void setGXUnderline(byte underline)
	{

	}

	public void setGXName(String name)
	{

	}

	public Object getUIPeer()
	{
		// The font is its own peer, which is what WFCFrame.setIFont casts back to Font.
		return this;
	}

}
