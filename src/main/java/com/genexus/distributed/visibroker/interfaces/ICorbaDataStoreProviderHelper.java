/*
 * Converts ICorbaDataStoreProvider references to and from CORBA streams and narrows generic object
 * references to that interface.
 */
package com.genexus.distributed.visibroker.interfaces;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ICorbaDataStoreProviderHelper
{
	public static String id()
	{
		// This repository ID is also returned by the servant's _all_interfaces and the stub's
		// _ids, so both sides agree on the type.
		return "IDL:com/genexus/distributed/visibroker/interfaces/ICorbaDataStoreProvider:1.0";
	}

	public static ICorbaDataStoreProvider narrow(org.omg.CORBA.Object obj)
	{
		// A null reference, or one already of the interface type, is returned as is, without going
		// through the exception helper's narrow.
		if (obj == null || obj instanceof ICorbaDataStoreProvider)
			return (ICorbaDataStoreProvider) obj;
		return (ICorbaDataStoreProvider) GXCorbaApplicationServerExceptionHelper.narrow(obj, id(), new _ICorbaDataStoreProviderStub());
	}

	public static ICorbaDataStoreProvider read(InputStream in)
	{
		// Passing the stub class to read_Object makes the reference arrive as an
		// _ICorbaDataStoreProviderStub.
		return (ICorbaDataStoreProvider) in.read_Object(_ICorbaDataStoreProviderStub.class);
	}

	public static void write(OutputStream out, ICorbaDataStoreProvider value)
	{
		out.write_Object(value);
	}
}
