package com.genexus.db;

/**
 * A client's view of a data store on the application server (see RemoteDataStoreProviderSkel for
 * the requests and answers).
 */
public interface IRemoteServerDataStoreProvider
{
	/**
	 * The bytes follow RemoteDataStoreProviderSkel's record layout.
	 */
	byte[] execute(byte[] request);

	byte[] readNext(int cursor);

	void close(int cursor);

	void release();
}
