package com.ms.com;

/**
 * Stand-in for COM's COAUTHINFO: the security a client asks for on a remote server.
 */
public class COAUTHINFO
{
	public int dwAuthnSvc;
	public int dwAuthzSvc;
	public String pwszServerPrincName;
	public int dwAuthnLevel;
	public int dwImpersonationLevel;
	public Object pAuthIdentityData;
	public int dwCapabilities;
}
