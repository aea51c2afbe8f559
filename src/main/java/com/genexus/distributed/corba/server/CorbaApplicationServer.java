/*
 * Serves a GXApplicationServer over CORBA. start() builds and initializes the server for the
 * stored location, connects this servant to an ORB, binds it in the naming service under
 * "<location>/GXApplicationServerSolis" and then blocks the calling thread. Later remote calls are
 * forwarded to appServer, and most turn GXDBException or other failures into
 * GXCorbaApplicationServerException, whose text is the operation or object name plus the original
 * message. getRemoteProcedure connects its result to this servant's ORB, so it depends on start()
 * having connected this servant first. stop() depends on setContext() having been called.
 */
package com.genexus.distributed.corba.server;

import com.genexus.Application;
import com.genexus.GXDBException;
import com.genexus.IApplicationServerContext;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.IStartableApplicationServer;
import com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider;
import com.genexus.distributed.corba.interfaces.IGXRemoteCorba;
import com.genexus.distributed.corba.interfaces._ICorbaApplicationServerSolisImplBase;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

public class CorbaApplicationServer extends _ICorbaApplicationServerSolisImplBase
		implements IStartableApplicationServer
{
	/**
	 * Built by the no-arg constructor and again by start(); with the one-argument constructor it
	 * stays null until start() runs.
	 */
	private GXApplicationServer appServer;
	private String location;
	private IApplicationServerContext context;

	/**
	 * Builds and initializes the server right away; start() still builds a fresh one and runs init
	 * again.
	 */
	public CorbaApplicationServer()
	{
		location = "remotegxdb";
		appServer = new GXApplicationServer((byte) 2);
		GXApplicationServer.init(location);
	}

	/**
	 * Only records the location, so any forwarding call made before start() dereferences a null
	 * appServer.
	 */
	public CorbaApplicationServer(String location)
	{
		this.location = location;	
	}

	public void setContext (IApplicationServerContext context)
	{
		this.context = context;
	}

	/**
	 * Delegates shutdown to the context, so setContext must come first or this throws
	 * NullPointerException.
	 */
	public void stop()
	{
		context.stopServer();
	}

	public void start() throws Exception
	{
		appServer = new GXApplicationServer((byte) 2);
		GXApplicationServer.init(location);
		System.err.println( "CORBA: Initializing ORB..." );
		// With no command-line arguments, the ORB takes its configuration from
		// Application.getORBProperties().
		ORB orb = ORB.init((String[])null, Application.getORBProperties());
		System.err.println( "CORBA: Connecting solver to ORB..." );
		// Must precede rebind: the naming service needs an object reference for this servant,
		// which exists only once it is connected to the ORB.
		orb.connect(this);
		System.err.println( "CORBA: Getting reference to Naming Service..." );
		org.omg.CORBA.Object mgr = null;
		try
		{
			mgr = orb.resolve_initial_references("NameService");
		}
		catch (InvalidName err)
		{
			System.err.println("Exception InvalidName");
			throw err;
		}
		System.err.println( "CORBA: Got reference to Naming Service." );
		// narrow checks that the initial reference really is a naming context before it is used as
		// one.
		NamingContext naming = NamingContextHelper.narrow( mgr );
		System.err.println( "CORBA: Registering Server with Naming Service... :" + location + "/GXApplicationServerSolis");
		NameComponent[] nc = new NameComponent[]{
			new NameComponent( location + "/GXApplicationServerSolis", "appserver" )
		};
		try
		{
			// rebind replaces any earlier binding under the same name, so starting again with the
			// same location overrides the old entry instead of failing.
			naming.rebind( nc, this );
		}
		catch (Exception err)
		{
			System.err.println("Exception notFound ");
			throw err;
		}
		System.err.println( "CORBA: Application Server Ready!");
		// Parks the thread on a private monitor that nothing notifies, so start() returns only if
		// the wait is interrupted, and that exception is swallowed.
		try {
			Object threadPauser = new Object();
			synchronized (threadPauser)	{
				// Live forever!
				threadPauser.wait();
			}
		} catch (Exception err) {}
	}

	public IGXRemoteCorba getRemoteProcedure(String fullClassname, int idClient) throws GXCorbaApplicationServerException
	{
		try{
			// The plain procedure from appServer is wrapped in a CORBA servant and connected to
			// this servant's ORB so the client receives a remote reference; any failure becomes a
			// GXCorbaApplicationServerException naming the class.
			GXCorbaRemoteProcedure newObj = new GXCorbaRemoteProcedure(appServer.getRemoteProcedure(fullClassname, idClient));
			_orb().connect(newObj);
			return newObj;
		}catch (Exception e)
		{
			throw new GXCorbaApplicationServerException("Error creating remote object " + fullClassname + "\n" + e.getMessage());
		}
	}

	public ICorbaDataStoreProvider getDataStoreProvider(String datasource, int id) throws GXCorbaApplicationServerException 
	{
		try{
			// The supplier is wrapped in a CorbaDataStoreProvider servant; error text names the
			// datasource instead of a class.
			return (new CorbaDataStoreProvider(appServer.getDataStoreProvider(datasource, id)));
		}catch (Exception e)
		{
			throw new GXCorbaApplicationServerException("Error creating remote object " + datasource + "\n" + e.getMessage());
		}
	}


	public int getNewHandle(String dataSource, boolean connect)
	{
		// Throws no mapped exception; the extra arguments are the same for every CORBA client.
		return appServer.getNewHandle( dataSource, 2, "", connect);
	}

	public void connect(int handle, String dataSource, String username, String password) throws GXCorbaApplicationServerException
	{

		try{
			appServer.connect(handle,dataSource, username, password);
		}catch (GXDBException dbErr)
		{
			throw new GXCorbaApplicationServerException("connect()\n" + dbErr.getMessage());
		}
	}

	/**
	 * Same as connect but without credentials; failures carry the same "connect()" prefix.
	 */
	public void connect2(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		try{
			appServer.connect(handle,dataSource);
		}catch (GXDBException dbErr)
		{
			throw new GXCorbaApplicationServerException("connect()\n" + dbErr.getMessage());
		}
	}

	/**
	 * Like keepAlive, passes straight through with no exception mapping.
	 */
	public void disconnect(int id)
	{
		appServer.disconnect(id);
	}

	public void commit(int id, String gxdb) throws GXCorbaApplicationServerException
	{
		try{
			appServer.commit(id, gxdb);
		}catch (GXDBException dbErr)
		{
			throw new GXCorbaApplicationServerException("commit()\n" + dbErr.getMessage());
		}
	}

	public void rollback(int id, String gxdb) throws GXCorbaApplicationServerException
	{
		try
		{
			appServer.rollback(id, gxdb);
		}catch (GXDBException dbErr)
		{
			throw new GXCorbaApplicationServerException("rollback()\n" + dbErr.getMessage());
		}
	}

	public void keepAlive(int id)
	{
		appServer.keepAlive(id);
	}

	public String getDBUser(int id, String gxdb) throws GXCorbaApplicationServerException{
		try{
			return appServer.getDBUser(id, gxdb);
		}catch (GXDBException dbErr)
		{
			// Unlike commit and rollback, no newline separates the prefix from the database
			// message.
			throw new GXCorbaApplicationServerException("getDBUser()" + dbErr.getMessage());
		}
	}

	public long getServerDateTime(int id, String gxdb) throws GXCorbaApplicationServerException
	{
		try{
			return appServer.getServerDateTime(id, gxdb);
		}catch (GXDBException dbErr)
		{
			throw new GXCorbaApplicationServerException("getServerDateTime()" + dbErr.getMessage());
		}
	}

	/**
	 * This and the three property calls below pass client ids, names and bytes through unchanged,
	 * with no exception mapping.
	 */
	public void setLocaleInfo(int clientId, byte[] localeInfo){
		appServer.setLocaleInfo(clientId, localeInfo);
	};

	public void setProperties(int clientId, byte[] properties){
		appServer.setProperties(clientId, properties);
	};

	public byte[] getProperties(int clientId){
		return appServer.getProperties(clientId);
	};

	public String getProperty(int clientId, String name){
		return appServer.getProperty(clientId, name);
	};
}
