package com.ms.security;

/**
 * Stand-in for the Microsoft VM's PolicyEngine. Java 17 here runs all code with every permission,
 * so asserting one changes nothing.
 */
public class PolicyEngine
{
	public static void assertPermission(PermissionID permission)
	{
	}
}
