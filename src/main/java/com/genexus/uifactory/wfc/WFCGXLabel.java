/*
 * A lightweight WFC label that stores a caption and paints it with optional background fill,
 * alignment, wrapping and one of several border styles, optionally resizing itself to fit the
 * caption. Font setters pass the change to UIFactory and then call resize when autoresize is on.
 * setCaption changes the stored text only when it differs, then either resizes or invalidates.
 * paint shrinks the paint rectangle and places the text origin according to the border style,
 * fills it, and builds text-format flags. paintBorders then grows the rectangle back out and draws
 * the border before the string is drawn. The typed value accessors from ILabel ignore their input
 * or return fixed values, except string values, which map to the caption.
 */
package com.genexus.uifactory.wfc;

import com.genexus.DecimalUtil;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.FontMetrics;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.StringTokenizer;

public class WFCGXLabel extends WFCLightweightComponent implements ILabel
{	
	/**
	 * Alignment codes stored in align and checked in paint; LEFT adds no flag to the text format.
	 */
	public static int LEFT = 0;
	public static int RIGHT = 1;
	public static int CENTER = 2;

	/**
	 * Border codes checked by paint and paintBorders; any value outside 1 to 3 draws no border and
	 * leaves the text rectangle unchanged.
	 */
	public static int BORDER_NONE = 0;
	public static int BORDER_SINGLE = 1;
	public static int BORDER_3D = 2;
	public static int BORDER_SUNKEN = 3;
	
	private GXPanel panel;
	private byte FontUnderline;
	private byte FontStrikethru;
	private boolean autoresize;
	private String gxCursor;
	private boolean fill;
	private int align;
	private boolean wordwrap;
	private int border;
	/**
	 * Size given to the full constructor; getPreferredSize uses it as padding only when the border
	 * is BORDER_NONE.
	 */
	private int w;
	private int h;
	/**
	 * Per-side colors used only by paintFlat, which draws the BORDER_SINGLE outline.
	 */
	private Color leftColor = Color.BLACK, rightColor = Color.BLACK,
	topColor = Color.BLACK, bottomColor = Color.BLACK;
	private boolean focusTraversable = false;
	/**
	 * Set only in the constructors from a newline in the initial text; when true, paint adds the
	 * word-break flag even without wordwrap.
	 */
	private boolean multipleLines = false;
	private String p_Tag = "";
    private String text = "";
	private FontMetrics fm;
	private String helpId;

	public Object getUIPeer()
	{
		return this;
	}
	/**
	 * The font change is applied through UIFactory first, so resize measures the caption with the
	 * updated font.
	 */
	public void setFontUnderline(int val)
	{
		UIFactory.setFontUnderline(this, val);
		if (autoresize)
			resize();
	}
	public byte getFontUnderline()
	{
		return getIFont().getGXUnderline();
	}
	/**
	 * Draws a two-pixel groove: lines in hilightAdd along the outer top and left and the inner
	 * bottom and right, then white lines offset by one pixel. For bounds (0,0,10,6), w=9 and h=5,
	 * so the top line runs from (0,0) to (8,0).
	 */
	public void paintEtched(Graphics g, Rectangle bounds, int bevelThickness, Color hilightAdd)
	{
		if (g == null)
			return;

		int x1 = bounds.x;
		int y1 = bounds.y;
		int w = bounds.width - 1;
		int h = bounds.height - 1;

		g.setPen(new Pen(hilightAdd)); 
		g.drawLine(x1, y1, x1 + w - 1, y1);
		g.drawLine(x1, y1, x1, y1 + h);

		g.drawLine(x1 + 1, y1 + h - 1, x1 + w, y1 + h - 1);
		g.drawLine(x1 + w - 1, y1, x1 + w - 1, y1 + h + 1);

		g.setPen(new Pen(Color.WHITE));
		g.drawLine(x1 + 1, y1 + 1, x1 + w, y1 + 1);
		g.drawLine(x1 + 1, y1 + 1, x1 + 1, y1 + h);
		
		g.drawLine(x1 + w, y1 + 1, x1 + w, y1 + h);
		g.drawLine(x1 + 1, y1 + h, x1 + w + 1, y1 + h);
	}
	public void setFontName(String val)
	{
		UIFactory.setFontName(this, val);
		if (autoresize)
			resize();
	}
	public String getFontName()
	{
		return getIFont().getName();
	}
	public void setBorder(int border)
	{
		this.border = border;
		invalidate();
	}
	public byte getBackstyle()
	{
		if (fill)
			return 1;
		return 0;
	}
	/**
	 * Any nonzero style turns the fill on; a repaint is requested only while the label is visible.
	 */
	public void setBackstyle(int style)
	{
		fill = (style == 0) ? false : true;
		if (isVisible())
		{
			invalidate();
		}
	}
	public int getIForeground()
	{
		return getForeColor().getRGB();
	}
	public void setBottomColor(int color)
	{
		bottomColor = new Color(color);
	}
	public void setIForeground(int color)
	{
		setForeColor(new Color(color));
	}
	public void setTopColor(int color)
	{
		topColor = new Color(color);
	}
	/**
	 * Any nonzero state shows the label; only 0 hides it.
	 */
	public void setGXVisible(int state)
	{
		setVisible((state != 0));
	}
	public byte getGXVisible()
	{
		if (isVisible())
			return 1;
		else
			return 0;
	}
	public void setHelpId(String val)
	{
		helpId = val;
	}
	public String getHelpId()
	{
		return helpId;
	}
	public void setWordwrap(boolean wordwrap)
	{
		this.wordwrap = wordwrap;
	}

