/*
 * Server-side skeleton for the application server's CORBA interface. The ORB hands each incoming
 * request to _invoke, which matches the operation name and reads the arguments in the order
 * _ICorbaApplicationServerSolisStub writes them. It then calls the abstract operation a subclass
 * implements and writes the result into the reply. Operations with a result are handled in
 * _invoke, and those without one go to invokeVoid. A GXCorbaApplicationServerException from an
 * operation becomes an exception reply instead of a normal one.
 */
package com.genexus.distributed.visibroker.interfaces;

import com.genexus.distributed.corba.interfaces.ByteSeqHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class ICorbaApplicationServerSolisPOA extends org.omg.PortableServer.Servant
		implements ICorbaApplicationServerSolisOperations, org.omg.CORBA.portable.InvokeHandler
{
	/**
	 * Reports the one repository ID this servant supports, the same one the stub's _ids gives,
	 * whatever POA or object ID is passed.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return new String[] { ICorbaApplicationServerSolisHelper.id() };
	}

	public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
	{
		OutputStream out;
		try
		{
			if (op.equals("getRemoteProcedure"))
			{
				// Java evaluates arguments left to right, so the string is read before the handle,
				// matching the order the stub writes them; swapping the reads would misparse the
				// request.
				IGXRemoteCorba result = getRemoteProcedure(in.read_string(), in.read_long());
				// The reply is created only after the operation returns, so a thrown application
				// exception can still get an exception reply instead.
				out = rh.createReply();
				IGXRemoteCorbaHelper.write(out, result);
			}
			else if (op.equals("getRemoteProcedureExecute"))
			{
				byte[] result = getRemoteProcedureExecute(in.read_string(), in.read_long(), ByteSeqHelper.read(in));
				out = rh.createReply();
				ByteSeqHelper.write(out, result);
			}
			else if (op.equals("getDataStoreProvider"))
			{
				ICorbaDataStoreProvider result = getDataStoreProvider(in.read_string(), in.read_long());
				out = rh.createReply();
				ICorbaDataStoreProviderHelper.write(out, result);
			}
			else if (op.equals("getNewHandle"))
			{
				// The flag travels as a CORBA boolean, and the handle comes back as a 32-bit long.
				int result = getNewHandle(in.read_string(), in.read_boolean());
				out = rh.createReply();
				out.write_long(result);
			}
			else if (op.equals("getDBUser"))
			{
				String result = getDBUser(in.read_long(), in.read_string());
				out = rh.createReply();
				out.write_string(result);
			}
			else if (op.equals("getServerDateTime"))
			{
				// The server time is written as a 64-bit longlong, unlike the 32-bit handles.
				long result = getServerDateTime(in.read_long(), in.read_string());
				out = rh.createReply();
				out.write_longlong(result);
			}
			else if (op.equals("getProperties"))
			{
				byte[] result = getProperties(in.read_long());
				out = rh.createReply();
				ByteSeqHelper.write(out, result);
			}
			else if (op.equals("getProperty"))
			{
				String result = getProperty(in.read_long(), in.read_string());
				out = rh.createReply();
				out.write_string(result);
			}
			else
			{
				// Names not matched above are tried as void operations, which answer with an empty
				// reply.
				invokeVoid(op, in);
				out = rh.createReply();
			}
		}
		catch (GXCorbaApplicationServerException e)
		{
			// Only the declared application exception is caught here; BAD_OPERATION and other
			// system exceptions pass up to the ORB.
			out = rh.createExceptionReply();
			GXCorbaApplicationServerExceptionHelper.write(out, e);
		}
		return out;
	}

	/**
	 * Dispatches the operations that have no result, reading their arguments in wire order; an
	 * unknown name throws BAD_OPERATION carrying that name.
	 */
	private void invokeVoid(String op, InputStream in) throws GXCorbaApplicationServerException
	{
		if (op.equals("connect"))
			connect(in.read_long(), in.read_string(), in.read_string(), in.read_string());
		else if (op.equals("connect2"))
			connect2(in.read_long(), in.read_string());
		else if (op.equals("disconnect"))
			disconnect(in.read_long());
		else if (op.equals("commit"))
			commit(in.read_long(), in.read_string());
		else if (op.equals("rollback"))
			rollback(in.read_long(), in.read_string());
		else if (op.equals("keepAlive"))
			keepAlive(in.read_long());
		else if (op.equals("setLocaleInfo"))
			setLocaleInfo(in.read_long(), ByteSeqHelper.read(in));
		else if (op.equals("setProperties"))
			setProperties(in.read_long(), ByteSeqHelper.read(in));
		else
			throw new BAD_OPERATION(op);
	}
}
