/*
 * Exposes a RemoteDataStoreProviderSkel as a CORBA servant: execute, readNext and close forward to
 * it and rethrow its GXRuntimeException as GXCorbaApplicationServerException, while release()
 * removes the servant from its POA.
 */
package com.genexus.distributed.visibroker.server;

import com.genexus.GXRuntimeException;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.ApplicationServerLog;
import com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderPOA;

public class CorbaDataStoreProvider extends ICorbaDataStoreProviderPOA
{
	RemoteDataStoreProviderSkel supplier;
	public CorbaDataStoreProvider(RemoteDataStoreProviderSkel supplier)
	{
		this.supplier = supplier;
	}

	public byte[] execute(byte[] args) throws GXCorbaApplicationServerException
	{
		try
		{
			return this.supplier.execute(args);
		}
		catch (GXRuntimeException e)
		{
			throw new GXCorbaApplicationServerException ( "Server object error: \n " + e.getMessage());
		}
	}
	/**
	 * Cursor ids are passed through unchecked; their meaning belongs to the wrapped provider.
	 */
	public byte[] readNext(int cursor) throws GXCorbaApplicationServerException
	{
		try
		{
			return this.supplier.readNext(cursor);
		}
		catch (GXRuntimeException e)
		{
			throw new GXCorbaApplicationServerException ( "Server object error: \n " + e.getMessage());
		}
	}

	public void close(int cursorId) throws GXCorbaApplicationServerException
	{
		try
		{
			this.supplier.close(cursorId);
		}
		catch (GXRuntimeException e)
		{
			throw new GXCorbaApplicationServerException ( "Server object error: \n " + e.getMessage());
		}	
	}

	/**
	 * Deactivates this object by its own id in its default POA; any failure is only printed to
	 * standard error, so the caller never sees an exception.
	 */
	public void release()
	{
		ApplicationServerLog.printLog("release : " + this);
		try
		{
			_default_POA().deactivate_object(_object_id());
		}
		catch (java.lang.Exception e)
		{
			System.err.println("Error releasing " + this + " - "+ e.getMessage());
		}
	}		


}
