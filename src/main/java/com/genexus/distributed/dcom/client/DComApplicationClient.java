/*
 * Client side of a DCOM application server. getApplicationServer fills static authentication
 * settings, starts a ClientThread on a COM MTA thread and waits on a shared lock before reading
 * its server; the constructor then looks up the data file there. Most calls wrap one server method
 * in a retry loop: on a ComException the application's ErrorManager reports it, and a return of 1
 * from runtimeError repeats the call. After the loop most calls run the inherited updateTimestamp
 * for the handle; getNewHandle and disconnect instead add or remove the client. Remote procedures
 * and data store providers are secured with setSecurity and the static serverInfo.
 */
package com.genexus.distributed.dcom.client;

import com.genexus.Application;
import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.GXRemoteException;
import com.genexus.ICleanedup;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.ORBClient;
import com.genexus.distributed.dcom.interfaces.IDComApplicationServer;
import com.genexus.distributed.dcom.interfaces.IDComProperties;
import com.ms.com.COAUTHINFO;
import com.ms.com.COSERVERINFO;
import com.ms.com.ComException;
import com.ms.com.ComLib;
import com.ms.com.IUnknown;
import com.ms.com.SafeArray;
import com.ms.com.Variant;
import com.ms.com._Guid;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

public class DComApplicationClient extends ORBClient implements ICleanedup
{
	/**
	 * Set by the constructor and cleared by cleanup(); calls made after cleanup throw
	 * NullPointerException.
	 */
	private IDComApplicationServer appServer;
	private long timestamp;
	/**
	 * Monitor shared by getApplicationServer and the ClientThread it starts; being static, all
	 * concurrent getApplicationServer calls use this one monitor.
	 */
	private static Object lock = new Object();
	/**
	 * Static and replaced on every getApplicationServer call, so all instances secure new proxies
	 * with the settings of the most recent call.
	 */
	static COAUTHINFO authInfo;
	static COSERVERINFO serverInfo;

	/**
	 * The ErrorManager is fetched on the first failure and reset before reporting each later one.
	 * For example, fail with 1 returned, then fail with 0 returned, makes two attempts and then
	 * falls through to updateTimestamp.
	 */
	public void connect(int handle, String dataSource) throws GXRemoteException
	{
		ErrorManager errorManager = null;
		boolean finish;

		do
		{
			finish = true;
			try {
				appServer.connect2(handle, dataSource);
			}
			catch (ComException e)
			{
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				else
					errorManager.reset();

				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".connect/2", 2);
				if (errorCode == 1)
					finish= false;
			}
		}
		while (!finish);

