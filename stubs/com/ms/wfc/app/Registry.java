package com.ms.wfc.app;

/**
 * Stand-in for WFC's Registry: the root keys of the in-memory registry (see RegistryKey).
 */
public class Registry
{
	public static final RegistryKey CLASSES_ROOT = RegistryKey.getBaseKey(0x80000000);
	public static final RegistryKey LOCAL_MACHINE = RegistryKey.getBaseKey(0x80000002);
}
