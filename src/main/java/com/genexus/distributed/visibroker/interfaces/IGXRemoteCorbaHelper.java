/*
 * Converts IGXRemoteCorba references to and from CORBA streams and narrows generic object
 * references to that interface.
 */
package com.genexus.distributed.visibroker.interfaces;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class IGXRemoteCorbaHelper
{
	public static String id()
	{
		// The stub's _ids and the servant's _all_interfaces both report this ID.
		return "IDL:com/genexus/distributed/visibroker/interfaces/IGXRemoteCorba:1.0";
	}

	public static IGXRemoteCorba narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null || obj instanceof IGXRemoteCorba)
			return (IGXRemoteCorba) obj;
		return (IGXRemoteCorba) GXCorbaApplicationServerExceptionHelper.narrow(obj, id(), new _IGXRemoteCorbaStub());
	}

	public static IGXRemoteCorba read(InputStream in)
	{
		// Passing the stub class makes the reference arrive as an _IGXRemoteCorbaStub.
		return (IGXRemoteCorba) in.read_Object(_IGXRemoteCorbaStub.class);
	}

	public static void write(OutputStream out, IGXRemoteCorba value)
	{
		out.write_Object(value);
	}
}
