package com.genexus.distributed.corba.interfaces;

/**
 * interface ICorbaDataStoreProvider: a client's data store on the application server.
 */
public interface ICorbaDataStoreProvider extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	byte[] execute(byte[] data) throws GXCorbaApplicationServerException;
	byte[] readNext(int cursor) throws GXCorbaApplicationServerException;
	void close(int cursor) throws GXCorbaApplicationServerException;
	/**
	 * release declares no user exception, so the stub turns one into UNKNOWN.
	 */
	void release();
}
