package com.ms.com;

/**
 * Stand-in for COM's COSERVERINFO: the machine an object is made on, and the security asked for.
 */
public class COSERVERINFO
{
	public String pwszName;
	public COAUTHINFO pAuthInfo;
}
