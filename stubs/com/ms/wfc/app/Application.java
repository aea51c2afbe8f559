// Stand-in for WFC's com.ms.wfc.app.Application: each thread's queue of calls handed to it by
// other threads (Control.invoke/invokeAsync); doEvents runs those waiting, run runs them until
// exitThread.
package com.ms.wfc.app;

import java.util.HashMap;
import java.util.LinkedList;

public class Application
{
	private static final HashMap queues = new HashMap();
	private static final ThreadLocal exiting = new ThreadLocal();

	private static LinkedList queue(Thread t)
	{
		synchronized (queues)
		{
			LinkedList q = (LinkedList) queues.get(t);
			if (q == null)
				queues.put(t, q = new LinkedList());
			return q;
		}
	}

	/**
	 * Hands a call to the thread t, which runs it when it next pumps its events.
	 */
	public static void post(Thread t, Runnable r)
	{
		LinkedList q = queue(t);
		synchronized (q)
		{
			q.addLast(r);
			q.notifyAll();
		}
	}

	public static void doEvents()
	{
		LinkedList q = queue(Thread.currentThread());
		while (true)
		{
			Runnable r;
			synchronized (q)
			{
				if (q.isEmpty())
					return;
				r = (Runnable) q.removeFirst();
			}
			r.run();
		}
	}

	public static void run()
	{
		LinkedList q = queue(Thread.currentThread());
		exiting.set(null);
		while (exiting.get() == null)
		{
			doEvents();
			synchronized (q)
			{
				if (q.isEmpty() && exiting.get() == null)
				{
					try
					{
						q.wait(100);
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
			}
		}
	}

	public static void exitThread()
	{
		exiting.set(Boolean.TRUE);
	}
}
