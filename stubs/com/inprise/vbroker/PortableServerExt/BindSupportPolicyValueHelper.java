// Stand-in for VisiBroker's BindSupportPolicyValueHelper: puts a BindSupportPolicyValue into an
// Any (as an IDL enum) and takes it out again.
package com.inprise.vbroker.PortableServerExt;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

/**
 * Unlike helpers made by the standard IDL-to-Java mapping, this one has no id, read or write
 * methods.
 */
public final class BindSupportPolicyValueHelper
{
	public static TypeCode type()
	{
		return ORB.init().create_enum_tc("IDL:com/inprise/vbroker/PortableServerExt/BindSupportPolicyValue:1.0",
			"BindSupportPolicyValue", new String[] { "BY_INSTANCE" });
	}

	public static void insert(Any any, BindSupportPolicyValue value)
	{
		OutputStream out = any.create_output_stream();
		out.write_ulong(value.value());
		any.read_value(out.create_input_stream(), type());
	}

	public static BindSupportPolicyValue extract(Any any)
	{
		if (!any.type().equivalent(type()))
			throw new BAD_OPERATION("not a BindSupportPolicyValue");
		return BindSupportPolicyValue.from_int(any.create_input_stream().read_ulong());
	}
}
