/*
 * Does the same exception marshalling and request sending as the CORBA interfaces, under this
 * package's repository id, plus a narrow shared by the helpers here. invoke maps an exception
 * reply with this id to GXCorbaApplicationServerException, and call rethrows it as UNKNOWN.
 */
package com.genexus.distributed.visibroker.interfaces;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public final class GXCorbaApplicationServerExceptionHelper
{
	public static String id()
	{
		return "IDL:com/genexus/distributed/visibroker/interfaces/GXCorbaApplicationServerException:1.0";
	}

	public static GXCorbaApplicationServerException read(InputStream in)
	{
		// Skips the repository id that write puts ahead of the message.
		in.read_string();
		return new GXCorbaApplicationServerException(in.read_string());
	}

	public static void write(OutputStream out, GXCorbaApplicationServerException value)
	{
		out.write_string(id());
		out.write_string(value.message);
	}

	/**
	 * Sends a stub's request; a GXCorbaApplicationServerException reply is thrown as such.
	 */
	static InputStream invoke(ObjectImpl stub, OutputStream out) throws GXCorbaApplicationServerException
	{
		try
		{
			return stub._invoke(out);
		}
		catch (ApplicationException e)
		{
			InputStream in = e.getInputStream();
			// An exception reply with another id surfaces as UNKNOWN naming that id.
			if (!e.getId().equals(id()))
				throw new UNKNOWN(e.getId());
			GXCorbaApplicationServerException ex = read(in);
			stub._releaseReply(in);
			throw ex;
		}
		catch (RemarshalException e)
		{
			// RemarshalException becomes TRANSIENT, leaving any resend to the caller.
			throw new TRANSIENT("request to be sent again");
		}
	}

	/**
	 * invoke for operations that raise no user exception.
	 */
	static InputStream call(ObjectImpl stub, OutputStream out)
	{
		try
		{
			return invoke(stub, out);
		}
		catch (GXCorbaApplicationServerException e)
		{
			throw new UNKNOWN(e.message);
		}
	}

	/**
	 * The stub of class stub over a reference to an object of repository id id.
	 */
	static ObjectImpl narrow(org.omg.CORBA.Object obj, String id, ObjectImpl stub)
	{
		// _is_a checks the reference's repository id, and on success the given fresh stub shares
		// the reference's delegate. Null isn't handled here, so callers test for it first.
		if (!obj._is_a(id))
			throw new org.omg.CORBA.BAD_PARAM("not an " + id);
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
