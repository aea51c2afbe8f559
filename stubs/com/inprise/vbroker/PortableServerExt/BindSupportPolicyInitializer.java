// Stand-in for what VisiBroker's ORB supplies: its bind-support policy (type 1447645953), which
// the GlassFish ORB does not know. Named in the ORB properties
// (org.omg.PortableInterceptor.ORBInitializerClass.<this class>), it registers a policy factory
// that makes that policy from a BindSupportPolicyValue. Nothing here binds objects to an agent.
package com.inprise.vbroker.PortableServerExt;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.PolicyFactory;

public class BindSupportPolicyInitializer extends LocalObject implements ORBInitializer, PolicyFactory
{
	public static final int BIND_SUPPORT_POLICY_TYPE = 1447645953;

	public void pre_init(ORBInitInfo info)
	{
		info.register_policy_factory(BIND_SUPPORT_POLICY_TYPE, this);
	}

	public void post_init(ORBInitInfo info)
	{
	}

	public Policy create_policy(int type, Any value) throws PolicyError
	{
		try
		{
			BindSupportPolicyValueHelper.extract(value);
			return new BindSupportPolicy();
		}
		catch (SystemException e)
		{
			throw new PolicyError(e.getMessage(), BAD_POLICY_VALUE.value);
		}
	}

	static class BindSupportPolicy extends LocalObject implements Policy
	{
		public int policy_type()
		{
			return BIND_SUPPORT_POLICY_TYPE;
		}

		public Policy copy()
		{
			return this;
		}

		public void destroy()
		{
		}
	}
}
