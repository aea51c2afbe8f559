// Stand-in for the Microsoft VM's PolicyEngine: code here runs fully trusted, so asserting a
// permission always succeeds.
package com.ms.security;

public class PolicyEngine
{
	public static void assertPermission(PermissionID id)
	{
	}
}
