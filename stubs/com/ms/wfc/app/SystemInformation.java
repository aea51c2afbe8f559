package com.ms.wfc.app;

import com.ms.wfc.ui.Rectangle;
import java.io.File;
import java.net.InetAddress;

/**
 * Stand-in for WFC's SystemInformation: the names and folders of this machine, and the metrics of
 * one 1024x768 screen whose task bar takes the bottom 30 pixels.
 */
public class SystemInformation
{
	/** The host name of this machine, or "" when it cannot be learnt. */
	public static String getComputerName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * The folder of this machine that stands for a Windows special folder (a CSIDL), or null when
	 * this machine has none for it.
	 */
	public static String getSpecialFolderPath(int folder)
	{
		String home = System.getProperty("user.home");
		switch (folder)
		{
			case 0x05: // Personal (My Documents)
			case 0x1a: // ApplicationData
			case 0x1c: // LocalApplicationData
				return home;
			case 0x10: // DesktopDirectory
				return home + File.separator + "Desktop";
		}
		return null;
	}

	public static Rectangle getWorkingArea()
	{
		return new Rectangle(0, 0, 1024, 738);
	}

	/**
	 * Fixed in this stub; WFC reads the caption height from system metrics.
	 */
	public static int getCaptionHeight()
	{
		return 19;
	}

	public static int getMenuHeight()
	{
		return 19;
	}

	public static int getHorizScrollBarHeight()
	{
		return 16;
	}

	public static int getVertScrollBarWidth()
	{
		return 16;
	}
}