	/**
	 * Numeric, date and boolean values are ignored; only setValue(String) changes what the label
	 * shows.
	 */
	public void setValue(long longval)
	{
	}
	public void setValue(double doub)
	{
	}
	public void setValue(Date date)
	{
	}
	public void setValue(String text)
	{
		setCaption(text);
	}
	public void setGXEnabled(int enabled)
	{
		setEnabled((enabled == 0) ? false : true);
	}
	public byte getGXEnabled()
	{
		if (isEnabled())
			return 1;
		else
			return 0;
	}
	
	public java.math.BigDecimal getDecimalValue()
	{
		return DecimalUtil.ZERO;
	}
	public void setValue(BigDecimal d)
	{
	}
	public void setValue(boolean bool)
	{
	}
	public boolean isValid()
	{
		return true;
	}
	public void setVisible1(boolean visible)
	{
	    super.setVisible(visible);
	}
	/**
	 * Returns this same instance, not a new label.
	 */
	public Object copy()
	{
		return this;
	}
	public void addActionListener(IActionListener c)
	{
	}
	public int getIBackground()
	{
		return getBackColor().getRGB();
	}
	public void setIBackground(int color)
	{
		setBackColor(new Color(color));
	}
	public void setFontItalic(int val)
	{
		UIFactory.setFontItalic(this, val);
		if (autoresize)
			resize();
	}
	public byte getFontItalic()
	{
		return getIFont().getGXItalic();
	}
	
