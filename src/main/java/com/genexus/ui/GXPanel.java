package com.genexus.ui;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.UIFactory;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A panel of a window, over a panel of the UI factory, that holds the window's controls. The
 * window listens to the keys of every control made on it.
 */
public class GXPanel
{
	private IPanel panel;
	private Vector keyListeners = new Vector();

	public GXPanel(GXWorkpanel workpanel, int x, int y, int width, int height)
	{
		// x and y are ignored. The panel is always placed at 0,0 with the given size.
		this(UIFactory.getPanel(), width, height);
		// The workpanel becomes the key listener of this panel's controls, and the panel is
		// registered with it.
		keyListeners.addElement(workpanel);
		workpanel.addPanel(this);
	}

	/**
	 * This constructor adds no key listener and registers the panel with no workpanel.
	 */
	public GXPanel(IPanel panel, int width, int height)
	{
		this.panel = panel;
		panel.setBounds(0, 0, width, height);
	}

	public IPanel getIPanel()
	{
		return panel;
	}

	public Enumeration getKeyListeners()
	{
		// Enumerates the live vector, so dispose empties what later calls return.
		return keyListeners.elements();
	}

	public void add(IComponent component)
	{
		panel.add(component);
	}

	public void remove(IComponent component)
	{
		panel.remove(component);
	}

	public void setShape(IComponent component, int x, int y, int width, int height)
	{
		panel.setShape(component, x, y, width, height);
	}

	public void setComponentLeft(IComponent component, int value)
	{
		panel.setComponentLeft(component, value);
	}

	public int getComponentLeft(IComponent component)
	{
		return panel.getComponentLeft(component);
	}

	public void setComponentTop(IComponent component, int value)
	{
		panel.setComponentTop(component, value);
	}

	public int getComponentTop(IComponent component)
	{
		return panel.getComponentTop(component);
	}

	public void setComponentWidth(IComponent component, int value)
	{
		panel.setComponentWidth(component, value);
	}

	public int getComponentWidth(IComponent component)
	{
		return panel.getComponentWidth(component);
	}

	public void setComponentHeight(IComponent component, int value)
	{
		panel.setComponentHeight(component, value);
	}

	public int getComponentHeight(IComponent component)
	{
		return panel.getComponentHeight(component);
	}

	public void setVisible(boolean visible)
	{
		panel.setVisible(visible);
	}

	public boolean isVisible()
	{
		return panel.isVisible();
	}

	/**
	 * refresh, repaint and refreshFrame all only repaint the panel.
	 */
	public void refresh()
	{
		panel.repaint();
	}

	public void repaint()
	{
		panel.repaint();
	}

	/**
	 * Repaints the panel after its colours were set.
	 */
	public void refreshFrame()
	{
		panel.repaint();
	}

	/**
	 * Forgets the key listeners; called again, it has nothing left to do.
	 */
	public void dispose()
	{
		// Only the listeners are dropped. The panel and its components stay as they were.
		keyListeners.removeAllElements();
	}
}
