/*
 * Exposes a GXApplicationServer over CORBA: start() builds the wrapped server, registers this
 * servant in a persistent POA and then blocks serving requests. Each remote call is forwarded to
 * that wrapped server, keyed by an integer handle that getNewHandle hands out. GXDBException from
 * database calls, and any exception while creating remote objects, are rethrown as
 * GXCorbaApplicationServerException with the operation or object name and the cause's text.
 * Procedures and data-store providers come back as newly registered CORBA servants, while
 * getRemoteProcedureExecute runs a procedure without registering anything.
 */
package com.genexus.distributed.visibroker.server;

import com.genexus.Application;
import com.genexus.GXDBException;
import com.genexus.IApplicationServerContext;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.IStartableApplicationServer;
import com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisPOA;
import com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProvider;
import com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderHelper;
import com.genexus.distributed.visibroker.interfaces.IGXRemoteCorba;
import com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaHelper;
import com.inprise.vbroker.PortableServerExt.BindSupportPolicyValue;
import com.inprise.vbroker.PortableServerExt.BindSupportPolicyValueHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class CorbaApplicationServer extends ICorbaApplicationServerSolisPOA
	implements IStartableApplicationServer
{
	/**
	 * Set by the no-argument constructor and again by start(), which replaces it; every remote
	 * method forwards to it.
	 */
	private GXApplicationServer appServer;			//Application server
	private String name,location;
	private IApplicationServerContext context;

	/**
	 * Initializes a wrapped server for location "remotegxdb" at once and leaves name null; start()
	 * would create and initialize it a second time.
	 */
	public CorbaApplicationServer()
	{
		location = "remotegxdb";
		appServer = new GXApplicationServer((byte)2);
		GXApplicationServer.init(location);
	}
	/**
	 * Only stores location and name; the wrapped server is built later by start().
	 */
	public CorbaApplicationServer(String location, String name)
	{
		this.location = location;
		this.name = name;
	}
	public void setContext(IApplicationServerContext ctx)
	{
		this.context = ctx;
	}

	/**
	 * Delegates to the context given by setContext, so setContext must have been called before
	 * stop().
	 */
	public void stop()
	{
		context.stopServer();
	}
	public void start() throws java.lang.Exception
	{
		appServer = new GXApplicationServer((byte)2);
		GXApplicationServer.init(location);

		System.err.println("VISIBROKER: Initializing ORB...");

		// The ORB gets no command-line arguments; its configuration comes only from
		// Application.getORBProperties().
		ORB orb = ORB.init(new String[0], Application.getORBProperties());
		POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));

		// Builds the VisiBroker bind-support policy with value BY_INSTANCE wrapped in an Any; the
		// policy type is passed to create_policy as a raw numeric code.
		Any multiple = orb.create_any();
		BindSupportPolicyValueHelper.insert(multiple, BindSupportPolicyValue.BY_INSTANCE);
		Policy multiple_policy = orb.create_policy(1447645953, multiple);

		Policy[] policies = new Policy[2];
		// A PERSISTENT lifespan lets references issued by this POA stay valid across server
		// restarts, as long as the POA name and object id stay the same.
		policies[0] = rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);
		policies[1] = multiple_policy;

		// The child POA shares the root POA's manager, so activating that manager below also
		// starts dispatching for this POA.
		POA gx_poa = rootPOA.create_POA("gx_75_poa", rootPOA.the_POAManager(), policies);

		System.err.println("VISIBROKER: Activating GenexusAppServer75." + this.name + " ...");
		// The object id is "GenexusAppServer75." followed by name, so name "srv1" gives id
		// "GenexusAppServer75.srv1"; getBytes uses the platform default charset.
		gx_poa.activate_object_with_id(("GenexusAppServer75." + this.name).getBytes(), this);

		rootPOA.the_POAManager().activate();
		System.err.println("VISIBROKER: Application Server Ready!");
		// orb.run() blocks the calling thread until the ORB shuts down, so start() does not return
		// while the server is serving.
		orb.run();
		
	}

	// ICorbaApplicationServer Interface

	public IGXRemoteCorba getRemoteProcedure(String procedure, int handle) throws GXCorbaApplicationServerException
	{
		try
			{
			// Wraps the procedure for this handle in a servant and registers it implicitly with
			// the default POA; calls to execute on the returned reference run the procedure.
			GXCorbaRemoteProcedure skel = new GXCorbaRemoteProcedure(this.appServer.getRemoteProcedure(procedure, handle), handle);
			return IGXRemoteCorbaHelper.narrow(_default_POA().servant_to_reference(skel));
			}
		catch (java.lang.Exception e)
		{
			throw new GXCorbaApplicationServerException ( "Error creating remote object " + procedure + "\n"+e.getMessage());
		}
	}
	public byte[] getRemoteProcedureExecute(String procedure, int handle, byte[] data) throws GXCorbaApplicationServerException
	{
		try
			{
			// Same lookup as getRemoteProcedure, but the procedure runs at once on data through a
			// one-off wrapper that is never registered with a POA.
			return new GXCorbaRemoteProcedure(this.appServer.getRemoteProcedure(procedure, handle), handle).execute(data);
			}
		catch (java.lang.Exception e)
		{
			throw new GXCorbaApplicationServerException ( "Error creating remote object " + procedure + "\n"+e.getMessage());
		}
	}
	public ICorbaDataStoreProvider getDataStoreProvider(String source, int handle) throws GXCorbaApplicationServerException
	{
		try
		{
			// Registered the same way as remote procedures; release() on the returned object
			// deactivates it again.
			CorbaDataStoreProvider skel = new CorbaDataStoreProvider(this.appServer.getDataStoreProvider(source, handle));
			return ICorbaDataStoreProviderHelper.narrow(_default_POA().servant_to_reference(skel));
		}
		catch (java.lang.Exception e)
		{
			throw new GXCorbaApplicationServerException ( "Error creating remote object " + source + "\n"+e.getMessage());
		}
	}
	public int getNewHandle(String className, boolean reUseIfAvailable)
	{
		// A full garbage collection is requested before every handle allocation.
		System.gc();
		return this.appServer.getNewHandle(className, 2,"", reUseIfAvailable);
	}
	public void connect(int handle, String db, String user, String pass)
		throws GXCorbaApplicationServerException
	{
		try
		{
			this.appServer.connect(handle, db, user, pass);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException ( "connect()\n" + e.getMessage());
		}
	}
	public void connect2(int handle, String db)
		throws GXCorbaApplicationServerException
	{
		try
		{
			// Failures carry the same "connect()" prefix as connect, so the message does not tell
			// the two calls apart.
			this.appServer.connect(handle, db);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException ( "connect()\n" + e.getMessage());
		}
	}
	public void disconnect(int handle)
	{
		this.appServer.disconnect(handle);
	}

	public void commit(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		try
		{
			this.appServer.commit(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException ( "commit()\n" + e.getMessage());
		}
	}
	public void rollback(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		try
		{
			this.appServer.rollback(handle, dataSource);
		}
		catch (GXDBException e)
		{
			throw new GXCorbaApplicationServerException ( "rollback()\n" + e.getMessage());
		}
	}

	public void keepAlive(int handle)
	{
		this.appServer.keepAlive(handle);
	}

	public String getDBUser( int handle, String dataSource) 
			throws GXCorbaApplicationServerException
	{
		try
		{
			return this.appServer.getDBUser(handle, dataSource);
		}
		catch (com.genexus.GXDBException e)
		{
			// Unlike connect, commit and rollback, these messages put the method name directly
			// before the cause text, with no newline.
			throw new GXCorbaApplicationServerException ("getDBUser()" + e.getMessage());
		}
	}

	public long getServerDateTime( int handle, String dataSource) 
			throws GXCorbaApplicationServerException
	{
		try
		{
			return this.appServer.getServerDateTime(handle, dataSource);
		}
		catch (com.genexus.GXDBException e)
		{
			throw new GXCorbaApplicationServerException ("getServerDateTime()" + e.getMessage());
		}
	}
	public void setLocaleInfo(int handle, byte[] buffer)
	{
	   	// Locale and property buffers are opaque bytes handed to the wrapped server for this
	   	// handle without being read here.
	   	appServer.setLocaleInfo(handle, buffer);
	}

	public void	setProperties(int handle, byte[] buffer)
	{
		this.appServer.setProperties(handle, buffer);
	}

	public byte[] getProperties(int handle)
	{
		return this.appServer.getProperties(handle);
	}

	public String getProperty(int handle, String propName)
	{
		return this.appServer.getProperty(handle, propName);
	}
}
