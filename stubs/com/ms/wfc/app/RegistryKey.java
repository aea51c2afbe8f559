package com.ms.wfc.app;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Stand-in for WFC's RegistryKey: a key of the Windows registry, here a tree of keys held in memory.
 * Each key has sub-keys and named values; names are compared without regard to case, and a path
 * names keys separated by '\'. Nothing is kept on disk.
 */
public class RegistryKey
{
	private static final Hashtable baseKeys = new Hashtable();

	private final TreeMap subKeys = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	private final TreeMap values = new TreeMap(String.CASE_INSENSITIVE_ORDER);

	/** The root key with the given handle (HKEY_CLASSES_ROOT is 0x80000000, and so on). */
	public static synchronized RegistryKey getBaseKey(int hKey)
	{
		Integer handle = new Integer(hKey);
		RegistryKey key = (RegistryKey) baseKeys.get(handle);
		if (key == null)
		{
			key = new RegistryKey();
			baseKeys.put(handle, key);
		}
		return key;
	}

	/** The key at the path below this one, or null when there is none. */
	public RegistryKey getSubKey(String name)
	{
		return find(name, false);
	}

	/**
	 * writable is ignored and every key can be written, unlike WFC, where a key opened read-only
	 * cannot be.
	 */
	public RegistryKey getSubKey(String name, boolean writable)
	{
		return find(name, false);
	}

	/** The key at the path below this one, made with the keys on its way when missing. */
	public RegistryKey createSubKey(String name)
	{
		return find(name, true);
	}

	private RegistryKey find(String path, boolean create)
	{
		RegistryKey key = this;
		StringTokenizer names = new StringTokenizer(path, "\\");
		while (key != null && names.hasMoreTokens())
		{
			String name = names.nextToken();
			synchronized (key)
			{
				RegistryKey sub = (RegistryKey) key.subKeys.get(name);
				if (sub == null && create)
				{
					sub = new RegistryKey();
					key.subKeys.put(name, sub);
				}
				key = sub;
			}
		}
		return key;
	}

	/** The value of that name ("" is the key's default value), or null. */
	public synchronized Object getValue(String name)
	{
		return values.get(name);
	}

	public synchronized void setValue(String name, Object value)
	{
		values.put(name, value);
	}

	public synchronized String[] getValueNames()
	{
		return (String[]) values.keySet().toArray(new String[values.size()]);
	}

	public synchronized void deleteValue(String name)
	{
		values.remove(name);
	}

	/** A key in memory holds no handle to give back. */
	public void close()
	{
	}
}
