package com.genexus.distributed;

/**
 * The ORB the client reaches the application server with.
 */
public class ORBClientFactory
{
	/**
	 * The ORB implementation's class: org.omg.CORBA.ORBClass, or the CORBA library's own ORB.
	 */
	public static String getORBName()
	{
		// The system property wins when it is set; otherwise this default ORB class is used.
		return System.getProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
	}
}