		updateTimestamp(handle);		
	}

	static boolean endFlag = false;

	private static _Guid IID_IUnknown = new _Guid("{00000000-0000-0000-C000-000000000046}");


	/**
	 * Plain alias that forwards to setSecurity.
	 */
	public static void setSecurity1(COSERVERINFO serverInfo, Object obj, _Guid iid)
	{
		DComApplicationClient.setSecurity(serverInfo, obj, iid);
	}

	/**
	 * Applies the proxy blanket from serverInfo.pAuthInfo twice, first to the object's
	 * IID_IUnknown pointer and then to its pointer for the requested iid. A ClassCastException
	 * while getting the second pointer releases the COM object and becomes InternalError "DCOM:
	 * Access is denied". serverInfo.pAuthInfo must be non-null.
	 */
	public static void setSecurity(COSERVERINFO serverInfo, Object obj, _Guid iid)
	{
		int ptr= ComLib.unknownToPtr(obj, DComApplicationClient.IID_IUnknown);
		DComApplicationClient.CoSetProxyBlanket(ptr, serverInfo.pAuthInfo.dwAuthnSvc, serverInfo.pAuthInfo.dwAuthzSvc, serverInfo.pAuthInfo.pwszServerPrincName, serverInfo.pAuthInfo.dwAuthnLevel, serverInfo.pAuthInfo.dwImpersonationLevel, serverInfo.pAuthInfo.pAuthIdentityData, serverInfo.pAuthInfo.dwCapabilities);
		ComLib.ptrToUnknown(IUnknown.class, ptr, false);
		try
		{
			int ptr2= ComLib.unknownToPtr(obj, iid);
			DComApplicationClient.CoSetProxyBlanket(ptr2, serverInfo.pAuthInfo.dwAuthnSvc, serverInfo.pAuthInfo.dwAuthzSvc, serverInfo.pAuthInfo.pwszServerPrincName, serverInfo.pAuthInfo.dwAuthnLevel, serverInfo.pAuthInfo.dwImpersonationLevel, serverInfo.pAuthInfo.pAuthIdentityData, serverInfo.pAuthInfo.dwCapabilities);
			ComLib.ptrToUnknown(IUnknown.class, ptr2, false);
		}
		catch (ClassCastException exc)
		{
			ComLib.release(obj);
			obj= null;
			throw new InternalError("DCOM: Access is denied");
		}
	}


	/**
	 * A failure in getApplicationServer propagates as ApplicationServerConnectException; on
	 * success this object is registered for application cleanup so cleanup() can release the COM
	 * reference.
	 */
	public DComApplicationClient(final String auxserv, String datafile) throws ApplicationServerConnectException
	{
		appServer = getApplicationServer(auxserv).lookup(datafile);
		Application.addCleanup(this);
	}

	/**
	 * Native method, so a library supplying it must be loaded before setSecurity runs, or the call
	 * fails with UnsatisfiedLinkError.
	 */
	public static native void CoSetProxyBlanket(int ptr, int authnSvc, int authzSvc, java.lang.String serverPrincName, int authnLevel, int impersonationLevel, java.lang.Object authIdentityData, int capabilities);

	/**
	 * Builds fresh authInfo and serverInfo naming auxserv as the target, runs ClientThread on an
	 * MTA thread and blocks on lock until notified. An interruption is ignored and the method
	 * still reads the thread's server. Only ComException is turned into
	 * ApplicationServerConnectException.
	 */
	public static IDComApplicationServer getApplicationServer(String auxserv) throws ApplicationServerConnectException
	{
		try
		{
			PolicyEngine.assertPermission(PermissionID.SYSTEM);
			authInfo = new COAUTHINFO();
			// 6 = packet privacy: calls are authenticated and encrypted
			authInfo.dwAuthnLevel = 6;
			authInfo.dwImpersonationLevel = 2;
			authInfo.dwAuthnSvc = 10;
			authInfo.dwAuthzSvc = 0;
			serverInfo = new COSERVERINFO();
			serverInfo.pwszName = auxserv;
			serverInfo.pAuthInfo = authInfo;
			ClientThread clientThread = new ClientThread(lock, auxserv, serverInfo);

			synchronized (lock)
			{
				// Started with the lock held, so its notify comes once this thread waits.
				ComLib.startMTAThread(clientThread);
				try
				{
					lock.wait();
				}
				catch (java.lang.InterruptedException ex)
				{}
			}
			return clientThread.getAppServer();
		}
		catch (com.ms.com.ComException ex)
		{
			throw new ApplicationServerConnectException(ex.getMessage());
		}
	}

	/**
	 * There is no retry loop here: a ComException becomes GXRemoteException prefixed "keepAlive",
	 * and the timestamp is then not updated.
	 */
	public void keepAlive(int handle) throws GXRemoteException
	{
		try
		{
			appServer.keepAlive(handle);
		}
		catch (ComException e)
		{
			throw new GXRemoteException("keepAlive\n" + e.getMessage());
		}
		updateTimestamp(handle);
	}

	/**
	 * A database failure first gets a "runtimedb" report with final argument 0. Every failure then
	 * gets the usual "runtimeappsrv" report, whose result decides the retry; the manager is not
	 * reset between attempts. Without a retry, null is returned.
	 */
	public String getDBUser(int handle, String dataSource)
	{
		ErrorManager errorManager = null;
		boolean finish;
		String user = null;
		do
		{
			finish = true;
			try
			{
				user = appServer.getDBUser(handle,dataSource);
			}
			catch (ComException e)
			{	
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				// Database failure reported by the server
				if (e.getHResult() == -2147467006)
					errorManager.runtimeError(handle, e, "runtimedb", getClass() + ".getDBUser(" + dataSource + ")", 0);
				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getDBUser(" + dataSource + ")", 2);
				if (errorCode == 1)
					finish= false;
			}

		}while (!finish);

		updateTimestamp(handle);
		return user;
	}	

	public String getProperty(int handle, String name)
	{
		ErrorManager errorManager = null;
		boolean finish;
		String property = null;
		do
		{
			finish = true;
			try
			{
				// appServer must also implement IDComProperties; a ClassCastException from the
				// cast is not caught by the retry loop.
				property = ((IDComProperties)appServer).getProperty(handle,name);
			}
			catch (ComException e)
			{	
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getProperty", 2);
				if (errorCode == 1)
					finish= false;
			}

		}while (!finish);

		updateTimestamp(handle);
		return property;
	}	
	
	public void setProperties(int handle, byte[] properties)
	{
		ErrorManager errorManager = null;
		boolean finish;
		// The Variant is built once before the loop, so each retry sends the same bytes.
		Variant propertiesDcom = new Variant();
		propertiesDcom.putByteArray(properties);
		do
		{
			finish = true;
			try
			{
				((IDComProperties)appServer).setProperties(handle,propertiesDcom);
			}
			catch (ComException e)
			{	
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".setProperties", 2);
				if (errorCode == 1)
					finish= false;
			}

		}while (!finish);

		updateTimestamp(handle);
	}

	/**
	 * Returns null if a failure ends without a retry.
	 */
	public byte[] getProperties(int handle)
	{
		ErrorManager errorManager = null;
		boolean finish;
		byte[] properties = null;
		do
		{
			finish = true;
			try
			{
				properties = ((IDComProperties)appServer).getProperties(handle).toByteArray();
			}
			catch (ComException e)
			{	
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getProperties", 2);
				if (errorCode == 1)
					finish= false;
			}

		}while (!finish);

		updateTimestamp(handle);
		return properties;
	}

	/**
	 * Returns 0 if a failure ends without a retry; database failures get the extra "runtimedb"
	 * report as in getDBUser.
	 */
	public long getServerDateTime(int handle, String dataSource)
	{
		ErrorManager errorManager = null;
		boolean finish;
		long dateTime = 0;
		do
		{
			finish = true;
			try
			{
				dateTime = appServer.getServerDateTime(handle,dataSource);	
			}
			catch (ComException e)
			{	
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				// Database failure reported by the server
				if (e.getHResult() == -2147467006)
					errorManager.runtimeError(handle, e, "runtimedb", getClass() + ".getServerDateTime(" + dataSource + ")", 0);
				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".getServerDateTime(" + dataSource + ")", 2);
				if (errorCode == 1)
					finish= false;
			}

		}while (!finish);

		updateTimestamp(handle);
		return dateTime;
	}	

	/**
	 * The null check makes any call after the first do nothing.
	 */
	public void cleanup()
	{
		if (appServer != null)
		{
			ComLib.release(appServer);
			appServer = null;
		}
	}

	/**
	 * Follows the getDBUser pattern but returns nothing, so the method itself tells the caller
	 * nothing about a failure that was not retried.
	 */
	public void rollback(int handle, String dataSource)	
	{
		ErrorManager errorManager = null;
		boolean finish;
		do
		{
			finish = true;
			try
			{
				appServer.rollback(handle,dataSource);	
			}
			catch (ComException e)
			{	
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				// Database failure reported by the server
				if (e.getHResult() == -2147467006)
					errorManager.runtimeError(handle, e, "runtimedb", getClass() + ".rollback", 0);
				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".rollback", 2);
				if (errorCode == 1)
					finish= false;
			}

		}while (!finish);
		updateTimestamp(handle);
	}	

	/**
	 * Same retry and database-report pattern as rollback, calling the server's commit instead.
	 */
	public void commit(int handle, String dataSource)	
	{
		ErrorManager errorManager = null;
		boolean finish;
		do
		{
			finish = true;
			try
			{
				appServer.commit(handle,dataSource);	
			}
			catch (ComException e)
			{	
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				// Database failure reported by the server
				if (e.getHResult() == -2147467006)
					errorManager.runtimeError(handle, e, "runtimedb", getClass() + ".commit", 0);
				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".commit", 2);
				if (errorCode == 1)
					finish= false;
			}

		}while (!finish);
		updateTimestamp(handle);
	}	

	/**
	 * connect is sent as byte 1 or 0. id starts at -1 and is passed to runtimeError as the handle,
	 * because no real handle exists yet. If no retry is requested it stays -1, and addClient
	 * receives that value before it is returned.
	 */
	public int getNewHandle(String auxserv, boolean connect) {
		ErrorManager errorManager = null;
		boolean finish;
		int id = -1;
		do
		{
			finish = true;
			try
			{
				id = appServer.getNewHandle(auxserv, (byte) (connect ? 1 : 0));
			}
			catch (ComException e)
			{	
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				else
					errorManager.reset();

				int errorCode= errorManager.runtimeError(id, e, "runtimeappsrv", getClass() + ".getNewHandle", 2);
				if (errorCode == 1)
					finish= false;
			}

		}while (!finish);

		addClient(id, connect);
		return id;
	}

	/**
	 * Each attempt builds a new DComServerDataStoreProvider on appServer with the shared
	 * serverInfo; null comes back when a failure is not retried.
	 */
	public IRemoteServerDataStoreProvider getDataStoreProvider(String dataSource, int id)
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		ErrorManager errorManager = null;
		boolean finish;
		DComServerDataStoreProvider supplier = null;
		do
		{
			finish = true;
			try
			{
				supplier = new DComServerDataStoreProvider(appServer, dataSource, id, serverInfo);
			}
			catch (ComException e)
			{
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				else
					errorManager.reset();

				int errorCode= errorManager.runtimeError(id, e, "runtimeappsrv", getClass() + ".getRemoteForwardSupplier(" + dataSource + ")", 2);
				if (errorCode == 1)
					finish= false;				
			}
		}
		while (!finish);

		updateTimestamp(id);
		return supplier;
	}

	/**
	 * A ComException from the server is ignored, so removeClient still runs after a COM failure.
	 */
	public void disconnect(int clientId) {
		try {
			appServer.disconnect(clientId);
		} catch (ComException e) { }
		removeClient(clientId);
	}

	/**
	 * Sends the bytes once, with no retry or timestamp update; a null localeInfo fails at
	 * localeInfo.length.
	 */
	public void setLocaleInfo(int clientId, byte[] localeInfo) {
		// 17 is the COM unsigned byte element type
		SafeArray safeArray = new SafeArray(17, localeInfo.length);
		safeArray.fromByteArray(localeInfo);
		appServer.setLocaleInfo(clientId, new Variant(safeArray, false));
	};

	/**
	 * Same retry and reset pattern as the two-argument connect; the credentials are passed to the
	 * server on each attempt.
	 */
	public void connect(int handle, String dataSource, String username, String password) throws GXRemoteException
	{
		ErrorManager errorManager = null;
		boolean finish;
		do
		{
			finish = true;
			try {
				appServer.connect(handle, dataSource, username, password);
			}
			catch (ComException e)
			{
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				else
					errorManager.reset();
				int errorCode= errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".connect/4", 2);

				if (errorCode == 1)
					finish= false;
			}

		}
		while (!finish);
		updateTimestamp(handle);
	}

	/**
	 * Like getDataStoreProvider but yields a DComRemoteProcedureWrapper, whose constructor also
	 * secures the procedure proxy with serverInfo.
	 */
	public IRemoteProcedureWrapper getRemoteProcedure(String classname, int id)
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		ErrorManager errorManager = null;
		boolean finish;
		DComRemoteProcedureWrapper supplier = null;
		do
		{
			finish = true;
			try
			{
				supplier = new DComRemoteProcedureWrapper(appServer, classname, id, serverInfo);
			}
			catch (ComException e)
			{
				if (errorManager == null)
					errorManager = ApplicationContext.getInstance().getErrorManager();
				else
					errorManager.reset();

				int errorCode= errorManager.runtimeError(id, e, "runtimeappsrv", getClass() + ".getRemoteProcedure(" + classname + ")", 2);
				if (errorCode == 1)
					finish= false;				
			}
		}while (!finish);

		updateTimestamp(id);
		return supplier;
	}
}
