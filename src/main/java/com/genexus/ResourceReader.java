package com.genexus;

import java.io.InputStream;

/**
 * Reads the application's resources from the class path.
 */
public class ResourceReader
{
	/**
	 * The resource of that name, or null when there is none.
	 */
	public static InputStream getResourceAsStream(String name)
	{
		// A leading '/' is dropped because ClassLoader resource names take no leading slash.
		return ResourceReader.class.getClassLoader().getResourceAsStream(name.startsWith("/") ? name.substring(1) : name);
	}
}
