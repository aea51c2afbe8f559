/*
 * Narrows a CORBA reference to the application server interface: null and already-typed objects
 * pass through, and others get a new stub over their delegate.
 */
package com.genexus.distributed.visibroker.interfaces;

public final class ICorbaApplicationServerSolisHelper
{
	public static String id()
	{
		return "IDL:com/genexus/distributed/visibroker/interfaces/ICorbaApplicationServerSolis:1.0";
	}

	public static ICorbaApplicationServerSolis narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null || obj instanceof ICorbaApplicationServerSolis)
			return (ICorbaApplicationServerSolis) obj;
		return (ICorbaApplicationServerSolis) GXCorbaApplicationServerExceptionHelper.narrow(obj, id(), new _ICorbaApplicationServerSolisStub());
	}
}
