/*
 * Exposes a GXApplicationServer through COM. Most connection, transaction and query calls are
 * passed straight through, and their database exceptions become ComFailException with one fixed
 * HRESULT, which the client side checks for. Byte data crosses as Variants. A Hashtable maps names
 * to bound server references for a simple name service. Static helpers start, stop, create, change
 * or delete the Windows service and write the AppID, CLSID and service registry keys that let COM
 * launch the server.
 */
package com.genexus.distributed.dcom.server;

import com.genexus.GXDBException;
import com.genexus.GXutil;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.dcom.interfaces.IDComApplicationServer;
import com.genexus.distributed.dcom.interfaces.IDComDataStoreProvider;
import com.genexus.distributed.dcom.interfaces.IDComProperties;
import com.genexus.distributed.dcom.interfaces.IDComRemoteProcedure;
import com.genexus.ntservice.Advapi32;
import com.genexus.ntservice.SC_HANDLE;
import com.genexus.ntservice.SERVICE_STATUS;
import com.ms.com.ComFailException;
import com.ms.com.IUnknown;
import com.ms.com.NoAutoScripting;
import com.ms.com.Variant;
import com.ms.com._Guid;
import com.ms.dll.DllLib;
import com.ms.lang.SystemX;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.wfc.io.File;

import java.util.Hashtable;

public class DComApplicationServer implements IUnknown, NoAutoScripting, IDComApplicationServer,IDComProperties
{
	private GXApplicationServer appServer;
	/**
	 * Maps each name to the server reference given to bind. Binding the same name again replaces
	 * the earlier entry, and lookup returns null for a name that was never bound.
	 */
	private Hashtable names;
    public  DComApplicationServer()
    {
    	appServer = new GXApplicationServer((byte) 3);
    	names = new Hashtable();
    }
  
	public DComApplicationServer(String location)
	{
    	appServer = new GXApplicationServer((byte) 3);
    	names = new Hashtable();
		// GXApplicationServer.init is a static call, so it is not tied to this instance's
		// appServer.
		setLocation(location);
	}


	public void setLocation(String location)
	{
		GXApplicationServer.init(location);
	}

	public static void startService()
	{
		SERVICE_STATUS ss[] = new SERVICE_STATUS[1];
		ss[0] = new SERVICE_STATUS();
		SC_HANDLE sc_manager = Advapi32.OpenSCManager(null, null, SC_MANAGER_ALL_ACCESS);
		// If the service is not registered, sc_service is null and the method only closes the
		// manager handle, without printing a message.
		SC_HANDLE sc_service = Advapi32.OpenService(sc_manager, getServiceName(), SERVICE_ALL_ACCESS);
		if (sc_service != null && !Advapi32.StartService(sc_service, 0, new String[0]))
			System.err.println("Can't start service");
		if (sc_service != null)
			Advapi32.CloseServiceHandle(sc_service);
		Advapi32.CloseServiceHandle(sc_manager);
	}
	
	public static void stopService(boolean removeIt)
	{
		SERVICE_STATUS ss[] = new SERVICE_STATUS[1];
		ss[0] = new SERVICE_STATUS();
		SC_HANDLE sc_manager = Advapi32.OpenSCManager(null, null, SC_MANAGER_ALL_ACCESS);
		SC_HANDLE sc_service = Advapi32.OpenService(sc_manager, getServiceName(), SERVICE_ALL_ACCESS);
		if (sc_service != null)
		{
			// 1 = stop control
			Advapi32.ControlService(sc_service, 1, ss[0]);
			// wait while the service reports stop pending (3)
			do
			{
				try
				{
					// Polls the service state once a second and stops waiting as soon as the query
					// fails or the state is no longer 3.
					Thread.sleep(1000);
				}
				catch (Exception e) { }
			} while(Advapi32.QueryServiceStatus(sc_service, ss[0]) && ss[0].dwCurrentState == 3);
			// 1 = stopped
			if (ss[0].dwCurrentState == 1)
				System.err.println("\n" + getServiceName() + " stopped.");
			else
				System.err.println(getServiceName() + " failed to stop.");
			// Removal happens only after the wait loop, whatever state was reached.
			if (removeIt)
			{
				if (!Advapi32.DeleteService(sc_service))
					System.err.println("DeleteService failed - " + DllLib.getLastWin32Error());
			}
			Advapi32.CloseServiceHandle(sc_service);
		} else
		{
			System.err.println("\nUnable to remove the service, Service not registered!");
		}
		Advapi32.CloseServiceHandle(sc_manager);
	}
	
	public void bind(String name,IDComApplicationServer server[])
    {
    	// Only the first element is stored, so the array must hold at least one entry.
    	names.put(name,server[0]);
    }
    
    public void keepAlive(int hdbc)
    {
    	appServer.keepAlive(hdbc);
    }

	public int getNewHandle(String dll,byte alreadyLoaded)
	{
    	// Any nonzero byte counts as already loaded.
    	return appServer.getNewHandle(dll,3,"",(alreadyLoaded!=0));
	}

