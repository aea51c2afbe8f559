package com.ms.win32;

import com.ms.com.COSERVERINFO;
import com.ms.com.ComFailException;
import com.ms.com.IClassFactory;
import com.ms.com.IUnknown;
import com.ms.com._Guid;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Hashtable;

/**
 * Stand-in for the Microsoft VM's J/Direct wrapper of ole32.dll: COM's class table, kept in this
 * process. A server registers the class factory of a class id; making an object of that class
 * asks the registered factory. Only this machine is reached: there is no DCOM to other hosts.
 */
public class Ole32
{
	private static final Hashtable factories = new Hashtable();
	private static final Hashtable registrations = new Hashtable();
	private static int lastCookie;

	/** Registers the factory of the class; the number returned revokes it. */
	public static synchronized int CoRegisterClassObject(_Guid clsid, IClassFactory factory, int clsContext, int flags)
	{
		factories.put(clsid, factory);
		registrations.put(Integer.valueOf(++lastCookie), clsid);
		return lastCookie;
	}

	public static synchronized void CoRevokeClassObject(int cookie)
	{
		Object clsid = registrations.remove(Integer.valueOf(cookie));
		if (clsid != null)
			factories.remove(clsid);
	}

	/** An object of the class, from its registered factory; REGDB_E_CLASSNOTREG when there is none. */
	public static IUnknown CoCreateInstance(_Guid clsid, IUnknown outer, int clsContext, _Guid iid)
	{
		IClassFactory factory;
		synchronized (Ole32.class)
		{
			// Only factories registered in this process are found; Windows also looks up servers
			// listed in the registry.
			factory = (IClassFactory) factories.get(clsid);
		}
		if (factory == null)
			throw new ComFailException(0x80040154, "Class not registered: " + clsid);
		return factory.CreateInstance(outer, iid);
	}

	/**
	 * An object of the class on the machine the server info names; another machine than this one
	 * is unreachable (RPC_S_SERVER_UNAVAILABLE).
	 */
	public static IUnknown CoCreateInstanceEx(_Guid clsid, IUnknown outer, int clsContext, COSERVERINFO server, _Guid iid)
	{
		if (!isThisMachine(server.pwszName))
			throw new ComFailException(0x800706BA, "The RPC server is unavailable: " + server.pwszName);
		return CoCreateInstance(clsid, outer, clsContext, iid);
	}

	private static boolean isThisMachine(String host)
	{
		if (host == null || host.length() == 0)
			return true;
		try
		{
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Frees memory that COM handed out. */
	public static void CoTaskMemFree(int pv)
	{
		com.ms.dll.DllLib.freeCoTaskMem(pv);
	}
}
