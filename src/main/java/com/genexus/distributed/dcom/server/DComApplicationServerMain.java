package com.genexus.distributed.dcom.server;

import com.ms.com.IClassFactory;
import com.ms.com.IUnknown;
import com.ms.com._Guid;
import com.ms.win32.Ole32;

/**
 * Class factory that hands every client the same server instance and exits the process when the
 * count reaches zero.
 */
public class DComApplicationServerMain implements IClassFactory
{
	private DComApplicationServer server;
	private int objectCount = 0;
	private String location;
	private final static _Guid guid = DComApplicationServer.clsid;

	void checkShutdown(String aValue)
	{
		// Each object handed out by getCOMObject counts once, so the process ends with the last
		// release.
		objectCount--;
		if(objectCount==0)
    	{
			Ole32.CoRevokeClassObject(registerID);
			try
			{
				// Short pause after revoking the factory, before the process exits.
				Thread.sleep(500);
			}
			catch(Exception e)
			{
			}
			
			System.exit(0);
      	}
   	}

    public int registerID = 0;
    
	public DComApplicationServerMain(String location)
	{
		this.location = location;
	}

	public synchronized void LockServer(boolean increment)
	{
	}

	public synchronized IUnknown CreateInstance(IUnknown outer, _Guid clsid)
	{
		return getCOMObject();
	}
	
	public IUnknown getCOMObject()
	{
		// Lazily created once and then shared by all CreateInstance calls, each counted.
		if (server == null)
		{
			server = new DComApplicationServer(location);
		}
		objectCount++;
		return server;
	}

}
