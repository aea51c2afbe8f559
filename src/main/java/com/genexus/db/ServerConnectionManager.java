package com.genexus.db;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The application server's sessions by handle. Once a second it disconnects the sessions idle
 * longer than the idle time whose auto-disconnect is on.
 */
public class ServerConnectionManager
{
	/**
	 * One per process, so every transport shares the same handles.
	 */
	private static ServerConnectionManager instance = new ServerConnectionManager();
	/**
	 * A Hashtable, so the timer thread and request threads can read and remove entries at the same
	 * time.
	 */
	private Hashtable users = new Hashtable();
	private int lastHandle;
	private Timer idleCheck;
	private long idleTime;

	public static ServerConnectionManager getInstance()
	{
		return instance;
	}

	public UserInformation getUserInformation(int handle)
	{
		return (UserInformation) users.get(Integer.valueOf(handle));
	}

	public synchronized int createUserInformation()
	{
		// Handles start at 1 and are never reused within the process.
		users.put(Integer.valueOf(++lastHandle), new UserInformation());
		return lastHandle;
	}

	public void removeUserInformation(int handle)
	{
		UserInformation ui = (UserInformation) users.remove(Integer.valueOf(handle));
		// remove hands the session to one caller only. A session is disconnected once even if the
		// idle check and a client disconnect overlap.
		if (ui != null)
			ui.disconnect();
	}

	/**
	 * idleMillis 0 keeps idle sessions. The same idle time again keeps the running check.
	 */
	public synchronized void setIdleTime(final long idleMillis)
	{
		if (idleMillis == idleTime)
			return;
		idleTime = idleMillis;
		// The old timer is cancelled before a new one starts, so at most one check runs.
		if (idleCheck != null)
			idleCheck.cancel();
		idleCheck = null;
		if (idleMillis <= 0)
			return;
		// A daemon thread, so the check does not keep the process alive.
		idleCheck = new Timer("Idle sessions", true);
		// The first check runs one second after scheduling, then every second. A session goes
		// between idleMillis and about one second more after its last use.
		idleCheck.schedule(new TimerTask() {
			public void run()
			{
				long now = System.currentTimeMillis();
				// A Hashtable key enumeration does not throw on concurrent changes, so removing
				// inside the loop is allowed.
				for (Enumeration e = users.keys(); e.hasMoreElements(); )
				{
					int handle = ((Integer) e.nextElement()).intValue();
					UserInformation ui = getUserInformation(handle);
					// ui is null if the session was removed meanwhile. Sessions with
					// auto-disconnect off stay however long they are idle.
					if (ui != null && ui.getAutodisconnect() && now - ui.lastUse > idleMillis)
					{
						System.err.println("Session " + handle + " idle, disconnected");
						removeUserInformation(handle);
					}
				}
			}
		}, 1000, 1000);
	}
}
