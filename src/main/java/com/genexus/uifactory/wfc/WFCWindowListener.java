package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IWindowListener;
import java.util.Vector;

/**
 * The window listeners of a frame.
 */
public class WFCWindowListener
{
	private Vector list = new Vector();

	public WFCWindowListener(WFCFrame frame)
	{
	}

	public void addListener(IWindowListener listener)
	{
		list.addElement(listener);
	}

	public void removeListener(IWindowListener listener)
	{
		list.removeElement(listener);
	}
}
