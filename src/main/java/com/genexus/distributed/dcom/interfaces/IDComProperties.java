package com.genexus.distributed.dcom.interfaces;

import com.ms.com.IUnknown;
import com.ms.com.Variant;

/**
 * A session's properties on the DCOM application server; the bytes travel in a Variant.
 */
public interface IDComProperties extends IUnknown
{
	/**
	 * Unlike the other DCOM interfaces, this one has no iid.
	 */
	void setProperties(int handle, Variant properties);

	/**
	 * Returns the bytes in a Variant instead of filling an argument.
	 */
	Variant getProperties(int handle);

	String getProperty(int handle, String name);
}
