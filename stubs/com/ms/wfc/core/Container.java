// Stand-in for WFC's Container: a list of the controls it holds, emptied by dispose.
package com.ms.wfc.core;

import java.util.Vector;

public class Container implements IContainer
{
	private final Vector components = new Vector();

	public void add(Object component)
	{
		components.addElement(component);
	}

	public void remove(Object component)
	{
		components.removeElement(component);
	}

	public void dispose()
	{
		components.removeAllElements();
	}
}
