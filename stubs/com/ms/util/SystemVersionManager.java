package com.ms.util;

import java.util.Properties;

/**
 * Stand-in for the Microsoft VM's SystemVersionManager: the version of the VM that runs, here
 * this Java's.
 */
public class SystemVersionManager
{
	public static Properties getVMVersion()
	{
		Properties version = new Properties();
		version.setProperty("BuildIncrement", String.valueOf(Runtime.version().build().orElse(new Integer(0))));
		return version;
	}
}
