// Stand-in for WFC's Color: an RGB value (0xRRGGBB), or a system colour 0x80000000 | index.
package com.ms.wfc.ui;

public class Color
{
	public static final Color BLACK = new Color(0x000000);
	public static final Color WHITE = new Color(0xFFFFFF);
	public static final Color GRAY = new Color(0x808080);
	public static final Color LIGHTGRAY = new Color(0xC0C0C0);
	public static final Color HIGHLIGHT = new Color(0x8000000D);
	public static final Color CONTROLDARK = new Color(0x80000010);
	public static final Color CONTROLLIGHTLIGHT = new Color(0x80000014);
	static final Color CONTROL = new Color(0x8000000F);
	static final Color CONTROLTEXT = new Color(0x80000012);

	private final int value;

	public Color(int value)
	{
		this.value = value;
	}

	public Color(int red, int green, int blue)
	{
		this(((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
	}

	public int getRGB()
	{
		return value;
	}

	public int getValue()
	{
		return value;
	}

	public int getRed()
	{
		return (value >> 16) & 0xFF;
	}

	public int getGreen()
	{
		return (value >> 8) & 0xFF;
	}

	public int getBlue()
	{
		return value & 0xFF;
	}

	public boolean equals(Object o)
	{
		return o instanceof Color && ((Color) o).value == value;
	}

	public int hashCode()
	{
		return value;
	}
}
