package com.ms.win32;

import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Microsoft VM's J/Direct wrapper of kernel32.dll. On this machine it starts and
 * waits for processes and moves or deletes files. The profile strings (.INI files) are plain state
 * held in memory; a move left for the next start of the system is recorded where Windows keeps it,
 * in the value PendingFileRenameOperations of the (in-memory) registry.
 */
public class Kernel32
{
	private static final Hashtable profiles = new Hashtable();
	private static final Hashtable handles = new Hashtable();
	private static int lastHandle;

	/** An NT-family version (high bit clear): the major and minor version of this system. */
	public static int GetVersion()
	{
		// The high word, which holds the build number on Windows, stays 0 here.
		String[] version = System.getProperty("os.version").split("\\D+");
		return (Integer.parseInt(version[0]) & 0xff) | (version.length > 1 ? (Integer.parseInt(version[1]) & 0xff) << 8 : 0);
	}

	public static int GetCurrentThreadId()
	{
		return (int) Thread.currentThread().getId();
	}

	public static boolean MoveFileEx(String existingFileName, String newFileName, int flags)
	{
		if ((flags & 4) != 0) // MOVEFILE_DELAY_UNTIL_REBOOT
		{
			RegistryKey key = Registry.LOCAL_MACHINE.createSubKey("SYSTEM\\CurrentControlSet\\Control\\Session Manager");
			synchronized (key)
			{
				String[] pending = (String[]) key.getValue("PendingFileRenameOperations");
				String[] now = new String[pending == null ? 2 : pending.length + 2];
				if (pending != null)
					System.arraycopy(pending, 0, now, 0, pending.length);
				now[now.length - 2] = existingFileName;
				now[now.length - 1] = newFileName == null ? "" : newFileName; // "" deletes
				key.setValue("PendingFileRenameOperations", now);
			}
			return true;
		}
		File file = new File(existingFileName);
		return newFileName == null ? file.delete() : file.renameTo(new File(newFileName));
	}

	/** The Windows directory: the one Windows names, else this machine's temporary directory. */
	public static int GetWindowsDirectory(StringBuffer buffer, int size)
	{
		// size is ignored here; when the buffer is too small, Windows copies nothing and answers
		// the size needed.
		String dir = windowsDirectory();
		buffer.setLength(0);
		buffer.append(dir);
		return dir.length();
	}

	private static String windowsDirectory()
	{
		String dir = System.getenv("windir");
		return dir != null ? dir : System.getProperty("java.io.tmpdir");
	}

	public static boolean WritePrivateProfileString(String section, String key, String value, String fileName)
	{
		Hashtable profile = profile(fileName);
		// A null key is stored here under the text "null"; on Windows it deletes the whole
		// section.
		String entry = (section + "\n" + key).toUpperCase();
		if (value == null)
			profile.remove(entry);
		else
			profile.put(entry, value);
		return true;
	}

	/** Reads an entry of WIN.INI, or the default, cut to fit size with its closing NUL. */
	public static int GetProfileString(String section, String key, String defaultValue, StringBuffer buffer, int size)
	{
		String value = (String) profile("WIN.INI").get((section + "\n" + key).toUpperCase());
		if (value == null)
			value = defaultValue;
		if (value.length() >= size)
			value = value.substring(0, size - 1);
		buffer.setLength(0);
		buffer.append(value);
		return value.length();
	}

	/** The entries of an .INI file; as on Windows, a file named without a folder is in the Windows directory. */
	private static synchronized Hashtable profile(String fileName)
	{
		File file = new File(fileName);
		if (!file.isAbsolute())
			file = new File(windowsDirectory(), fileName);
		String name = file.getPath().toUpperCase();
		Hashtable profile = (Hashtable) profiles.get(name);
		if (profile == null)
		{
			profile = new Hashtable();
			profiles.put(name, profile);
		}
		return profile;
	}

	/**
	 * Starts the command line (words split at blanks, a "quoted" word kept whole) as a process of
	 * this machine, its input and output those of this process. There is no window or console to
	 * make, so the creation flags and the startup information change nothing.
	 */
	public static boolean CreateProcess(String applicationName, String commandLine, Object processAttributes, Object threadAttributes, boolean inheritHandles, int creationFlags, int environment, String currentDirectory, STARTUPINFO startupInfo, PROCESS_INFORMATION processInformation)
	{
		Vector words = new Vector();
		Matcher word = Pattern.compile("\"([^\"]*)\"|[^\\s\"]+").matcher(commandLine);
		while (word.find())
			words.addElement(word.group(1) != null ? word.group(1) : word.group());
		if (applicationName != null)
			words.setElementAt(applicationName, 0);
		try
		{
			ProcessBuilder builder = new ProcessBuilder(words).inheritIO();
			if (currentDirectory != null)
				builder.directory(new File(currentDirectory));
			Process process = builder.start();
			processInformation.hProcess = handle(process);
			// The process handle is used again here; on Windows, hThread is the main thread's own
			// handle.
			processInformation.hThread = handle(process);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	private static synchronized int handle(Object object)
	{
		handles.put(new Integer(++lastHandle), object);
		return lastHandle;
	}

	/** Waits for a process to end: 0 when it has, 0x102 (WAIT_TIMEOUT), or -1 (WAIT_FAILED). */
	public static int WaitForSingleObject(int handle, int milliseconds)
	{
		Process process = (Process) handles.get(new Integer(handle));
		if (process == null)
			return -1;
		try
		{
			if (milliseconds == -1) // INFINITE
				process.waitFor();
			else if (!process.waitFor(milliseconds, TimeUnit.MILLISECONDS))
				return 0x102;
			return 0;
		}
		catch (InterruptedException e)
		{
			return -1;
		}
	}

	public static boolean CloseHandle(int handle)
	{
		return handles.remove(new Integer(handle)) != null;
	}
}
