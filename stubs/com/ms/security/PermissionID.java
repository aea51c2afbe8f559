package com.ms.security;

/**
 * Stand-in for the Microsoft VM's PermissionID: the kinds of permission code may assert.
 */
public class PermissionID
{
	public static final PermissionID SYSTEM = new PermissionID();
	public static final PermissionID FILEIO = new PermissionID();
	public static final PermissionID NETIO = new PermissionID();
}
