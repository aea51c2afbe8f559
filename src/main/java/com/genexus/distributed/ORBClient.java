package com.genexus.distributed;

import java.util.Hashtable;

/**
 * The base of the application server's clients: the sessions (handles) the client has open, and
 * when each was last used.
 */
public abstract class ORBClient
{
	/**
	 * Maps each handle to the time of its last use, in milliseconds. Hashtable synchronizes each
	 * call.
	 */
	private Hashtable lastUse = new Hashtable();

	protected void addClient(int handle, boolean connect)
	{
		lastUse.put(Integer.valueOf(handle), Long.valueOf(System.currentTimeMillis()));
	}

	protected void removeClient(int handle)
	{
		lastUse.remove(Integer.valueOf(handle));
	}

	/**
	 * Refreshes only handles that are still present, so this never brings back a removed handle.
	 */
	protected void updateTimestamp(int handle)
	{
		if (lastUse.containsKey(Integer.valueOf(handle)))
			lastUse.put(Integer.valueOf(handle), Long.valueOf(System.currentTimeMillis()));
	}
}
