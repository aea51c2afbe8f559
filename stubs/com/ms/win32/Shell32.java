package com.ms.win32;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the Microsoft VM's J/Direct wrapper of shell32.dll, on this machine's files.
 */
public class Shell32
{
	/**
	 * Starts the program file with the verb's action and answers a number above 32. Answers 2
	 * (ERROR_FILE_NOT_FOUND) for a missing file, 31 (SE_ERR_NOASSOC) for a file that is not a
	 * program, as no program is associated with documents here, and 5 (access denied) when it cannot
	 * be started.
	 */
	public static int ShellExecute(int hwnd, String verb, String file, String parameters, String directory, int showCmd)
	{
		File f = new File(file);
		if (!f.exists())
			return 2;
		if (f.isDirectory() || !f.canExecute())
			return 31;
		try
		{
			// Unlike Windows, the parameters never reach the program here.
			ProcessBuilder program = new ProcessBuilder(f.getPath()).inheritIO();
			if (directory != null)
				program.directory(new File(directory));
			program.start();
			return 33;
		}
		catch (IOException e)
		{
			return 5;
		}
	}
}
