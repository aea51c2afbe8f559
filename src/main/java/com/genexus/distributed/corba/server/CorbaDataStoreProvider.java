/*
 * Serves a RemoteDataStoreProviderSkel as a CORBA data store provider. execute, readNext and close
 * pass their arguments straight to the supplier and turn a GXRuntimeException into a
 * GXCorbaApplicationServerException prefixed "Server object error:".
 */
package com.genexus.distributed.corba.server;

import com.genexus.GXRuntimeException;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.corba.interfaces._ICorbaDataStoreProviderImplBase;

public class CorbaDataStoreProvider extends _ICorbaDataStoreProviderImplBase
{
	/**
	 * Package-visible supplier, set once by the constructor and used by every call.
	 */
	RemoteDataStoreProviderSkel supplier;

	public CorbaDataStoreProvider(RemoteDataStoreProviderSkel supplier)
	{
		this.supplier = supplier;
	}

	public byte[] execute(byte[] data) throws GXCorbaApplicationServerException 
	{
		try{
			return(supplier.execute(data));
		}catch (GXRuntimeException me)
		{
			throw new GXCorbaApplicationServerException("Server object error: \n "  + me.getMessage());
		}
	}

	public byte[] readNext(int cursor) throws GXCorbaApplicationServerException
	{
		try{
			return(supplier.readNext(cursor));
		}catch (GXRuntimeException me)
		{
			throw new GXCorbaApplicationServerException("Server object error: \n "  + me.getMessage());
		}
	}

	public void close(int cursor) throws GXCorbaApplicationServerException
	{
		try{
			supplier.close(cursor);
		}catch (GXRuntimeException me)
		{
			throw new GXCorbaApplicationServerException("Server object error: \n "  + me.getMessage());
		}
	}

	/**
	 * Gives up this servant's object reference through _release(); nothing is done to the
	 * supplier.
	 */
	public void release()
	{
		_release();
	}


}
