package com.ms.wfc.io;

/**
 * Stand-in for WFC's File: paths on this machine.
 */
public class File
{
	/** The path made absolute against the current directory, with "." and ".." resolved. */
	public static String getFullPath(String path)
	{
		return new java.io.File(path).getAbsoluteFile().toPath().normalize().toString();
	}
}
