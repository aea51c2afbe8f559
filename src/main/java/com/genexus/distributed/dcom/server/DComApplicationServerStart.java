/*
 * Starts the DCOM application server on a COM multithreaded-apartment thread. That thread writes
 * the AppID keys, registers a class factory, and then binds the server under its location name,
 * either at a remote name host or on itself when acting as the name server. It then runs a Windows
 * message loop until the loop ends, and message 99 is passed on to the factory's shutdown check.
 * The class id is the built-in one unless a non-empty one was configured.
 */
package com.genexus.distributed.dcom.server;

import com.genexus.IApplicationServerContext;
import com.genexus.distributed.IStartableApplicationServer;
import com.genexus.distributed.dcom.client.DComApplicationClient;
import com.genexus.distributed.dcom.interfaces.IDComApplicationServer;
import com.ms.com.ComLib;
import com.ms.com._Guid;
import com.ms.win32.MSG;
import com.ms.win32.Ole32;
import com.ms.win32.User32;

public class DComApplicationServerStart implements IStartableApplicationServer 
{


    protected static final _Guid guid = DComApplicationServer.clsid;
	boolean isNameServer;
	protected String location;
	String nameHost;
	/**
	 * An empty string selects the built-in class id in getServerGuid.
	 */
	private String stringGuid="";
    /**
     * stop calls into this context, so setContext must be called before stop.
     */
    private IApplicationServerContext context;

    public DComApplicationServerStart(String location,String nameHost,boolean asNameServer,String classId)
    {
        this.isNameServer = asNameServer;
        this.location = location;
        this.nameHost = nameHost;
        this.stringGuid =  classId;
    }

	public static native void  CoInitializeSecurity(Object[] pSecDesc,int cAuthSvc,    
											Object[] asAuthSvc,
											Object[] pReserved1,
											int dwAuthnLevel,
											int dwImpLevel,
											Object[] pAuthList,
											int dwCapabilities,
											Object[]pReserved2 );

	public void start() throws Exception
	{
		// Returns after handing the server thread to ComLib; registration and the message loop run
		// on that thread.
		ComLib.startMTAThread(new Server(this));
	}

    static class Server extends Thread
    {
		final DComApplicationServerStart owner;

		Server(DComApplicationServerStart o)
		{
	        owner = o;
		}
    	
		public void run()
		{
			Thread.currentThread().setName("DCom Server");
	        DComApplicationServerMain fact = new DComApplicationServerMain(owner.location);
	        // The registry keys are written before the class object is registered, so COM can
	        // resolve the AppID for incoming activations.
	        DComApplicationServer.setAppIdKey(owner.getServerGuid().toString(), DComApplicationServer.getServiceDescription(),2);
	        System.out.println("DCOM: Registering "+owner.getServerGuid());
	        // 21 = server contexts, 1 = multiple use
	        fact.registerID = Ole32.CoRegisterClassObject(owner.getServerGuid(), fact, 21, 1);
	        System.out.println("DCOM: Registered with id "+fact.registerID);
	        IDComApplicationServer[] nserver = new DComApplicationServer[1];	
	        if(!owner.isNameServer)
	        {
	        	System.out.println("DCOM: Binding to name service ...");
	        	// Creating the instance through COM goes through the factory just registered, so
	        	// it increments the factory's object count.
	        	nserver[0] = (IDComApplicationServer) Ole32.CoCreateInstance(owner.getServerGuid(), null, 21, IDComApplicationServer.iid);
	        	try
	        	{
	        		DComApplicationClient.getApplicationServer(owner.nameHost).bind(owner.location,nserver);
	        	}
	        	catch(Exception e)
	        	{
	        		// A bind failure is only logged; the server keeps registering and runs its
	        		// message loop anyway.
	        		System.err.println("DCOM: Can't bind to name service ...");
	        	}
	        }
	        else
	        {
	        	nserver[0] = (IDComApplicationServer) Ole32.CoCreateInstance(owner.getServerGuid(), null, 21, IDComApplicationServer.iid);
	        	nserver[0].bind(owner.location,nserver);
	        }
	        MSG msg = new MSG();
	        // GetMessage returns false when it retrieves a quit message, which ends the loop and
	        // the thread.
	        while(User32.GetMessage(msg, 0, 0, 0))
	        {
			   	User32.TranslateMessage(msg);
			   	if(msg.message==99)
			   	{
			   		fact.checkShutdown(msg.lParam+"");
			   	}
			   	User32.DispatchMessage(msg);
	        }
		}
    }

 	public void setContext(IApplicationServerContext ctx)
    {
    	this.context = ctx;
    }
    
	public void stop()
	{
		context.stopServer();
	}
	
	public _Guid getServerGuid()
	{
		// A configured id is parsed again on each call, so each call returns a new _Guid object.
		if(stringGuid.length()==0)
			return guid;
		else
			return new _Guid(stringGuid);
	}
}
