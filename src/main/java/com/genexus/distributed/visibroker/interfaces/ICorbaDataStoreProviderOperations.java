package com.genexus.distributed.visibroker.interfaces;

/**
 * The operations of interface ICorbaDataStoreProvider: a client's data store on the application
 * server.
 */
public interface ICorbaDataStoreProviderOperations
{
	/**
	 * Only release declares no GXCorbaApplicationServerException, so it never gets an exception
	 * reply.
	 */
	byte[] execute(byte[] data) throws GXCorbaApplicationServerException;
	byte[] readNext(int cursor) throws GXCorbaApplicationServerException;
	void close(int cursor) throws GXCorbaApplicationServerException;
	void release();
}