	public String getGXCursor()
	{
		return gxCursor;
	}
	public void setGXCursor(String gxCursor)
	{
		this.gxCursor = gxCursor;
	}
	/**
	 * The numeric getters return zero whatever the caption holds; getDateValue returns the current
	 * time on each call.
	 */
	public short getShortValue()
	{
		return 0;
	}
	public byte getByteValue()
	{
		return 0;
	}
	public int getIntValue()
	{
		return 0;
	}
	public long getLongValue()
	{
		return 0;
	}
	public float getFloatValue()
	{
		return 0;
	}
	public double getDoubleValue()
	{
		return 0.0;
	}
	public String getStringValue()
	{
		return getCaption();
	}
	public Date getDateValue()
	{
		return new Date();
	}
	public boolean getBoolValue()
	{
		return false;
	}
	/*------------------------------------*/
	public void paintEtchedFilled(Graphics g, Rectangle bounds)
	{
		if (g == null)
			return;

		int x1 = bounds.x;
		int y1 = bounds.y;
		int w = bounds.width - 1;
		int h = bounds.height - 1;

		g.setPen(new Pen(Color.GRAY));
		g.drawLine(x1, y1, x1 + w, y1);
		g.drawLine(x1, y1, x1, y1 + h);

		g.setPen(new Pen(Color.BLACK));
		g.drawLine(x1 + 1, y1 + 1, x1 + w - 1, y1 + 1);
		g.drawLine(x1 + 1, y1 + 1, x1 + 1, y1 + h - 1);

		g.setPen(new Pen(Color.WHITE));
		g.drawLine(x1, y1 + h, x1 + w, y1 + h);
		g.drawLine(x1 + w, y1, x1 + w, y1 + h + 1);

		g.setPen(new Pen(Color.LIGHTGRAY));
		g.drawLine(x1 + w - 1, y1 + 1, x1 + w - 1, y1 + h - 1);
		g.drawLine(x1 + 1, y1 + h - 1, x1 + w - 1, y1 + h - 1);
	}
	public void Clear()
	{
		setCaption("");
	}
	public void setFontBold(int val)
	{
		UIFactory.setFontBold(this, val);
		if (autoresize)
			resize();
	}
	public byte getFontBold()
	{
		return getIFont().getGXBold();
	}
	public boolean isEventSource(Object obj)
	{
		if (obj != this)
			return false;
		return true;
	}
	/**
	 * When autoresize is on, resize invalidates the label itself, so only the other branch needs
	 * its own invalidate.
	 */
	public void setCaption(String text)
	{
		if (!this.text.equals(text)) // si son iguales no hago este codigo porque el label no cambiara de tamaño
		{
			setText(text);
			if (autoresize)
				resize();
			else
				invalidate();
		}
	}
	public String getCaption()
	{
	    return getText();
	}
	/**
	 * One-pixel sunken edge: gray on top and left, white on bottom and right. The lines reach r.x
	 * + r.width and r.y + r.height.
	 */
	public void paintSunken(Graphics g, Rectangle r)
	{
		g.setPen(new Pen(Color.GRAY));
		g.drawLine(r.x, r.y, r.x + r.width, r.y);
		g.drawLine(r.x, r.y, r.x, r.y + r.height);

		g.setPen(new Pen( Color.WHITE));
		g.drawLine(r.x, r.y + r.height, r.x + r.width, r.y + r.height);
		g.drawLine(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
	}

	public IComponent getIComponent()
	{
		return this;
	}
	/*-------------*/

	public WFCGXLabel(GXPanel parent, String text, int bordertype, int color, int forecolor, IFont iFont)
	{
		// fill is forced on after delegation. If color was Integer.MAX_VALUE, setIBackground was
		// skipped, so the label paints with its existing back color.
		this(parent, text, LEFT, color, forecolor, iFont, false, bordertype, 0, 0, 0, 0);
		fill = true;
	}
	public WFCGXLabel(GXPanel parent, String text, int alignment, int color, int forecolor, IFont iFont, boolean wordwrap, int bordertype, int x, int y, int w, int h)
	{
		super(x, y, w, h);
		// parent is dereferenced here, before the null check below, so it must be non-null.
		setParent((WFCPanel) parent.getIPanel().getUIPeer());
		this.panel = parent;
		this.text = text;
		this.align = alignment;
		this.wordwrap = wordwrap;
		border = bordertype;
		// Integer.MAX_VALUE as the color means no fill, and the background color is left unset.
		this.fill = (color == Integer.MAX_VALUE) ? false : true; 
		this.w = w;
		this.h = h;
		// For example, "a\nb" sets multipleLines, so paint draws it with the word-break flag.
		multipleLines = text.indexOf('\n') != -1;
		autoresize = false;
		if (parent != null)
			parent.setShape(this, x, y, w, h);
	    setText(text);
	    setFont((Font) iFont.getUIPeer());
		if (fill)
			setIBackground(color);
		setIForeground(forecolor);
	}
	public void setLeftColor(int color)
	{
		leftColor = new Color(color);
	}
	public void setRightColor(int color)
	{
		rightColor = new Color(color);
	}
	public void setTag(String tag)
	{
		p_Tag = tag;
	}
	public String getTag()
	{
		return p_Tag;
	}
	public WFCGXLabel(GXPanel parent, String text, int alignment, boolean fill, int bordertype)
	{
		// Starts with empty bounds and sets no font or colors. The label is attached with
		// parent.add instead of setShape.
		super(0,0,0,0);
		setParent((WFCPanel) parent.getIPanel().getUIPeer());
		this.panel = parent;
		this.text = text;
	    setText(text);
		this.align = alignment;
		this.wordwrap = wordwrap;
		border = bordertype;
		this.fill = fill;
		multipleLines = text.indexOf('\n') != -1;
		autoresize = false;
		if (panel != null)
			parent.add(this);
	}
	public void paint(Graphics g)
	{
		if (!isVisible())
			return;
		if (g == null)
			return;
	
		Rectangle r1, r2 = new Rectangle();
		try
		{
			// If the paint rectangle cannot be obtained, nothing is drawn.
			r1 = getPaintRect();
		}
		catch (Exception e)
		{
			return;
		}
		g.setOpaque(false);

		int left = r1.x;
		int top = r1.y;

		// Insets shift the text area inside the border. For a paint rect of (0,0,100,20): single
		// gives r1 (1,1,98,18) with text at (6,5), 3D gives (2,2,96,16) with text at (6,6), and
		// sunken gives (2,2,96,16) with text at (4,4).
		if (border == BORDER_SINGLE)
		{
			r1.x++;
			r1.y++;
			r1.width -= 2;
			r1.height -= 2;
			left = r1.x + 5;
			top = r1.y + 4;
		}
		else if (border == BORDER_3D)
		{
			r1.x = r1.x + 2;
			r1.y = r1.y + 2;
			r1.width = r1.width -4;
			r1.height = r1.height -4;
			left = r1.x + 4;
			top = r1.y + 4;
		}
		else if (border == BORDER_SUNKEN)
		{
			r1.x = r1.x + 2;
			r1.y = r1.y + 2;
			r1.width = r1.width -4;
			r1.height = r1.height -4;
			left = r1.x + 2;
			top = r1.y + 2;
		}
		
		if (fill)
		{
			g.setPen(new Pen(this.getBackColor()));
			g.setBrush(new Brush(this.getBackColor(), 7));
			g.drawRect(r1.x, r1.y, r1.width, r1.height);
		}

		g.setFont(getFont());
		g.setTextColor(getForeColor());
		// text drawing flags: no prefix, plus alignment and word break
		int format = 2048;

		if (align == RIGHT)
			format |= 2;
		else if (align == CENTER)
			format |= 1;

		if (wordwrap || multipleLines)
			format |= 16;

		// The text box width is r1.width minus 4 when wrapping, otherwise plus 2. For a width of
		// 96 that is 92 or 98, measured from left rather than from r1.x.
		int av_w = r1.width;
		if (wordwrap)
			av_w -= 4;
		else
			av_w += 2;

		// Borders are drawn after the fill so the fill cannot cover them, and before the text.
		paintBorders(g, r1);
		g.drawString(getCaption(), left, top, av_w, r1.height , format);
	}

	/**
	 * Any nonzero value turns autoresize on and resizes at once to the current caption.
	 */
	public void setAutoresize(int autoResize)
	{
		autoresize = (autoResize == 0) ? false : true;
		if (autoresize)
			resize();
	}
	
	public byte getAutoresize()
	{
		if (autoresize)
			return 1;
		else
			return 0;
	}

	public void setFontSize(int val)
	{
		UIFactory.setFontSize(this, val);
		if (autoresize)
			resize();
	}
	public int getFontSize()
	{
		return getIFont().getGXSize();
	}
	private void resize()
	{
		// The parent must be set; the measuring Graphics is disposed before resizing. The
		// new size is the bare text size, with no room for a border.
		Graphics g = getParent().createGraphics();
		g.setFont(getFont());
		Point p = g.getTextSize(getCaption());
		g.dispose();	
		setSize(p.x, p.y);
		invalidate();
	}
	public void onFocusLost()
	{
	}
	/**
	 * Draws a one-pixel outline with separate top, bottom, left and right colors. The pen is
	 * replaced only when the opposite side's color differs, because the current pen already holds
	 * an equal color. With w = width - 1, all four corners lie inside bounds.
	 */
	private void paintFlat(Graphics graphics, Rectangle bounds, int thickness)
	{
		if (graphics == null)
			return;

		int x1 = bounds.x;
		int y1 = bounds.y;
		int w = bounds.width - 1;
		int h = bounds.height - 1;

		graphics.setPen(new Pen( topColor));

		graphics.drawLine(x1, y1, x1 + w, y1);

		if (!topColor.equals(bottomColor))
			graphics.setPen(new Pen(bottomColor));

		graphics.drawLine(x1, y1 + h, x1 + w, y1 + h);

		graphics.setPen(new Pen(leftColor));
		graphics.drawLine(x1, y1, x1, y1 + h);

		if (!leftColor.equals(rightColor))
			graphics.setPen(new Pen(rightColor));

		graphics.drawLine(x1 + w, y1, x1 + w, y1 + h);
	}
	/**
	 * Works on a copy so paint's r1 stays intact for drawString. It undoes paint's insets: single
	 * grows by 1 on each side, and 3D and sunken move out by 2. Sunken adds 5 to the width, so
	 * (2,2,96,16) becomes (0,0,101,20).
	 */
	private void paintBorders(Graphics g, Rectangle bounds)
	{
		Rectangle r1 = new Rectangle(bounds);
		if (border == BORDER_SINGLE)
		{
			r1.x--;
			r1.y--;
			r1.width+=2;
			r1.height+=2;
			paintFlat(g, r1, 1);
		}
		else if (border == BORDER_3D)
		{
			r1.x-=2;
			r1.y-=2;
			r1.width+=4;
			if (fill)
			{
				r1.height+=4;
				paintEtchedFilled(g, r1);
			}
			else
			{
				r1.height+=4;
				paintEtched(g, r1, 2, Color.GRAY);
			}
		}
		else if (border == BORDER_SUNKEN)
		{
			r1.x-=2;
			r1.y-=2;
			r1.width+=5;
			r1.height+=4;
			paintSunken(g, r1);
		}
	}
	/**
	 * Preferred size is the text size plus padding: the constructor's w and h with no border,
	 * otherwise a fixed 10 by 4. Text measuring 50×13 with a border gives 60×17. It measures the
	 * stored text field.
	 */
	public Point getPreferredSize(Graphics graphics)
	{
		int iWidth = w;
		int iHeight = h;

		if (border != BORDER_NONE)
		{
			iWidth = 10;
			iHeight = 4;
		}		
	    return new Point(graphics.getTextSize(text).x + iWidth, graphics.getTextSize(text).y + iHeight);	
    }
	
	/**
	 * Splits text on whitespace and keeps adding words to the current line while the running sum
	 * of each piece's measured y extent stays below max. When a word would reach max, the line is
	 * closed with a newline and the running sum restarts at that word. Runs of whitespace collapse
	 * to one space, and empty text returns an empty string.
	 */
	private String wordWrap(Graphics g, String text, Font font, int max)
	{
		String result = "";
		String currentLine = "";
        
		java.util.StringTokenizer st = new java.util.StringTokenizer(text);
		int line = 0;
		while (st.hasMoreTokens())
		{
			String word = st.nextToken();
			String spacedWord = word;
			if (currentLine.length() != 0)
				spacedWord = " " + spacedWord;


			if (line + (g.getTextSize(spacedWord).y) < max)
			{
				line += g.getTextSize(spacedWord).y;
				currentLine += spacedWord;
			}
			else
			{
				result += currentLine + "\n";
				line = g.getTextSize(word).y;
				currentLine = word;
			}
		}
		result += currentLine;
		return result;
	}
	
	/**
	 * Unlike the other font setters, this never triggers resize.
	 */
	public void setFontStrikethru(int val)
	{
		UIFactory.setFontStrikethru(this, val);
	}
	public byte getFontStrikethru()
	{
		return getIFont().getGXStrikethru();
	}
	/**
	 * Draws bevelThickness / 2 nested rectangles in hilightAdd, then the same number in white
	 * shifted by half the thickness. A thickness of 2 gives one of each, offset by one pixel. A
	 * thickness of 1 draws nothing.
	 */
	public void paintEtched0(Graphics g, Rectangle bounds, int bevelThickness, Color hilightAdd)
	{
		if (g == null)
			return;

		int w = bounds.width - bevelThickness;
		int h = bounds.height - bevelThickness;

		g.setPen(new Pen(hilightAdd));

		for (int i = 0; i < (bevelThickness / 2); i++)
			g.drawRect(bounds.x + i, bounds.y + i, w, h);

		g.setPen(new Pen( Color.WHITE));

		for (int i = 0; i < (bevelThickness / 2); i++)
			g.drawRect(bounds.x + bevelThickness / 2 + i, bounds.y + bevelThickness / 2 + i, w, h);
	}

    /**
     * Only stores the text; repainting and resizing are done by setCaption.
     */
    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
