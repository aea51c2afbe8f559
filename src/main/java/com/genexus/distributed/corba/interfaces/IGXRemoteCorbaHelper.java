/*
 * Moves remote procedure references across CORBA streams: read has the ORB build an
 * _IGXRemoteCorbaStub around the incoming reference, and write sends the reference itself.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class IGXRemoteCorbaHelper
{
	public static String id()
	{
		return "IDL:com/genexus/distributed/corba/interfaces/IGXRemoteCorba:1.0";
	}

	public static IGXRemoteCorba read(InputStream in)
	{
		return (IGXRemoteCorba) in.read_Object(_IGXRemoteCorbaStub.class);
	}

	public static void write(OutputStream out, IGXRemoteCorba value)
	{
		out.write_Object(value);
	}
}
