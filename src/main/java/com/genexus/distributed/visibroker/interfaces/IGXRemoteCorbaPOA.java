/*
 * Server skeleton for a remote procedure. _invoke dispatches execute, which returns a byte
 * sequence, and release, which answers with an empty reply.
 */
package com.genexus.distributed.visibroker.interfaces;

import com.genexus.distributed.corba.interfaces.ByteSeqHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class IGXRemoteCorbaPOA extends org.omg.PortableServer.Servant
		implements IGXRemoteCorbaOperations, org.omg.CORBA.portable.InvokeHandler
{
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return new String[] { IGXRemoteCorbaHelper.id() };
	}

	public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
	{
		OutputStream out;
		// There is no try block: neither operation declares the application exception, so anything
		// they throw reaches the ORB.
		if (op.equals("execute"))
		{
			byte[] result = execute(ByteSeqHelper.read(in));
			out = rh.createReply();
			ByteSeqHelper.write(out, result);
		}
		else if (op.equals("release"))
		{
			release();
			out = rh.createReply();
		}
		else
			throw new BAD_OPERATION(op);
		return out;
	}
}
