// Stand-in for VisiBroker's BindSupportPolicyValue (an IDL enum): the value of the bind-support
// policy. Only BY_INSTANCE, the value the application server asks for, is here.
package com.inprise.vbroker.PortableServerExt;

public class BindSupportPolicyValue implements org.omg.CORBA.portable.IDLEntity
{
	public static final int _BY_INSTANCE = 0;
	public static final BindSupportPolicyValue BY_INSTANCE = new BindSupportPolicyValue(_BY_INSTANCE);
	private int value;

	private BindSupportPolicyValue(int value)
	{
		this.value = value;
	}

	public int value()
	{
		return value;
	}

	public static BindSupportPolicyValue from_int(int value)
	{
		if (value != _BY_INSTANCE)
			throw new org.omg.CORBA.BAD_PARAM("no BindSupportPolicyValue " + value);
		return BY_INSTANCE;
	}
}
