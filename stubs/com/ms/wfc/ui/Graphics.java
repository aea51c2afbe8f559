// Stand-in for WFC's Graphics. Nothing is drawn: the painting calls keep no trace. It keeps its
// state (font, colours, brush, pen, clip), measures text with the font's metrics, and reads and
// sets the pixels of the Bitmap it was taken from.
package com.ms.wfc.ui;

public class Graphics
{
	private final Bitmap bitmap;
	private Font font;
	private Color textColor = Color.BLACK, backColor = Color.WHITE;
	private Brush brush;
	private Pen pen;
	private Region clip = new Region();

	Graphics(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	Graphics(Font font)
	{
		this.bitmap = null;
		this.font = font;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public Font getFont()
	{
		return font;
	}

	public void setTextColor(Color c)
	{
		textColor = c;
	}

	public Color getTextColor()
	{
		return textColor;
	}

	public void setBackColor(Color c)
	{
		backColor = c;
	}

	public Color getBackColor()
	{
		return backColor;
	}

	public void setBrush(Brush b)
	{
		brush = b;
	}

	public Brush getBrush()
	{
		return brush;
	}

	public void setPen(Pen p)
	{
		pen = p;
	}

	public Pen getPen()
	{
		return pen;
	}

	public void setClip(Region r)
	{
		clip = r;
	}

	public void setClip(Rectangle r)
	{
		clip = Region.createRectangular(r);
	}

	public void setClip(int x, int y, int w, int h)
	{
		setClip(new Rectangle(x, y, w, h));
	}

	public Region getClip()
	{
		return clip;
	}

	public Point getTextSize(String text)
	{
		return getTextSize(text, Integer.MAX_VALUE, 0);
	}

	/**
	 * The size of the text; with the word-break flag (16) it is wrapped at spaces to the width.
	 */
	public Point getTextSize(String text, int width, int flags)
	{
		FontMetrics fm = (font == null ? Font.DEFAULT : font).getFontMetrics();
		// Every character counts as the average width, whatever it is, whereas WFC measures the
		// real glyphs of the font.
		if ((flags & 16) == 0 || text.length() * fm.averageWidth <= width)
			return new Point(text.length() * fm.averageWidth, fm.height);
		int lines = 1, line = 0, widest = 0;
		String[] words = text.split(" ");
		for (int i = 0; i < words.length; i++)
		{
			int w = words[i].length() * fm.averageWidth;
			if (line > 0 && line + fm.averageWidth + w > width)
			{
				lines++;
				line = w;
			}
			else
				line += (line > 0 ? fm.averageWidth : 0) + w;
			widest = Math.max(widest, line);
		}
		return new Point(widest, lines * fm.height);
	}

	public Color getPixel(int x, int y)
	{
		return new Color(bitmap.pixels[y * bitmap.width + x]);
	}

	public void setPixel(int x, int y, Color c)
	{
		bitmap.pixels[y * bitmap.width + x] = c.getRGB();
	}

	/**
	 * The coordinate system and origin are ignored here; in WFC they change how later coordinates
	 * are mapped.
	 */
	public void setCoordinateSystem(int system)
	{
	}

	public void setCoordinateOrigin(Point logical, Point device)
	{
	}

	public void setOpaque(boolean opaque)
	{
	}

	public void drawImage(Image img, int x, int y)
	{
	}

	public void drawImage(Image img, int x, int y, RasterOp op)
	{
	}

	public void drawImage(Image img, Rectangle r, boolean stretch)
	{
	}

	/**
	 * Leaves the bitmap's pixels unchanged, so getPixel sees no fill, whereas a WFC fill paints
	 * them.
	 */
	public void fill(int x, int y, int w, int h)
	{
	}

	public void fill(int x, int y, int w, int h, Brush b)
	{
	}

	public void fill(Rectangle r)
	{
	}

	public void drawCheckBox(int x, int y, int w, int h, int state)
	{
	}

	public void drawString(String s, int x, int y)
	{
	}

	public void drawString(String s, Rectangle r, int flags)
	{
	}

	public void drawString(String s, int x, int y, int flags)
	{
	}

	public void drawString(String s, int x, int y, int w, int h, int flags)
	{
	}

	public void drawBorder3D(int x, int y, int w, int h, int style)
	{
	}

	public void drawBorder3D(int x, int y, int w, int h)
	{
	}

	public void drawLines(Point[] points)
	{
	}

	public void drawPolygon(Point[] points)
	{
	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
	}

	public void drawRect(int x, int y, int w, int h)
	{
	}

	public void dispose()
	{
	}
}
