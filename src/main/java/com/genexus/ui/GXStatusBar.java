package com.genexus.ui;

import com.genexus.GXutil;
import com.genexus.platform.NativeFunctions;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

/**
 * Status bar holding up to five text panels, each a label sized as a fraction of the bar's width.
 */
public class GXStatusBar
{
	public static final int STATUSBAR_HEIGHT = 22;
	private GXPanel statusBar;
	private ILabel panels[] = new ILabel[5];
	private double proportions[] = new double[5];
	private int background, foreground;
	private IFont font;
	private int panelCount, width, height, left, top;

    String fontName;
	// Constructor
	public GXStatusBar(int l, int t, int w, int h, boolean visible, GXWorkpanel panel)
	{
		statusBar = new GXPanel(UIFactory.getPanel(), w, h);
		width = w;
		height = h;
		top = t;
		left = l;
		UIFactory.initializeStatusBar(statusBar.getIPanel(),visible, panel);
		statusBar.getIPanel().setBounds(0, 0, w, h);
        fontName		= GXutil.getDefaultFontName(panel.localUtil._language, "Arial");
	}
    
    /**
     * Leaves every field unset; methods that use statusBar would throw on this instance.
     */
    protected GXStatusBar()
    {}

    public GXPanel getGXPanel()
	{
	  return statusBar;
	}

	// Return the ui object implementation to add in panel (or form)
	public Object getUIPeer()
	{
		return statusBar.getIPanel().getUIPeer();
	}

	// Set background
	public void setIBackground(int bgColor)
	{
		background= bgColor;
		statusBar.getIPanel().setIBackground(bgColor);

	}

	// get background
	public int getIBackground()
	{
		return background;
	}

	// Set foreground color
	public void setIForeground(int fgColor)
	{
		foreground = fgColor;
		statusBar.getIPanel().setIForeground(fgColor);
	}

	// Get foreground color
	public int getIForeground()
	{
		return foreground;
	}

	// Set font
	public void setIFont(IFont font)
	{
		this.font = font;

	}

	// Get font
	public IFont getIFont()
	{
		return font;
	}
	// Set visible
	public void setVisible(boolean visible)
	{
		statusBar.setVisible(visible);
	}

	// get visible
	public boolean getVisible()
	{
		return statusBar.isVisible();
	}

	public void addStatusPanel(double proportion)
	{
		// The capacity is the array length of 5, fixed at construction.
		if(panelCount == panels.length) throw new IllegalArgumentException("Can't add more than 5 panels");
		// Each panel is 2 pixels narrower and shorter than its share and starts where the shares
		// before it end, e.g. width 400 and proportions 0.25, 0.5 give 98 by 20 and 198 by 20 labels
		// at 0 and 100 when height is 22.
		proportions[panelCount] = proportion;
		int relLeft = leftOf(panelCount, width), relTop = 0, relWidth = (int)(width * proportion)-2, relHeight = height-2;
		panels[panelCount++] = UIFactory.getLabel(statusBar, "", 0, UIFactory.getColorConstants().getLightGray(),
												  UIFactory.getColorConstants().getBlack(), UIFactory.getFont(fontName,0,10),
												  false, 3, relLeft, relTop, relWidth, relHeight);
		panels[panelCount-1].setBackstyle(0);
		statusBar.setShape(panels[panelCount-1], relLeft, relTop, relWidth, relHeight);
		statusBar.setComponentLeft(panels[panelCount - 1], relLeft);
		statusBar.setComponentTop(panels[panelCount - 1], relTop);
		statusBar.setComponentWidth(panels[panelCount - 1], relWidth);
		statusBar.setComponentHeight(panels[panelCount - 1], relHeight);
	}

    /**
     * idx must be below panelCount; the two doEvents calls flush pending UI events so the new text
     * shows even during a long-running task.
     */
    public void setStatusPanelText(int idx, String text)
	{
		  panels[idx].setCaption(text);
		  UIFactory.doEvents();
		  NativeFunctions.getInstance().doEvents();
	}
	// Set width
	public void setWidth(int w)
	{
		statusBar.getIPanel().setSize(w, statusBar.getIPanel().getHeight());
    	// Every panel keeps its proportion of the new width.
    	width = w;
    	for(int i = 0; i < panelCount; i++)
    	{
			panels[i].setWidth((int)(w * proportions[i])-2);
			statusBar.setComponentLeft(panels[i], leftOf(i, w));
    	}
    	
		// repaint child components.
		statusBar.repaint();
	}

	private int leftOf(int panel, int w)
	{
		double share = 0;
		for (int i = 0; i < panel; i++)
			share += proportions[i];
		return (int)(w * share);
	}

	public void clear()
	{
		for(int i = 0; i < panelCount; i++)
		{
			if ( panels[i] != null )
				panels[i].setCaption("");
		}
	}
}
