/*
 * A radio-button group for the WFC user interface. A GroupBox holds one WFCRadioButton per item,
 * and items keeps a [button, key] pair for each, in the order added. Every addItem overload boxes
 * its arguments and ends in addItem(Object, Object), which calls addButton to create and place the
 * button, then widens it and grows the group. The setValue overloads check the button whose key
 * matches, and the typed getters read the checked button's key through currentKey. The constructor
 * must run first because it creates items and adds the group box to the panel, and foreground,
 * background and font must be set before the first item, because createGroup reads them.
 */
package com.genexus.uifactory.wfc;

import com.genexus.DecimalUtil;
import com.genexus.GXutil;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFillParent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXRadioButton;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IRadioItem;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.FontMetrics;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Point;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class WFCGXRadioButton implements IGXRadioButton, IFillParent
{
    /**
     * Each element is an Object[2] holding the radio button at index 0 and its key at index 1;
     * index positions match the rows in the group.
     */
    private java.util.Vector items;
    private com.ms.wfc.ui.GroupBox groupBox;
    private WFCGXRectangle rect;
    private GXPanel panel;
    private String title;
    private Color background;
    private Color foreground;
    private IFont font;
    /**
     * Horizontal offset of every button inside the group box.
     */
    private final byte LEFT_MARGIN = 8;
    private FontMetrics fm;
    /**
     * Pixel height of the caption text, measured again on each addButton and subtracted from the
     * space shared among the rows.
     */
    private int titleHeight;
    /**
     * Number of rows the constructor's height is divided into; it comes from the elements argument
     * and never changes.
     */
    private int itemCount;
    /**
     * The group only grows or shrinks in height for items past this count; the first initialCount
     * rows fit in the original height.
     */
    private int initialCount;
    /**
     * Vertical unit of the layout: each row takes two units for the button and one for the gap.
     */
    private int nSep;
    private int x;
    private int y;
    private int w;
    private int h;
    WFCPanel ipanel;
    Vector listKeyListeners;
    /**
     * Length of the longest label passed to addButton so far.
     */
    private int currentMaxLength;
    private boolean focusTraversable;
    private String gxCursor;
    private String helpId;
    /**
     * -1 until the first addItem, which fixes it at the first label's length; later labels are
     * measured against it.
     */
    private int staticMax;
    /**
     * Lower bound for the group width when a long label widens it.
     */
    private int originalWidth;
    private String tooltip;

    public Object getUIPeer()
    {
        return groupBox;
    }

    public void addFocusListener( IFocusListener listener )
    {
        Enumeration enumeration;
        for (enumeration = items.elements(); enumeration.hasMoreElements();)
        {
            Object item[] = (Object[])enumeration.nextElement();
            ((WFCRadioButton)item[0]).addFocusListener( listener );
        }
    }

    public void invalidate()
    {
    }

    /**
     * Takes the colour from whatever lies just above and to the left of the group's corner (x-1,
     * y-1). A rectangle supplies its fill colour, any other component its background, and an empty
     * spot the panel's background.
     */
    public void fillParentChanged( IComponent sender )
    {
        IComponent comp = ipanel.getComponentAt( new Point(x-1, y-1) );
        if (comp != null)
        {
            if (comp instanceof WFCGXRectangle)
                groupBox.setBackColor(((WFCGXRectangle)comp).getFillColor());
            else
                setIBackground( comp.getIBackground() );
            invalidate();
        }
        else
                setIBackground( ipanel.getIBackground() );
    }

    public void setFillParent(boolean fill)
    {
        if (ipanel != null)
        {
            if (fill)
                ipanel.addFillParentListener(this);
            else
                ipanel.removeFillParentListener(this);
        }
        // Runs whether fill is on or off, so the colour taken from the parent is applied at once.
        fillParentChanged(this);
    }

   public int getIForeground()
   {
	      return foreground.getRGB();
   }
   public void setIForeground(int argb)
   {
	   foreground = new Color(argb);
	   this.groupBox.setForeColor(foreground);
   }
   public boolean isVisible()
   {
      return groupBox.getVisible();
   }
    public void setSize(int width, int height)
    {
    }

    public void setHelpId( String helpId )
    {
        this.helpId = helpId;
    }

    public String getHelpId()
    {
        return helpId;
    }

    public void setTooltip( String text )
    {
        tooltip = text;
        ((WFCFrame)groupBox.getForm()).setTooltip(groupBox, text);
        for (Enumeration enumeration = items.elements(); enumeration.hasMoreElements();)
        {
            Object item[] = (Object[])enumeration.nextElement();
            ((WFCFrame)groupBox.getForm()).setTooltip((Control)item[0], text);
        }
    }

    public String getTooltip()
    {
        return tooltip;
    }

    /**
     * Called by addButton only when the first item is added. Turning the tab stop off lets
     * keyboard focus land on the buttons, not on the frame.
     */
    private void createGroup()
    {
        groupBox.setBounds(x, y, w, h);
        groupBox.setTabStop(false);
        groupBox.setForeColor(new Color(getIForeground()));
        groupBox.setBackColor(new Color(getIBackground()));
        groupBox.setFont((com.ms.wfc.ui.Font)getIFont().getUIPeer());
        groupBox.setText(title);
    }

    public WFCGXRadioButton(String title, int elements, com.genexus.uifactory.IGXRectangle rect, com.genexus.ui.GXPanel panel, int x, int y, int width, int height)
    {
        groupBox = new GroupBox();
        items = null;
        ipanel = null;
        currentMaxLength = 0;
        focusTraversable = false;
        staticMax = -1;
        listKeyListeners = new Vector();
        this.rect = (WFCGXRectangle)rect;
        this.panel = panel;
        this.title = title;
        titleHeight = 0;
        itemCount = elements;
        initialCount = elements;
        this.x = x;
        this.y = y;
        w = width;
        h = height;
        originalWidth = width;
        // Key listeners already registered on the panel are stored here so that addButton attaches
        // them to each button it creates.
        for (Enumeration enumeration = panel.getKeyListeners(); enumeration.hasMoreElements(); )
            addKeyListener((IKeyListener)enumeration.nextElement());

        ((com.ms.wfc.ui.Panel)panel.getIPanel()).add(groupBox);
        ipanel = (WFCPanel)panel.getIPanel();
        items = new Vector();
    }

   public void setVisible(boolean visible)
  {
     groupBox.setVisible(visible);
  }
  public void setTop(int top)
  {
     groupBox.setTop(top);
  }
  public void onFocusLost()
  {
  }
  public void addItem(long item, long text, int tag)
  {
      addItem(new Long(item), Long.toString(text), tag);
  }
  public void addItem(long item, double text, int tag)
  {
      addItem(new Long(item), Double.toString(text), tag);
  }
  public void addItem(byte item, String text, int tag)
  {
      addItem(new Byte(item), text, tag);
  }
  public void addItem(short item, String text, int tag)
  {
      addItem(new Short(item), text, tag);
  }
  public void addItem(int item, String text, int tag)
  {
      addItem(new Integer(item), text, tag);
  }
  public void addItem(long item, String text, int tag)
  {
      addItem(new Long(item), text, tag);
  }
  public void addItem(byte item, String text)
  {
      addItem(new Byte(item), text);
  }
  public void setLeft(int x)
  {
     groupBox.setLeft(x);
  }
  public void addItem(short item, String text)
  {
      addItem(new Short(item), text);
  }
  public void addItem(int item, String text)
  {
      addItem(new Integer(item), text);
  }
  public void addItem(long item, String text)
  {
      addItem(new Long(item), text);
  }
  public void addItem(long item, long text)
  {
      addItem(new Long(item), Long.toString(text));
  }
  public void addItem(long item, double text)
  {
      addItem(new Long(item), Double.toString(text));
  }
  public void addItem(double item, String text, int tag)
  {
      addItem(new Double(item), text, tag);
  }
  public void addItem(double item, long text, int tag)
  {
      addItem(new Double(item), Long.toString(text), tag);
  }
  public void addItem(double item, double text, int tag)
  {
      addItem(new Double(item), Double.toString(text), tag);
  }
  public void refresh()
  {
  }
  public void addItem(double item, String text)
  {
      addItem(new Double(item), text);
  }
  public void addItem(double item, long text)
  {
      addItem(new Double(item), Long.toString(text));
  }
  public void addItem(double item, double text)
  {
      addItem(new Double(item), Double.toString(text));
  }
   public void setEnabled(boolean enabled)
  {
     groupBox.setEnabled(enabled);
  }
  /**
   * The tag is ignored; only the key and text reach the button.
   */
  public void addItem(Object item, Object text, int tag)
  {
      addItem(item, text);
  }

    public void addItem(Object item, Object text)
    {
        // addButton updates currentMaxLength before staticMax is read, so on the first call
        // staticMax becomes the first label's length.
        addButton(item, text.toString());
        if(staticMax == -1)
            staticMax = currentMaxLength;
        // Example: with staticMax 10, a 20-character label gives 2.0; at button width 100 the new
        // width is 2.0 × 100 × 0.65 = 130, and the group becomes max(originalWidth, 142). A
        // 5-character label gives 0.5, so the button is only stretched to the group width minus
        // 20.
        double relacion = (double)text.toString().length()/staticMax;
        Control controls[] = groupBox.getControls();
        // The newest child of the group box is the button addButton just added.
        com.ms.wfc.ui.Control control = controls[groupBox.getControlCount() - 1];
        if(relacion >= 1.0D)
        {
            int wNuevo = (int)(relacion * control.getWidth() * 0.65D);
            control.setWidth(Math.max(control.getWidth(), wNuevo));
            groupBox.setWidth(Math.max(originalWidth, control.getWidth() + 12));
        } else
        {
            control.setWidth(Math.max(control.getWidth(), groupBox.getWidth() - 20));
        }
        // Each item beyond initialCount adds 1.5 button heights. Example: with initialCount 3 and
        // buttons 20 high, the fourth item adds 30 pixels. removeAllItems and removeItem undo this
        // with the same factor.
        if(initialCount < items.size())
            groupBox.setHeight((int)(groupBox.getSize().y + control.getSize().y * 1.5D));
    }

    public String getText()
    {
        // With no button checked, the first item's text, as for the value and key.
        return ((WFCRadioButton)currentObject()).getText();
    }

    // Items are numbered from 1
    public IRadioItem getItem(int index)
    {
        return (WFCRadioButton)((Object[])items.elementAt(index - 1))[0];
    }

    public void setValue(boolean item)
    {
        // Every key is cast to Boolean, so this form works only when all keys are Boolean. The
        // first match is checked, other buttons are not touched, and no match leaves the state as
        // it was.
        for(int i = 0; i < items.size(); i++)
            if(((Boolean)getKey(i)).booleanValue() == item)
            {
                Object[] par = (Object[])items.elementAt(i);
                ((WFCRadioButton)par[0]).setChecked(true);
                return;
            }

    }

    public void setValue(String item)
    {
        // Compares with String.equals, so keys must be Strings; only the first match is checked.
        for(int i = 0; i < items.size(); i++)
            if(((String)getKey(i)).equals(item))
            {
                Object[] par = (Object[])items.elementAt(i);
                ((WFCRadioButton)par[0]).setChecked(true);
                return;
            }

    }

    public void setValue(BigDecimal item)
    {
        setValueObject(item);
    }

    public void setValue(double item)
    {
        // Compares as doubles, so a Long key 3 matches 3.0; the first match is checked and the
        // rest are left alone.
        for(int i = 0; i < items.size(); i++)
            if(((Number)getKey(i)).doubleValue() == item)
            {
                Object[] par = (Object[])items.elementAt(i);
                ((WFCRadioButton)par[0]).setChecked(true);
                return;
            }

    }

    public void setValue(long item)
    {
        // Unlike the other setValue forms, this one sets every button, unchecking all that don't
        // match, so no match leaves nothing checked.
        for(int i = 0; i < items.size(); i++)
            if(((Number)getKey(i)).longValue() == item)
            {
                Object[] par = (Object[])items.elementAt(i);
                ((WFCRadioButton)par[0]).setChecked(true);
            } else
            {
                Object[] par = (Object[])items.elementAt(i);
                ((WFCRadioButton)par[0]).setChecked(false);
            }

    }

    public void setValue(Date item)
    {
        setValueObject(item);
    }

    private void setValueObject(Object item)
    {
        // Uses equals, so for BigDecimal keys the scale must match as well: 1.0 does not equal
        // 1.00.
        for(int i = 0; i < items.size(); i++)
            if(getKey(i).equals(item))
            {
                Object[] par = (Object[])items.elementAt(i);
                ((WFCRadioButton)par[0]).setChecked(true);
                return;
            }

    }

    public boolean isValid()
    {
        return true;
    }

    public void validate()
    {
    }

    public void removeActionListener(IActionListener actionlistener)
    {
        for (int i = 0; i < items.size(); i++)
            ((WFCRadioButton)((Object[])items.elementAt(i))[0]).removeActionListener(actionlistener);

    }

    public void addMouseListener(IMouseListener al)
    {
        Enumeration enumeration;
        for (enumeration = items.elements(); enumeration.hasMoreElements();)
        {
            Object item[] = (Object[])enumeration.nextElement();
            ((WFCRadioButton)item[0]).addMouseListener(al);
        }
    }

    /**
     * Returns null only when there are no items; with items but nothing checked it falls back to
     * the first button.
     */
    private Object currentObject()
    {
        Object par[];
        if (items.size() == 0)
            return null;
        for (int i = 0; i < items.size(); i++)
        {
            par = (Object[])items.elementAt(i);
            if (((WFCRadioButton)par[0]).getChecked())
                return par[0];
        }

        return (((Object[])items.elementAt(0)))[0];
    }

    /**
     * Same search as currentObject, but returns the key half of the pair; it is what every typed
     * getter reads.
     */
    private Object currentKey()
    {
        Object par[];
        if (items.size() == 0)
            return null;
        for (int i = 0; i < items.size(); i++)
        {
            par = (Object[])items.elementAt(i);
            if (((WFCRadioButton)par[0]).getChecked())
                return par[1];
        }

        return (((Object[])items.elementAt(0)))[1];
    }
    public void removeAllItems()
    {
        if(items.size() == 0)
            return;
        // The height is read before the buttons are removed because the first control is needed
        // for the shrink that follows.
        int buttonHeight = groupBox.getControl(0).getHeight();
        java.util.Enumeration enumeration;
        for(enumeration = items.elements(); enumeration.hasMoreElements(); )
        {
            Object item[] = (Object[])enumeration.nextElement();
            groupBox.remove((Control)item[0]);
        }

        // Reverses the growth from addItem. Example: with initialCount 2, five items and buttons
        // 20 high, the group shrinks by 3 × 20 × 1.5 = 90.
        if(initialCount < items.size())
            groupBox.setHeight((int)(groupBox.getSize().y - (items.size() - initialCount) * (double)buttonHeight * 1.5D));
        items.removeAllElements();
    }

    /**
     * Checks the first item rather than clearing the choice, so after Clear the getters return the
     * first key.
     */
    public void Clear()
    {
        if (items.size() > 0)
            ((WFCRadioButton)((Object[])items.elementAt(0))[0]).setChecked(true);
    }

    public java.lang.Object copy()
    {
        // Returns the same instance, not a copy.
        return this;
    }

    public void addKeyListener(IKeyListener kl)
    {
        // Only stored; addButton attaches it to buttons created afterwards, and buttons that
        // already exist don't get it.
        listKeyListeners.addElement(kl);
    }

    /**
     * Reaches only the buttons present now, so action listeners must be added after the items.
     */
    public void addActionListener(IActionListener actionlistener)
    {
        Enumeration enumeration;
        for (enumeration = items.elements(); enumeration.hasMoreElements();)
        {
            Object item[] = (Object[])enumeration.nextElement();
            ((WFCRadioButton)item[0]).addActionListener(actionlistener);
        }
    }

    private Object getKey(int key)
    {
        return (((Object[])items.elementAt(key)))[1];
    }
    public void setBounds(int x, int y, int width, int height)
    {
    }

    public void setWidth(int width)
    {
        groupBox.setWidth(width);
    }
    /**
     * True for any of the buttons or for the group box itself.
     */
    public boolean isEventSource(Object source)
    {
        Enumeration enumeration;
        for(enumeration = items.elements(); enumeration.hasMoreElements();)
        {
            Object item[] = (Object[])enumeration.nextElement();
            if(item[0] == source)
                return true;
        }

        if (source == groupBox)
            return true;
        else
            return false;
    }

    public void setFocusTraversable(boolean focusTraversable)
    {
        this.focusTraversable = focusTraversable;
        groupBox.setTabStop(focusTraversable);
    }

    public boolean isFocusTraversable()
    {
        return focusTraversable;
    }

    /**
     * Focuses the checked button, or the first one when none is checked; with no items nothing
     * happens.
     */
    public void requestFocus()
    {
        Object item;
        if ((item = currentObject()) != null)
            ((WFCRadioButton)item).requestFocus();
        else
        if (items.size() > 0)
            ((WFCRadioButton)((Object[])items.elementAt(0))[0]).requestFocus();
    }

public void addButton(Object key, String label)
{
	if (label.length()>currentMaxLength) {
		currentMaxLength = label.length();
	}
	WFCRadioButton radio = new WFCRadioButton(label);

      // The first item is selected, and the group box gets its bounds, colours, font and title at
      // this point.
      if (items.size() == 0)
      {
         radio.select();
         createGroup();
      }

     Graphics g = groupBox.createGraphics();
     // An empty title is measured as "A" so that space for one line of caption is still reserved.
     String sTitle = (groupBox.getText().equals("")?"A":groupBox.getText());
     titleHeight = g.getTextSize(sTitle).y;
     g.dispose();
     Enumeration keyl = listKeyListeners.elements();
     while (keyl.hasMoreElements()) {
     	radio.addKeyListener((IKeyListener) keyl.nextElement());
     }

     // Example: h 100, thickness 2 and titleHeight 14 give (100 - 4 - 14) / (3 × 3 + 1) = 8 with
     // three rows. Rows are placed from the bottom: y2 is 20, 44 and 68 for the first three items,
     // and each button is 2 × 8 = 16 high.
     nSep = (h - rect.getThickness()*2 - titleHeight)/(itemCount*3+1);
     int y2 = h - nSep - 3*nSep* (itemCount - items.size());
     int y1 = y2 - 2* nSep;

    groupBox.add((com.ms.wfc.ui.Control) radio.getUIPeer());
    // The width leaves LEFT_MARGIN on the left and the rectangle thickness plus one pixel on the
    // right.
    radio.setBounds( LEFT_MARGIN, y2, w - LEFT_MARGIN - rect.getThickness()-1, y2 - y1 );
    // The [button, key] order is the one that getKey, currentKey, currentObject and removeItem
    // index into.
    Object[] par = new Object[2];
    par[0] = radio;
    par[1] = key;
    radio.setVisible(true);
    items.addElement(par);
}

    public void setCaption( String caption )
    {
        title = caption;
         groupBox.setText(title);
    }

    public String getCaption()
    {
        return title;
    }

    public void setDescription( String description )
    {
    }

    public String getDescription()
    {
        return getText();
    }
    /**
     * Puts the rectangle on the panel at the group's bounds and copies the title, font and colours
     * to its caption, so font, foreground and background must already be set.
     */
    private void createRect()
    {
        rect.setPanel(panel);
        rect.setLabel();
        panel.add(rect);
        panel.setShape(rect, x, y, w, h);
        rect.setCaption(title);
        rect.setCaptionFont( getIFont());
        rect.setCaptionForeground(getIForeground());
        rect.setCaptionBackground(getIBackground());
    }

    public int getParentIBackground() {
    	return groupBox.getParent().getBackColor().getRGB();
    }

    public void repaint()
    {
    }

    public IComponent getIComponent()
    {
        return this;
    }

	public IFont getIFont() {
		return font;
	}
	public void setIFont( IFont font )
	{
		this.font = font;
		groupBox.setFont( (com.ms.wfc.ui.Font) font.getUIPeer() );
	}

	public int getIBackground() {
		return background.getRGB();
	}
	public void setIBackground(int argb) {
		background = new Color(argb);
		groupBox.setBackColor(background);
	}
	public void setHeight(int height) {
		groupBox.setHeight(height);
	}
	public void setLocation(int x, int y) {
		groupBox.setLocation(x, y);
	}
	// Getters
	public short getShortValue()
	{
		// Each getter calls currentKey twice and casts the key to the requested type; a key of
		// another type throws ClassCastException. With no items, the getters return 0, "",
		// GXutil.nullDate(), false or DecimalUtil.ZERO.
		if (currentKey() != null)
			return ((Number) currentKey()).shortValue();
		else
			return 0;
	}
	public int getIntValue()
	{
		if (currentKey() != null)
			return ((Number) currentKey()).intValue();
		else
			return 0;
	}
	public long getLongValue()
	{
		if (currentKey() != null)
			return ((Number) currentKey()).longValue();
		else
			return 0;
	}
	public float getFloatValue()
	{
		if (currentKey() != null)
			return ((Number) currentKey()).floatValue();
		else
			return 0;
	}
	public double getDoubleValue()
	{
		if (currentKey() != null)
			return ((Number) currentKey()).doubleValue();
		else
			return 0;
	}
	public String getStringValue()
	{
		// The key is cast, not converted, so a numeric key throws here instead of giving its text.
		if (currentKey() != null)
			return (String) currentKey();
		else
			return "";
	}
	public Date getDateValue()
	{
		if (currentKey() != null)
			return (Date) currentKey();
		else
			return GXutil.nullDate();
	}
	public boolean getBoolValue()
	{
		if (currentKey() != null)
			return ((Boolean) currentKey()).booleanValue();
		else
			return false;
	}
	public byte getByteValue()
	{
		if (currentKey() != null)
			return ((Number) currentKey()).byteValue();
		else
			return 0;
	}
	public BigDecimal getDecimalValue()
	{
		if (currentKey() != null)
			return (BigDecimal) currentKey();
		else
			return DecimalUtil.ZERO;
	}
	
   public boolean isEnabled()
   {
      return groupBox.getEnabled();
   }
   
   public void removeItem(int key)
   {
		// The primitive overloads box the key; removeItem(Object) compares text, so removeItem(3)
		// also removes a Long key 3, while removeItem(3.0) compares "3.0" and misses it.
		removeItem( new Integer(key));
   }

   public void removeItem(long key)
   {
		removeItem( new Long(key));
   }
   
   public void removeItem(short key)
   {
		removeItem( new Short(key));
   }
   
   public void removeItem(byte key)
   {
		removeItem( new Byte(key));
   }
   
   public void removeItem(double key)
   {
		removeItem( new Double(key));
   }

   public void removeItem(Object key) 
   {
			System.err.println("Quiero borrar: "+key.toString());
			for( Enumeration enumera= items.elements(); enumera.hasMoreElements(); ){
	  			Object[] par= (Object[])enumera.nextElement();
				System.err.println("Chequeo Contra:"+par[1].toString() + " --> "+ par[1].equals(key));
	  	   		// Matches on toString of both values, so the key's type doesn't matter, only its
	  	   		// text; only the first match is removed.
	  	   		if (par[1].toString().equals(key.toString())){
	  	   			Control c= (Control) par[0];     
		   			com.ms.wfc.ui.Form form= (WFCFrame)((WFCPanel)panel.getIPanel()).getForm();
					
					// Layout is suspended on the form while the height and positions change, and
					// resumed once all buttons have moved.
					form.suspendLayout();

					// Shrinks by 1.5 times the removed button's height, mirroring the growth in
					// addItem, but only while the item count is above initialCount.
					if (initialCount < items.size())
				    	groupBox.setHeight((int)(groupBox.getSize().y - c.getSize().y * 1.5D));

					int lastBottom=0;							
					Control[] controls= groupBox.getControls();
					int i;
					for(i= 0; i<controls.length; i++){																	
						if (controls[i]==c){																
							lastBottom=controls[i].getLocation().y;							
							groupBox.remove(c);																
							break;
						}
					}								
										
					// Move the following buttons up into the freed slot
					for(i= i+1; i<controls.length; i++){
						int temp= controls[i].getLocation().y;
						controls[i].setLocation(controls[i].getLocation().x, lastBottom);
						lastBottom=temp;																						
					}
					
			      	form.resumeLayout();
					groupBox.remove(c);
	      			// Drops the pair last so that the loop above could still find the button.
	      			items.removeElement(par);
	   				return;
	   			}
	  		}
   }
   public String getGXCursor()
   {
      return this.gxCursor;
   }
   public void  setGXCursor(String cursor)
   { this.gxCursor=cursor;
   }

   public String getName()
  {
    return "";
  }

  public void setName(String name)
  {
  }

}//class
