/*
 * Server skeleton for the data store provider. _invoke matches the operation name, reads its
 * argument, calls the subclass's implementation and writes any byte result into the reply. A
 * GXCorbaApplicationServerException becomes an exception reply.
 */
package com.genexus.distributed.visibroker.interfaces;

import com.genexus.distributed.corba.interfaces.ByteSeqHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class ICorbaDataStoreProviderPOA extends org.omg.PortableServer.Servant
		implements ICorbaDataStoreProviderOperations, org.omg.CORBA.portable.InvokeHandler
{
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return new String[] { ICorbaDataStoreProviderHelper.id() };
	}

	public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
	{
		OutputStream out;
		try
		{
			// close and release leave result null, so their reply carries no body.
			byte[] result = null;
			if (op.equals("execute"))
				result = execute(ByteSeqHelper.read(in));
			else if (op.equals("readNext"))
				result = readNext(in.read_long());
			else if (op.equals("close"))
				close(in.read_long());
			else if (op.equals("release"))
				release();
			else
				throw new BAD_OPERATION(op);
			// The reply is created only after the operation returns, so a thrown application
			// exception is reported through the exception reply instead.
			out = rh.createReply();
			if (result != null)
				ByteSeqHelper.write(out, result);
		}
		catch (GXCorbaApplicationServerException e)
		{
			out = rh.createExceptionReply();
			GXCorbaApplicationServerExceptionHelper.write(out, e);
		}
		return out;
	}
}
