// Stand-in for WFC's Font: name, size in its units, weight, italic, underline, strikeout.
package com.ms.wfc.ui;

public class Font
{
	/** The font of a window that sets none. */
	static final Font DEFAULT = new Font("MS Sans Serif", 8);

	private final String name;
	private final float size;
	private final int units, weight;
	private final boolean italic, underline, strikeout;

	public Font(String name, float size, int units, int weight, boolean italic, boolean underline, boolean strikeout)
	{
		this.name = name;
		this.size = size;
		this.units = units;
		this.weight = weight;
		this.italic = italic;
		this.underline = underline;
		this.strikeout = strikeout;
	}

	public Font(String name, float size)
	{
		this(name, size, 3, FontWeight.NORMAL, false, false, false);
	}

	public Font(Font f, int weight, boolean italic, boolean underline, boolean strikeout)
	{
		this(f.name, f.size, f.units, weight, italic, underline, strikeout);
	}

	public Font(Font f, float size, int units)
	{
		this(f.name, size, units, f.weight, f.italic, f.underline, f.strikeout);
	}

	public String getName()
	{
		return name;
	}

	public float getSize()
	{
		return size;
	}

	public int getUnits()
	{
		return units;
	}

	public int getWeight()
	{
		return weight;
	}

	public boolean getBold()
	{
		return weight >= FontWeight.BOLD;
	}

	public boolean getItalic()
	{
		return italic;
	}

	public boolean getUnderline()
	{
		return underline;
	}

	public boolean getStrikeout()
	{
		return strikeout;
	}

	/**
	 * Metrics of a plain proportional face: a line is 13/8 of the size, an average character 5/8.
	 */
	public FontMetrics getFontMetrics()
	{
		// The face name, weight and units play no part here; WFC takes the metrics from the real
		// font.
		FontMetrics fm = new FontMetrics();
		fm.height = Math.round(size * 13 / 8);
		fm.averageWidth = Math.max(1, Math.round(size * 5 / 8));
		return fm;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof Font))
			return false;
		Font f = (Font) o;
		return f.name.equals(name) && f.size == size && f.units == units && f.weight == weight
			&& f.italic == italic && f.underline == underline && f.strikeout == strikeout;
	}

	public int hashCode()
	{
		return name.hashCode() ^ Float.floatToIntBits(size);
	}
}
