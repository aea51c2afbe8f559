package com.ms.win32;

/**
 * Stand-in for the Microsoft VM's J/Direct wrapper of advapi32.dll: answers from this machine.
 */
public class Advapi32
{
	/**
	 * Puts the name of the user running this process in buffer. As on Windows, size holds the room
	 * for it counting the closing NUL; when that is too small the call fails and size tells the room
	 * needed.
	 */
	public static boolean GetUserName(StringBuffer buffer, int[] size)
	{
		String name = System.getProperty("user.name");
		boolean fits = size[0] > name.length();
		if (fits)
		{
			buffer.setLength(0);
			buffer.append(name);
		}
		size[0] = name.length() + 1;
		return fits;
	}
}
