/*
 * Narrows a plain CORBA reference to the application server interface by wrapping its delegate in
 * a new stub.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.ObjectImpl;

public final class ICorbaApplicationServerSolisHelper
{
	public static String id()
	{
		return "IDL:com/genexus/distributed/corba/interfaces/ICorbaApplicationServerSolis:1.0";
	}

	public static ICorbaApplicationServerSolis narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null || obj instanceof ICorbaApplicationServerSolis)
			return (ICorbaApplicationServerSolis) obj;
		// _is_a checks the reference's repository id, so a mismatch fails here as BAD_PARAM.
		if (!obj._is_a(id()))
			throw new BAD_PARAM("not an " + id());
		_ICorbaApplicationServerSolisStub stub = new _ICorbaApplicationServerSolisStub();
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
