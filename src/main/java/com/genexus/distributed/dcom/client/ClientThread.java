package com.genexus.distributed.dcom.client;

import com.genexus.distributed.dcom.interfaces.IDComApplicationServer;
import com.genexus.distributed.dcom.server.DComApplicationServer;
import com.ms.com.COSERVERINFO;
import com.ms.com.ComException;
import com.ms.win32.Ole32;

/**
 * Makes the application server object (the name server) on the host of the server info, in the
 * multithreaded apartment, then wakes the thread waiting on the lock. A failure is handed to that
 * thread by getAppServer.
 */
class ClientThread extends Thread
{
	private Object lock;
	private COSERVERINFO serverInfo;
	private IDComApplicationServer appServer;
	private ComException failure;

	ClientThread(Object lock, String host, COSERVERINFO serverInfo)
	{
		this.lock = lock;
		this.serverInfo = serverInfo;
	}

	/**
	 * Any other exception ends this thread without the notify below.
	 */
	public void run()
	{
		try
		{
			// 21 = server contexts
			appServer = (IDComApplicationServer) Ole32.CoCreateInstanceEx(DComApplicationServer.clsid, null, 21, serverInfo, IDComApplicationServer.iid);
		}
		catch (ComException e)
		{
			// Kept so getAppServer can throw it on the waiting thread. Thrown here, it would end
			// only this thread.
			failure = e;
		}
		// Notifies even after a failure, so the waiting thread is not left blocked.
		synchronized (lock)
		{
			lock.notify();
		}
	}

	/**
	 * Meaningful only after the notify. Until then, both appServer and failure may still be null.
	 */
	IDComApplicationServer getAppServer()
	{
		if (failure != null)
			throw failure;
		return appServer;
	}
}