	public long getServerDateTime(int hdbc, String datasource)
	{
		try
		{
			return appServer.getServerDateTime(hdbc, datasource);
		}
		catch(GXDBException e)
		{
			// Each database call below turns GXDBException into this same HRESULT and message,
			// which the client side checks for.
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public IDComApplicationServer lookup(String name)
    {
    	return (IDComApplicationServer)names.get(name);
    }
    
	public void commit(int hdbc, String datasource)
	{
		try
		{
			appServer.commit(hdbc, datasource);
		}
		catch(GXDBException e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public void connect2(int hdbc, String datasource)
	{
		try
		{
			appServer.connect(hdbc, datasource);
		}
		catch(GXDBException e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public void connect(int hdbc, String datasource, String user, String password)
	{
		try
		{
			appServer.connect(hdbc, datasource, user, password);
		}
		catch(GXDBException e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public void disconnect(int hdbc)
	{
		appServer.disconnect(hdbc);
		// Requests a garbage collection right after the connection is dropped.
		SystemX.gc();
	}

	public void executeSQL(int hdbc, String datasource, String sentence)
	{
		throw new ComFailException(-2147467006,"Not implemented");
	}

	public void rollback(int hdbc, String datasource)
	{
		try
		{
			appServer.rollback(hdbc, datasource);
		}
		catch(GXDBException e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public String getDBUser(int hdbc, String datasource)
	{
		try
		{
			return appServer.getDBUser(hdbc,datasource);
		}
		catch(GXDBException e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public IDComDataStoreProvider getDataStoreProvider(String name, int hdbc)
	{
		try
		{
			// Any exception, not only GXDBException, is turned into the shared HRESULT here.
			return new DComDataStoreProvider(appServer.getDataStoreProvider(name, hdbc));
		}
		catch(Exception e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public IDComRemoteProcedure getRemoteProcedure(String name, int hdbc)
	{
		try
		{
			return new DComRemoteProcedure(appServer.getRemoteProcedure(name, hdbc));
		}
		catch(Exception e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public void setProperties(int hdbc, Variant properties)
	{
		// Incoming properties come as a SAFEARRAY inside the Variant and are flattened to bytes.
		// getProperties returns a plain byte-array Variant instead.
		appServer.setProperties(hdbc, properties.toSafeArray().toByteArray());
	}

	public Variant getProperties(int hdbc)
	{
		Variant putProperties = new Variant();
		putProperties.putByteArray(appServer.getProperties(hdbc));
		return putProperties;
	}
	
	public void setLocaleInfo(int hdbc,Variant localeInfo)
	{
		try
		{
			appServer.setLocaleInfo(hdbc,localeInfo.toSafeArray().toByteArray());
		}
		catch(Exception e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}
	
	public String getProperty(int hdbc,String key)
	{
		return appServer.getProperty(hdbc, key);
	}

	/**
	 * Fixed class id. It names the AppID and CLSID registry keys in configureServer, and
	 * DComApplicationServerStart uses it when no class id is configured.
	 */
	public static final _Guid clsid			=  new _Guid(1837579102, (short) -17720, (short) 4562, (byte) -100, (byte) -37,
			(byte) 0, (byte) -128, (byte) -83, (byte) 64, (byte) -120, (byte) 37);
	public static final int SC_MANAGER_ALL_ACCESS  = 983071;
	public static final int SERVICE_ALL_ACCESS = 0xf01ff;

	/**
	 * Native service calls that take int handles, where 0 means failure. configureServer and its
	 * helpers use these, while startService and stopService use the Advapi32 versions.
	 */
	static native int  		OpenService( int machHandle,String serviceName, int DesiredAccess );
	static native int  		OpenSCManager( String MachName, String DBName,int DesiredAccess);
	static native int  		CreateService(int hSCManager,String serviceName,String serviceDisplayName,int desAccess,int serviceType,                        
												int startType,int errorControl,String binaryPathName,String loadOrderGroup,int tagId[], String dependencies,
	                                 			String userName,String password);

	static native boolean 	ChangeServiceConfig( int serviceHandle, int serviceType, int startType, int errorControl, String binaryPathName,
										   String loadOrderGroup, int tagId[], String dependencies, String userName,String password,String displayName);
	public static native boolean 	DeleteService( int serviceHandle );
	static native boolean 	CloseServiceHandle( int serviceHandle );
	
	/**
	 * Used both as the name for SCM lookups and in the services registry path, so changing it
	 * splits existing installations from new ones.
	 */
	static String getServiceName()
	{
		return "GeneXus Java Application Server 7.5";
	}
	
	static String getServiceDescription()
	{
		return "GeneXus Java Application Server 7.5";
	}
	private String getDatabaseName()
	{
		return null;
	}

	private String getMachineName()
	{
		return null;
	}

    static private void ChangeService(int service,int startType,int serviceType,String accountName,
    			String password,String binaryPath)
    {
    	// The helper takes startType before serviceType, but ChangeServiceConfig expects
    	// serviceType first, so the arguments are swapped here. A failure only shows a message.
    	if (!ChangeServiceConfig(service,	 serviceType,	startType,	-1,		binaryPath,	null,	null, null,  accountName,	password,	null))
    	{
  	    	GXutil.msg( null , "Can't update service configuration");
    	}
    }

	private static boolean  CreateService(int scm,int startType,int serviceType,String accountName,
			String password,String binaryPath)
{                                  
	// generic write access, normal error control
	int service = CreateService(scm,getServiceName(),getServiceDescription(),1073741824,serviceType,startType,
    		1,binaryPath,null,null,null,accountName,password);
	// A zero handle means creation failed. On success the handle is closed at once, because
	// callers only need to know whether creation worked.
	if (service==0)
	{
		GXutil.msg( null , "Can't create service." );
		return false;
	}
	else
	{
		CloseServiceHandle(service);
		return true;
	}
}

 /*
 * Writes HKCR\AppID\{clsid} with the description, the authentication level
 * and RunAs = Interactive User, and HKCR\CLSID\{clsid} with its AppId value.
 */
public static void setAppIdKey(String clsid,String description,int level)
{	
    RegistryKey hKey = Registry.CLASSES_ROOT.createSubKey("AppID\\"+clsid);
    // If the key cannot be created, nothing is written.
    if (hKey != null)
	{
		hKey.setValue("",description);
		hKey.setValue("AuthenticationLevel",new Integer(level));
		hKey.setValue("RunAs","Interactive User");         
		hKey.close();
		hKey = Registry.CLASSES_ROOT.createSubKey("CLSID\\"+clsid);
		hKey.setValue("",description);
		hKey.setValue("AppId",clsid);
		hKey.close();
	}
}

	public static void configureServer(boolean setregistry,boolean install,int startMode,String lpszAccountName, String lpszPassword,String binaryPath,String configurationFile)
	{

		// Resolved to an absolute path first so that the value stored in the registry does not
		// depend on the working directory.
		String configFile = File.getFullPath(configurationFile);
		boolean ok=true;
		if (setregistry)
		{

			RegistryKey hKey = Registry.CLASSES_ROOT.createSubKey("AppID\\"+clsid.toString());
			hKey.setValue("",getServiceDescription());
			hKey.setValue("AuthenticationLevel",new Integer(2));
			// When installing, the AppID points COM at the service through LocalService and drops
			// RunAs; otherwise it does the reverse, so the server runs as the interactive user.
			if (install)
			{
				hKey.deleteValue("RunAs");
				hKey.setValue("LocalService",getServiceName());
			}
			else
			{
				hKey.setValue("RunAs","Interactive User");
				hKey.deleteValue("LocalService");
			}
			hKey.close();
			hKey = Registry.CLASSES_ROOT.createSubKey("CLSID\\"+clsid.toString());
			hKey.setValue("",getServiceDescription());
			hKey.setValue("AppId",clsid.toString());
			hKey.close();
		}
		
		// generic write access
		int scm = OpenSCManager(null,null, 1073741824);
		// Fails hard, so nothing below runs with an invalid manager handle.
		if (scm==0)
			throw new Error("couldn't open scm");

		// own process service
		int sType=16;

		int startType;
		// Maps the caller's start mode to SCM start types: 1 gives 2, 2 gives 3, and any other
		// value, for example 0, gives 4.
		switch(startMode)
		{
			case 1:
				// automatic start
				startType=2;
				break;
			case 2:
				// demand start
				startType=3;
				break;
			default:
				// disabled
				startType=4;
				break;
		}
		
		// Matched case-insensitively; the account name must not be null.
		if (lpszAccountName.equalsIgnoreCase("LocalSystem"))
		{
			// interactive process
			sType|=0x100;
			lpszPassword="";
		}
		
		// delete and generic write access
		int service = OpenService(scm, DComApplicationServer.getServiceName(), 1073807360);

		// Four cases: an existing service is reconfigured when installing and deleted otherwise; a
		// missing service is created when installing; when not installing and no service exists,
		// nothing is done.
		if(service != 0)
		{	
			if (install)
				ChangeService(service,startType,sType,lpszAccountName,lpszPassword,binaryPath);
			else if (!DeleteService(service))
			{
		    	GXutil.msg( null , "Can't delete service" );
			}
			CloseServiceHandle(service);
		}
		else if (install)
			ok = CreateService(scm,startType,sType,lpszAccountName,lpszPassword,binaryPath);
				
		CloseServiceHandle(scm);
		// ok stays true after a reconfiguration because ChangeService does not report failure, so
		// the configuration file path is written after an update or a successful create.
		if (ok && install)
		{
			RegistryKey hKey = 
				Registry.LOCAL_MACHINE.getSubKey( "SYSTEM\\CurrentControlSet\\Services\\"+ getServiceName(),false);
			hKey.setValue("ConfigurationFile",configFile);
			hKey.close();
		}
	}
    
}
