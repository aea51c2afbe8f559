// Stand-in for WFC's Icon: loaded from a class resource or a file; a missing one is an error.
package com.ms.wfc.ui;

import com.ms.wfc.core.WFCException;

public class Icon extends Image
{
	public Icon(Class anchor, String name)
	{
		if (anchor.getResource(name) == null)
			throw new WFCException(name);
	}

	public Icon(String file)
	{
		if (!new java.io.File(file).isFile())
			throw new WFCException(file);
	}
}
