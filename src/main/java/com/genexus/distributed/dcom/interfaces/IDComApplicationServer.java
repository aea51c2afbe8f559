package com.genexus.distributed.dcom.interfaces;

import com.ms.com.IUnknown;
import com.ms.com.Variant;
import com.ms.com._Guid;

/**
 * The DCOM application server's interface: the name service (bind, lookup) and the sessions.
 * Failures come as COM exceptions, a database one with HRESULT 0x80004102.
 */
public interface IDComApplicationServer extends IUnknown
{
	/**
	 * The client asks for the object by this id, so it has to stay the same on both sides.
	 */
	_Guid iid = new _Guid("{BF496AFE-646C-4F78-96ED-38CC3E6A1C1E}");

	void bind(String name, IDComApplicationServer[] server);

	IDComApplicationServer lookup(String name);

	void keepAlive(int handle);

	/**
	 * Here connect is a byte, where the CORBA interface takes a boolean.
	 */
	int getNewHandle(String name, byte connect);

	/**
	 * The server time comes back as a Java long.
	 */
	long getServerDateTime(int handle, String dataSource);

	void commit(int handle, String dataSource);

	void rollback(int handle, String dataSource);

	void connect2(int handle, String dataSource);

	/**
	 * This goes through bind or lookup first, so the name service has to be reached before the
	 * sessions.
	 */
	void connect(int handle, String dataSource, String user, String password);

	void disconnect(int handle);

	String getDBUser(int handle, String dataSource);

	IDComDataStoreProvider getDataStoreProvider(String dataSource, int handle);

	IDComRemoteProcedure getRemoteProcedure(String className, int handle);

	void setLocaleInfo(int handle, Variant localeInfo);
}
