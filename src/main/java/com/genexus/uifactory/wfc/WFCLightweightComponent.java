/*
 * Models a windowless component whose bounds, colours, font, visibility and tooltip live in
 * fields, and whose painting and events go through the WFCPanel it is attached to. Colour, font,
 * visibility and bounds changes all end in invalidateUpdate, which asks the parent to repaint a
 * region. setBounds also reports the old and new bounds to the parent. Mouse listeners share one
 * mouse-down handler on the parent, and mouseClicked hit-tests each event against the stored
 * bounds before notifying them. setParent must be called before setVisible, addMouseListener,
 * repaint or getParentIBackground, which use the parent without a null check.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.Rectangle;

import java.util.Enumeration;
import java.util.Vector;

public abstract class WFCLightweightComponent implements IComponent {
	/**
	 * setSize widens this to at least the requested size; setBounds replaces it with the new
	 * bounds whenever they actually change.
	 */
	private Rectangle originalArea;

	// Visible part of the component in the scrolled parent; throws when it lies entirely outside
	protected Rectangle getPaintRect() throws Exception {
		// Offsets by the parent's scroll position.
		int top = y + getParent().dy;
		int left = x + getParent().dx;
		int height = this.height, width = this.width;
		// Throws when the bottom edge is above, or the right edge is left of, the parent's visible
		// origin. For example, top -30 with height 20 gives -10.
		if (top + height < 0 || left + width < 0)
			throw new Exception();
		// Clips the part scrolled past the top: top -5 with height 20 becomes top 0 and height 15.
		// The left edge is clipped the same way below.
		if (top < 0) {
			height += top;
			top = 0;
		}
		if (left < 0) {
			width += left;
			left = 0;
		}
		return new Rectangle(left, top, width, height);
	}

	
	public Object getUIPeer()
	{
		return this;
	}

	public void addFocusListener(IFocusListener l)
	{
		
	}
	
	public void invalidate()
	{
		// Repaints the current bounds in the parent; with no parent nothing happens.
		invalidateUpdate(getBounds());
	}
	
	public void validate()
	{
		invalidate();
	}
	public int getIForeground()
	{
		// Reports 0 when no foreground colour has been set; getIBackground does the same for the
		// background.
		return foreground == null ? 0 : foreground.getRGB();
	}
	public void setIForeground(int c)
	{
		setForeColor(new Color(c));
	}

	protected void setBackColor(Color c) {
		// Only a real change triggers a repaint; c must be non-null because equals is called on
		// it.
		if (!c.equals(background)) {
			background = c;
			invalidateUpdate(getBounds());
		}
	}

	protected Color getBackColor() {
		return background;
	}

	public abstract void paint(Graphics g);

	public boolean isVisible() {
		return visible;
	}

	public IComponent getIComponent() {
		return this;
	}
	
	public void setSize(int width, int height) {
		if (width > originalArea.width)
			originalArea.width = width;
		if (height > originalArea.height)
			originalArea.height = height;
		setBounds(x, y, width, height);
	}

	public void setTooltip(String _tooltip)
	{
		tooltip = _tooltip;
		// Passing the same rectangle as both old and new bounds lets the parent pick up the new
		// tooltip without a move.
		if (parent != null)
			parent.setLightweightBounds(this, getBounds(), getBounds());
	}
	public void setBounds(int _x, int _y, int _width, int _height) {
		// Unchanged bounds are a no-op, with no repaint and no parent notification.
		if (x != _x || y != _y || width != _width || height != _height) {
			Rectangle r1 = getBounds();
			// The union covers both the vacated area and the new one: moving (0,0,10,10) to
			// (5,0,10,10) repaints (0,0,15,10).
			Rectangle invalidRegion = Rectangle.union(getBounds(),
					new Rectangle(_x, _y, _width, _height));
			x = _x;
			y = _y;
			width = _width;
			height = _height;
			originalArea = new Rectangle(x, y, width, height);
			// The parent is told the old bounds r1 and the new ones before the repaint is
			// requested.
			if (parent != null)
				parent.setLightweightBounds(this, r1, getBounds());
			invalidateUpdate(invalidRegion);
		}
	}

	public Rectangle getBounds() {
		return new Rectangle(x, y, width, height);
	}

	public void fireFillParentChanged() {
		if (parent != null)
			parent.fireFillParentChanged(this);
	}
	public WFCPanel getParent() {
		return parent;
	}

	public String getTooltip()
	{
		return tooltip;
	}
	public void setVisible(boolean state) {
		if (visible != state) {
			visible = state;
			// Uses parent unchecked, so the component must already have a parent when its
			// visibility changes.
			parent.setLightweightVisible(this, state);
			invalidateUpdate(getBounds());
		}
	}


	/**
	 * Starts with no parent, so no repaint is requested until setParent attaches it.
	 */
	public WFCLightweightComponent(int _x, int _y, int _width, int _height) {
		originalArea = new Rectangle(_x, _y, _width, _height);
		x = _x;
		y = _y;
		width = _width;
		height = _height;
	}
	public void setParent(WFCPanel _parent) {
		parent = _parent;
		// Besides storing the reference, this registers the component among the panel's children.
		_parent.add(this);
	}
	
	public void addMouseListener(IMouseListener ml) {
		mouseList.addElement(ml);
		// Only the first listener installs a mouse-down handler on the parent, bound by name to
		// mouseClicked; later listeners just join mouseList.
		if (mouseList.size() == 1)
			getParent().addOnMouseDown(new MouseEventHandler(this,
					"mouseClicked"));
	}
	public void setTop(int top) {
		setBounds(x, top, width, height);
	}

	protected void setForeColor(Color c) {
		if (!c.equals(foreground)) {
			foreground = c;
			invalidateUpdate(getBounds());
		}
	}

	private void invalidateUpdate(Rectangle r) {
		if (parent != null)
			parent.invalidate(r);
	}
	public int getTop() {
		return y;
	}
	
	protected Color getForeColor() {
		return foreground;
	}

	protected void setFont(Font f) {
		if (!f.equals(font)) {
			font = f;
			invalidateUpdate(getBounds());
		}
	}

	protected Font getFont() {
		return font;
	}

	public void setLeft(int left) {
		setBounds(left, y, width, height);
	}

	public int getLeft() {
		return x;
	}

	public void addKeyListener(IKeyListener l)
	{
		
	}
	
	public void setHeight(int height) {

		setBounds(x, y, width, height);
	}

	public int getHeight() {
		return height;
	}

	public void setEnabled(boolean enabledState)
	{
		
	}
	
	public int getIBackground() {
		return background == null ? 0 : background.getRGB();
	}

	public void setIBackground(int colorRGB) {
		setBackColor(new Color(colorRGB));
	}

	public void setFocusTraversable(boolean focusTraversable)
	{
		
	}	
	public void setLocation(int x, int y) {
		setBounds(x, y, width, height);
	}

	public void setWidth(int width) {
		
		setBounds(x, y, width, height);
		
		
	}

	public int getWidth() {
		return width;
	}

	public boolean isFocusTraversable()
	{
		return false;
	}
	
	public boolean isEventSource(Object source)
	{
		if (source !=this)
			return false;
		else
			return true;
	}
	
	public void requestFocus()
	{
	
	}
	
	public boolean isEnabled()
	{
		return true;
	}

	public int getParentIBackground() {
		// Reads the parent's back colour directly, so a parent is required.
		return parent.getBackColor().getRGB();
	}

	public void mouseClicked(Object sender, MouseEvent e) {
		if (!isVisible())
			return;
		// Each handler sits on the parent, so it receives every mouse-down there and filters it
		// here in parent coordinates, edges included. With x 10 and width 50, a click at 60 still
		// hits.
		if (e.x < x || e.y < y || e.x > x + width || e.y > y + height)
			return;
		Enumeration listmouse = mouseList.elements();
		while (listmouse.hasMoreElements()) {
			((IMouseListener) listmouse.nextElement())
					.mouseReleased(new WFCMouseEvent(this, e));
		}
	}

	public void repaint() {
		// Repaints the whole parent panel, not just this component's bounds.
		parent.update();
	}

	public IFont getIFont()
	{
		return new WFCFont(font);
	}
	public void setIFont(IFont f) {
		// The IFont's peer must be a WFC Font, or the cast fails.
		setFont((Font) f.getUIPeer());
	}

	/**
	 * Position relative to the parent before scroll offsets; getPaintRect adds those offsets.
	 */
	private int x, y;

	private int height, width;

	private boolean visible = true;

	private boolean valid;

	private Color background, foreground;

	private Font font;

	String tooltip = "";
	private WFCPanel parent;

	Vector mouseList = new Vector();

}
