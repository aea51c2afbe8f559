/*
 * Wraps an IRemoteProcedureWrapper as a CORBA servant: execute passes the byte payload to
 * execute_r and returns its bytes, and release calls _release().
 */
package com.genexus.distributed.corba.server;

import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.corba.interfaces._IGXRemoteCorbaImplBase;

public final class GXCorbaRemoteProcedure extends _IGXRemoteCorbaImplBase {
	private IRemoteProcedureWrapper procedure;

	public GXCorbaRemoteProcedure(IRemoteProcedureWrapper aProcedure)
	{
		procedure= aProcedure;
	}
	public byte[] execute(byte[] data)
	{
		return(procedure.execute_r(data));
	}

	public void release()
	{
		_release();
	}
}
