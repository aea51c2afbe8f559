/*
 * Draws a rectangle or line shape on a GXPanel as a lightweight WFC component, with an optional
 * caption label. The constructor turns RGB ints into colours, chooses a transparent or solid fill,
 * creates the label and gives the panel its position and size. paint then uses the stored style,
 * thickness and colours to fill the area and draw either flat nested border lines or a 3D bevel.
 * The caption and font setters pass their values to the label when it exists, and the font setters
 * also keep copies for their getters.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.Rectangle;

public class WFCGXRectangle extends WFCLightweightComponent implements IGXRectangle
{
    /**
     * Absolute position passed to the constructor; only setLabel reads it, to place the caption
     * label.
     */
    private int absy;
    private int absx;
    protected static int _defaultThickness;
    private GXPanel panel;

    public static final int STYLE_3D = 2;
    public static final int STYLE_SINGLE = 1;
    public static final int STYLE_NONE = 0;

    public static final int FILLSTYLE_SOLID = 0;
    public static final int FILLSTYLE_TRANSPARENT = 1;
    public static final int FILLSTYLE_HORIZONTAL_LINE = 2;
    public static final int FILLSTYLE_VERTICAL_LINE = 3;
    public static final int FILLSTYLE_UPWARD_DIAGONAL = 4;
    public static final int FILLSTYLE_DOWNWARD_DIAGONAL = 5;
    public static final int FILLSTYLE_CROSS = 6;
    public static final int FILLSTYLE_DIAGONAL_CROSS = 7;

    private int x,y;
    /**
     * Requested width and height, before the constructor clamps the size to thick;
     * getRealFillColor compares them with thick, and getInnerBounds compares them with 1.
     */
    private int w,h;
    private int style;
    /**
     * Border width in pixels; the constructor forces 2 for STYLE_3D whatever value is passed, but
     * setThickness can still change it.
     */
    private int thick;
    private int fillStyle;
    private Color lineColor;
    private Color fillColor;
    private WFCGXLabel label;
    private String p_Tag = "";
    private String caption = "";
    private byte p_fontBold, p_fontItalic, p_fontSize, p_fontUnderline, p_fontStrikethru;
    private String p_fontName;

    /**
     * Fills first and then draws the border over the fill. A 3D shape with a fill and a height
     * above 1 gets a hand-drawn bevel, a non-3D shape gets flat nested lines, and any other 3D
     * case uses drawBorder3D.
     */
    public void paint(Graphics g)
    {
        if (!isVisible())
            return;
        int _y, _x, _w, _h;

        // If the paint rectangle cannot be obtained, nothing at all is drawn.
        try {
            Rectangle r = getPaintRect();
            _y = r.y;
            _x = r.x;
            _w = r.width;
            _h = r.height;
        } catch (Exception e) {
            return;
        }

        g.setOpaque(false);
        if (getRealFillColor() != null)
        {
            g.setPen(new Pen(getRealFillColor()));
            g.setBrush(new Brush(getRealFillColor(), 7));
        }

        if (getFillstyle() != FILLSTYLE_TRANSPARENT)
            g.drawRect(_x,_y,_w,_h);

        // The outer lines are gray on the top and left and white on the bottom and right; the
        // inner lines are black and light gray. Together they form a two-pixel bevel that matches
        // the thickness of 2 forced for STYLE_3D.
        if (style ==STYLE_3D && getFillstyle() != FILLSTYLE_TRANSPARENT && (_h>1))
        {
            g.setPen(new Pen(Color.GRAY));
            g.drawLine(_x, _y, _x+_w, _y);
            g.setPen(new Pen(Color.BLACK));
            g.drawLine(_x, _y+1, _x+_w, _y+1);
            g.setPen(new Pen(Color.LIGHTGRAY));
            g.drawLine(_x, _y+_h-1, _x+_w, _y+_h-1);
            g.setPen(new Pen(Color.WHITE));
            g.drawLine(_x, _y+_h, _x+_w, _y+_h);
            g.setPen(new Pen(Color.GRAY));
            g.drawLine(_x, _y, _x, _y+_h);
            g.setPen(new Pen(Color.BLACK));
            g.drawLine(_x+1, _y+1, _x+1, _y+_h-1);
            g.setPen(new Pen(Color.WHITE));
            g.drawLine(_x+_w, _y, _x+_w, _y+_h+1);
            g.setPen(new Pen(Color.LIGHTGRAY));
            g.drawLine(_x+_w-1, _y+1, _x+_w-1, _y+_h);
        }
        else
        {
            if (style != STYLE_3D)
            {
                g.setPen(new Pen(getLineColor()));
                // Each pass draws one ring, one pixel further in. Example with thickness 2 at 0,0
                // and size 10 by 6: pass 0 draws top y=0, bottom y=5, left x=0 and right x=9; pass
                // 1 draws y=1, y=4, x=1 and x=8. A height of 1 or less draws only the top lines.
                for (int i=0; i<getThickness(); i++)
                {
                    g.drawLine(_x, _y+i, _x+_w, _y+i);
                    if (_h>1)
                    {
                        g.drawLine(_x, _y+_h-1-i, _x+_w, _y+_h-1-i);
                        g.drawLine(_x+i, _y, _x+i, _y+_h);
                        g.drawLine(_x+_w-i-1, _y+i, _x+_w-i-1, _y+(_h-i));
                    }
                }
            }
            else
            {
                // Reached for STYLE_3D when the shape is transparent or at most 1 pixel tall.
                g.drawBorder3D(_x, _y, _w, _h);
            }
        }
    }

    public Color getFillColor()
    {
        return fillColor;
    }

    public int getThickness()
    {
        return thick;
    }

    public String getCaption()
    {
        return caption;
    }

    /**
     * Defaults to light gray when no colour is set. For STYLE_3D it overwrites the field with gray
     * on every call, so a colour set through setLineColor on a 3D shape is lost at the next read.
     */
    public Color getLineColor()
    {
        if (lineColor == null)
            lineColor = Color.LIGHTGRAY;
        if (style ==STYLE_3D)
            lineColor = Color.GRAY;
        return lineColor;
    }

    public byte getFontUnderline()
    {
        return p_fontUnderline;
    }

    public byte getFillstyle()
    {
        return (byte)fillStyle;
    }

    public byte getFontStrikethru()
    {
        return p_fontStrikethru;
    }

    public byte getFontItalic()
    {
        return p_fontItalic;
    }

    public byte getFontSize()
    {
        return p_fontSize;
    }

    public String getFontName()
    {
        return p_fontName;
    }

    public byte getFontBold()
    {
        return p_fontBold;
    }

    public byte getGXVisible()
    {
        return (byte) (this.isVisible() ? 1 : 0);
    }

    public String getTag()
    {
        return p_Tag;
    }

    /**
     * An empty caption hides the label. A non-empty one shows it only while this shape is visible.
     * Without a label (no panel yet) only the caption is kept.
     */
    public void setCaption(String caption)
    {
        this.caption = caption;
        if (this.label == null)
            return;
        if (this.caption.equals(""))
        {
            label.setVisible(false);
            label.setCaption(this.caption);
        }
        else
        {
            this.label.setCaption(this.caption);
            if (isVisible())
                label.setVisible(true);
        }
    }

    /**
     * Unlike the constructor, this neither creates the label nor gives the panel the shape's
     * bounds. A null panel clears the reference but leaves the current parent in place.
     */
    public void setPanel(GXPanel gxpanel)
    {
        panel = gxpanel;
        if (gxpanel !=null)
            setParent((WFCPanel) gxpanel.getIPanel().getUIPeer());
    }

    /**
     * The background colour also becomes the line colour and the label's text colour.
     */
    public void setIBackground(int color)
    {
        super.setIBackground(color);
        setLineColor(color);
        if (label != null)
            label.setIForeground(color);
        invalidate();
        fireFillParentChanged();
    }

    /**
     * The value Integer.MAX_VALUE for fillRGB means no fill colour, which makes the shape transparent.
     * The stored x and y are 0, and the absolute position is kept in absx and absy for placing the
     * label.
     */
    public WFCGXRectangle(GXPanel gxpanel, int thick, int x, int y,
        int wid, int heit, int fillRGB, int lineRGB, int style)
    {
        super(x, y, wid, heit);
        panel = gxpanel;
        lineColor = new Color(lineRGB);
        fillColor = fillRGB != Integer.MAX_VALUE ? new Color(fillRGB) : null;
        this.style = style;
        this.x = 0;
        this.y = 0;
        this.w = wid;
        this.h = heit;
        absx = x;
        absy = y;
        // Only the size handed to gxpanel.setShape is clamped; w and h keep the requested values.
        // Example: thick 3 and heit 1 leave h=1, so getInnerBounds treats the shape as a
        // horizontal line, while the panel sizes it 3 pixels tall.
        if(wid < thick)
            wid = thick;
        if(heit < thick)
            heit = thick;
        setFocusTraversable(false);
        fillStyle = fillColor == null ? FILLSTYLE_TRANSPARENT : FILLSTYLE_SOLID;
        // A line colour of 0 skips setIBackground, so the background and fore colour stay
        // unchanged while lineColor still holds Color(0).
        if (lineRGB != 0)
            setIBackground(lineRGB);
        // Must run before setLabel, which reads this foreground as the label colour and replaces
        // Integer.MAX_VALUE with UIFactory.getColor(15).
        setIForeground(fillRGB);
        if (gxpanel!=null)
        {
            setLabel();
            setParent((WFCPanel) gxpanel.getIPanel().getUIPeer());
            gxpanel.setShape(this, x, y, wid, heit);
        }
        if (this.fillColor !=null)
            fireFillParentChanged();
        // Thickness is stored last, after the clamp above has already used the parameter. A 3D
        // shape gets 2 here even if a different value was used for the clamp.
        switch (style)
        {
            case STYLE_3D:
                this.thick = 2;
                break;
            case STYLE_NONE:
                this.thick = thick;
                setForeColor(this.lineColor);
                break;
            default:
                this.thick = thick;
                break;
        }
    }

    /**
     * Leaves the fill style unchanged, so a transparent shape stays transparent and fires no
     * notification.
     */
    public void setFillColor(int fillcolor)
    {
        this.fillColor = new Color(fillcolor);
        if (this.fillStyle != FILLSTYLE_TRANSPARENT)
            fireFillParentChanged();
    }

    /**
     * Each font setter passes the value to the label when there is one, and caches it, truncated
     * to a byte, for its getter.
     */
    public void setFontUnderline(int p_fontUnderline)
    {
        if (this.label != null)
            label.setFontUnderline(p_fontUnderline);
        this.p_fontUnderline = (byte)p_fontUnderline;
    }

    public void setIForeground(int color)
    {
        super.setIForeground(color);
        if (label != null)
            label.setIForeground(color);
        invalidate();
    }

    public void setFillstyle(int fillstyle)
    {
        this.fillStyle = fillstyle;
        invalidate();
    }

    public void setCaptionForeground(int color)
    {
        if (this.label != null)
            label.setIForeground(color);
    }

    public void setCaptionBackground(int color)
    {
        if (this.label != null)
            label.setIBackground(color);
    }

    public void setFontSize(int p_fontSize)
    {
        if (this.label != null)
            label.setFontSize(p_fontSize);
        this.p_fontSize = (byte)p_fontSize;
    }

    public void setCaptionFont(IFont font)
    {
        if (this.label != null)
            label.setIFont(font);
    }

    public void setFontName(String fontName)
    {
        if (this.label != null)
            label.setFontName(fontName);
        this.p_fontName = fontName;
    }

    public void setFontItalic(int fontItalic)
    {
        if (this.label != null)
            label.setFontItalic(fontItalic);
        this.p_fontItalic = (byte)fontItalic;
    }

    /**
     * Any nonzero value shows the shape, and the label receives the same value so it follows the
     * shape.
     */
    public void setGXVisible(int visibility)
    {
        this.setVisible(visibility != 0);
        if (this.label != null)
            label.setGXVisible(visibility);
    }

    public void setFontStrikethru(int p_fontStrikethru)
    {
        if (this.label != null)
            label.setFontStrikethru(p_fontStrikethru);
        this.p_fontStrikethru = (byte)p_fontStrikethru;
    }

    public void setFontBold(int fontBold)
    {
        if (this.label != null)
            label.setFontBold(fontBold);
        this.p_fontBold = (byte)fontBold;
    }

    /**
     * Also sets the component fore colour; getLineColor still returns gray for STYLE_3D.
     */
    public void setLineColor(int linecolor)
    {
        this.lineColor = new Color(linecolor);
        this.setForeColor(new Color(linecolor));
    }

    public void setThickness(int thick)
    {
        this.thick = thick;
    }

    public void setTag(String tag)
    {
        this.p_Tag = tag;
    }

    /**
     * Creates a hidden bold label placed from absx+6 and absy-5 in the shape's colours; it stays
     * hidden until setCaption gives it text. setFontBold runs after the label exists so that the
     * setting reaches it. Calling this again replaces the label.
     */
    public void setLabel()
    {
        int fcolor = getIForeground();
        if (fcolor == Integer.MAX_VALUE)
            fcolor = UIFactory.getColor(15);
        label = new WFCGXLabel(panel, "", 0, fcolor, getIBackground(),
            UIFactory.getFont("MS Sans Serif", 0, 8), false, 0, absx+6, absy-5, 0, 22);
        setFontBold(1);
        label.setAutoresize(1);
        label.setVisible(false);
    }


    /**
     * A shape whose width or height equals the thickness is all border, so it is filled with the
     * line colour. Otherwise it uses the fill colour, or the back colour when the fill style is
     * transparent. Example: w=100, h=2, thick=2 picks the line colour.
     */
    private Color getRealFillColor()
    {
        Color fillc = null;
        if (h==thick || w==thick)
            fillc = getLineColor();
        else if (fillStyle != FILLSTYLE_TRANSPARENT)
            fillc = getFillColor();
        else
            fillc = getBackColor();
        return fillc;
    }

    /**
     * Returns local bounds with x and y at 0. A shape 1 pixel high is a horizontal line as tall as
     * the thickness, and a shape 1 pixel wide is a vertical line. Any other shape is inset by
     * thick on each side: 50 by 30 with thick 2 gives (2,2,46,26).
     */
    public Rectangle getInnerBounds()
    {
        int wi = getWidth();
        int hi = getHeight();
        if (this.h==1)
            return new Rectangle(x, y, wi, this.getThickness());
        else if (this.w==1)
            return new Rectangle(x, y, this.getThickness(), h);
        else
            return new Rectangle(x+this.thick, y+this.thick,
                wi - this.thick*2, hi - this.thick*2);
    }

    /**
     * Always insets by the thickness on every side, with no special case for 1-pixel lines.
     */
    public Rectangle getAbsoluteInnerBounds()
    {
        return new Rectangle(this.getThickness(), this.getThickness(),
            getWidth() - this.getThickness()*2,
            getHeight() - this.getThickness()*2);
    }

    static
    {
        _defaultThickness = 2;
    }
}
