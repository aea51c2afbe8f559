/*
 * Lists the application server operations for the interface and its stub. A handle from
 * getNewHandle identifies the session in the others. Only the operations declaring
 * GXCorbaApplicationServerException report server errors as that checked exception.
 */
package com.genexus.distributed.visibroker.interfaces;

/**
 * The operations of interface ICorbaApplicationServerSolis: the application server as its
 * clients call it.
 */
public interface ICorbaApplicationServerSolisOperations
{
	IGXRemoteCorba getRemoteProcedure(String className, int handle) throws GXCorbaApplicationServerException;
	/**
	 * Takes the arguments of getRemoteProcedure together with a byte sequence and returns bytes,
	 * in one operation rather than returning a procedure reference.
	 */
	byte[] getRemoteProcedureExecute(String className, int handle, byte[] data) throws GXCorbaApplicationServerException;
	ICorbaDataStoreProvider getDataStoreProvider(String dataSource, int handle) throws GXCorbaApplicationServerException;
	int getNewHandle(String name, boolean reUseIfAvailable);
	void connect(int handle, String dataSource, String user, String password) throws GXCorbaApplicationServerException;
	void connect2(int handle, String dataSource) throws GXCorbaApplicationServerException;
	/**
	 * disconnect and keepAlive take only the handle.
	 */
	void disconnect(int handle);
	void commit(int handle, String dataSource) throws GXCorbaApplicationServerException;
	void rollback(int handle, String dataSource) throws GXCorbaApplicationServerException;
	void keepAlive(int handle);
	String getDBUser(int handle, String dataSource) throws GXCorbaApplicationServerException;
	long getServerDateTime(int handle, String dataSource) throws GXCorbaApplicationServerException;
	void setLocaleInfo(int handle, byte[] localeInfo);
	void setProperties(int handle, byte[] properties);
	byte[] getProperties(int handle);
	String getProperty(int handle, String name);
}
