/*
 * Implements the platform's native-function interface on a Windows VM through its win32, registry
 * and security wrappers. Several methods assert a security permission on the policy engine before
 * calling native code, then turn Windows return values into the small int or boolean codes the
 * interface expects. Registry reads go through getRegistryValue and getRegistrySubValues, which
 * throw when a key or value is absent, and getSpecialDirectory uses getRegistryValue as a
 * fallback. Failed lookups of user and domain names are retried once with the buffer sizes the
 * first call reports.
 */
package com.genexus.platform.ie;

import com.genexus.ModelContext;
import com.genexus.RunnableThrows;
import com.genexus.gx.deployment.CAB2JAR;
import com.genexus.platform.INativeFunctions;
import com.genexus.util.IThreadLocal;
import com.genexus.util.IThreadLocalInitializer;
import com.genexus.util.PrinterInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.ms.util.SystemVersionManager;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.wfc.app.SpecialFolder;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Help;
import com.ms.win32.Advapi32;
import com.ms.win32.Kernel32;
import com.ms.win32.MSG;
import com.ms.win32.PROCESS_INFORMATION;
import com.ms.win32.STARTUPINFO;
import com.ms.win32.Shell32;
import com.ms.win32.User32;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class NativeFunctionsMS implements INativeFunctions
{

	public String getMicrosoftVMVersion() throws Exception
	{
		RegistryKey reg = Registry.CLASSES_ROOT.getSubKey("CLSID\\{08B0E5C0-4FCB-11CF-AAA5-00401C608500}\\InstalledVersion",false);

		return reg.getValue("").toString();
	}

	public String getSunVMVersion() throws Exception
	{
		RegistryKey reg = Registry.LOCAL_MACHINE.getSubKey("SOFTWARE\\JavaSoft\\Java Runtime Environment");

		return reg.getValue("CurrentVersion").toString();
	}

	/**
	 * The int arrays are out parameters: a failing first call fills cbSid and
	 * cbReferencedDomainName with the sizes needed, which getDomain uses for its second call.
	 */
	private static native boolean LookupAccountName(
		StringBuffer lpSystemName,          // address of string for system
		StringBuffer lpAccountName,         // address of string for account
		int[] Sid,                     // address of security identifier
		int[] cbSid,                   // number of bytes in structure
		StringBuffer ReferencedDomainName,  // address of string for referenced domain
		int[] cbReferencedDomainName,  // number of bytes in domain name string
		int[] peUse);           // address of SID-type indicator

	/**
	 * Returns true when the file is gone or never existed; a file that cannot be deleted now is
	 * scheduled for removal at the next reboot, and false is returned.
	 */
	public boolean removeFile(String fileName) {

		File fn = new File(fileName);
		if (fn.exists()) {
			if (!fn.delete()) {
				// A clear high bit of GetVersion marks an NT-family system, where MoveFileEx with
				// a null target schedules the deletion; otherwise the file is listed under the
				// Rename section of WININIT.INI in the Windows directory with NUL as its new name.
				if ((Kernel32.GetVersion() & 0x80000000) == 0) {// NT
					// 4 = MOVEFILE_DELAY_UNTIL_REBOOT
					Kernel32.MoveFileEx(fileName, null, 4);
				} else {
					StringBuffer buffer = new StringBuffer(1024);
					Kernel32.GetWindowsDirectory(buffer, 1024);
					buffer.append(File.separator + "WININIT.INI");
					Kernel32.WritePrivateProfileString("Rename", "NUL", fileName, buffer.toString());
				}
				return false;
			}

		}
		return true;
	}

	/**
	 * Looks up the account named by as_host and returns the domain the lookup reports, or an empty
	 * string when both attempts fail or anything is thrown.
	 */
	public String getDomain(String as_host) {
		try {
			StringBuffer domain = new StringBuffer();
			StringBuffer host = new StringBuffer(as_host);
			StringBuffer systemName = new StringBuffer();
			int sidLength[] = new int[1];
			int domainnamelen[] = new int[1];
			int sid[] = new int[1];
			int sidType[] = new int[1];

			boolean ok = LookupAccountName(systemName, host, sid , sidLength, domain, domainnamelen, sidType);

			if (!ok) { // retry with the buffer sizes reported by the first call
				sid = new int[sidLength[0]];
				domain.ensureCapacity(domainnamelen[0]);
				ok = LookupAccountName(systemName, host, sid ,sidLength, domain, domainnamelen, sidType);
				if (!ok) {
					return "";
				}
			}
			return domain.toString();
		} catch (Throwable t) {
			return "";
		}
	}

	/**
	 * Same two-pass pattern as getDomain: the first GetUserName call reports the needed length,
	 * the buffer grows to it and the call is repeated; any failure or exception yields an empty
	 * string.
	 */
	public String getCurrentUser() {
		try
		{
			StringBuffer usuario = new StringBuffer();
			int[] lengthUsuario = new int[1];
			boolean ok = Advapi32.GetUserName(usuario,lengthUsuario);
			if (!ok) {
				usuario.ensureCapacity(lengthUsuario[0]);
				ok = Advapi32.GetUserName(usuario,lengthUsuario);
				if (!ok) {
					return "";
				}
			}
			return usuario.toString();
		}
		catch (Throwable t)
		{
			return "";
		}
	}

    /**
     * Drains and dispatches every message already waiting in the current thread's queue, then
     * returns at once instead of waiting for new ones.
     */
    public void doEvents ()
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
        MSG msg = new MSG();

		// 1 = PM_REMOVE
		while (User32.PeekMessage (msg, 0, 0, 0, 1)) {
			User32.TranslateMessage (msg);
			User32.DispatchMessage (msg);
		}
    }

	public void exitApplet()
	{
	}

	public int shellExecute(String fileName , String command)
	{
		// CONTROLAR LOS PERMISOS
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

		// 3 = SW_SHOWMAXIMIZED; a file not found is reported as 1, as in openDocument
		return Shell32.ShellExecute(
			0,
			command,
			fileName,
			null,
			null,
			3) == 2 ? 1 : 0;
	}

	/**
	 * modo 1 opens the document maximized and any other value opens it normally; the result is 1
	 * only when ShellExecute returns 2, so r = 2 gives 1 and r = 42 gives 0.
	 */
	public int openDocument(String fileName, int modo)
	{
		int nshow =0;

        if (modo == 1)
            nshow= 3; // SW_SHOWMAXIMIZED
        else
            nshow = 1; // SW_SHOWNORMAL

		// CONTROLAR LOS PERMISOS
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

		int r = Shell32.ShellExecute(
			0,
			"open",
			fileName,
			null,
			null,
			nshow);
		if (r == 2)
			return 1;
		else
			return 0;
	}

	public String getThreadId()
	{
		// CONTROLAR LOS PERMISOS
		PolicyEngine.assertPermission(PermissionID.SYSTEM);

		// The result reads like "Thread 1234", built from the native id of the calling thread.
		return "Thread " + Kernel32.GetCurrentThreadId();
	}

	/**
	 * Valid CSIDL values go to the system folder lookup; only 20 has a fallback, read from the
	 * default user's Shell Folders registry entry, and any other invalid id, or a failed registry
	 * read, returns defaultDir.
	 */
	public String getSpecialDirectory(int csidl, String defaultDir) {

        if (SpecialFolder.valid(csidl))
			return SystemInformation.getSpecialFolderPath(csidl);
        else
		{
            if (csidl == 20) // CSIDL_FONTS
			{
                try
				{
                    // 0x80000003 = HKEY_USERS
                    return getRegistryValue(0x80000003, ".DEFAULT\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Fonts");
                }
                catch (Exception ex)
				{
                    return defaultDir;
                }
            }
            else
                return defaultDir;
        }
	}



	public boolean lockWindowUpdate(int hWndLock)
	{
		return User32.LockWindowUpdate(hWndLock);
	}

	public IThreadLocal newThreadLocal()
	{
		return new ThreadLocalMS();
	}
	
	/**
	 * With an initializer, empty slots are filled from it rather than from the last value passed
	 * to set.
	 */
	public IThreadLocal newThreadLocal(IThreadLocalInitializer initializer)
	{
		return new ThreadLocalMS(initializer);
	}

	public int CAB2JAR(String inCab, String outJar, Hashtable options, String opt[]) throws Exception
	{
		return CAB2JAR.CAB2JAR(inCab, outJar, options,opt);
	}

	/**
	 * The windows/device profile entry has the form name,driver,port and reads ",,," when unset;
	 * "P1,drv,LPT1:" splits into P1, drv and LPT1:, and the middle part runs from the first to the
	 * last comma, so it may itself contain commas.
	 */
	public PrinterInfo getDefaultPrinter() throws IOException
	{

		StringBuffer sb = new StringBuffer(255);
		Kernel32.GetProfileString("windows", "device",",,,", sb,255);
		String s = sb.toString();
		if (s.equals(",,,"))
		{
			throw new IOException("DefaultPrinter not defined");
		}
		return new PrinterInfo(
			s.substring(0,s.indexOf(',')),
			s.substring(s.indexOf(',')+1, s.lastIndexOf(',')),
			s.substring(s.lastIndexOf(',')+1));
	}

	/**
	 * Codes 1 and 2 assert FILEIO, 6 asserts NETIO, and 7 or any other code asserts SYSTEM; the
	 * runnable runs only after the assertion.
	 */
	public void executeWithPermissions(Runnable runnable, int securityPermission) {
		if (securityPermission == 1 || securityPermission == 2)
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		else if (securityPermission == 6)
			PolicyEngine.assertPermission(PermissionID.NETIO);
		else if (securityPermission == 7)
			PolicyEngine.assertPermission(PermissionID.SYSTEM);
		else
			PolicyEngine.assertPermission(PermissionID.SYSTEM);
		runnable.run();
	}

	public String getWorkstationName()
	{
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		return SystemInformation.getComputerName();
	}
	
	/**
	 * Same permission mapping as the Runnable overload; the action's result and any exception it
	 * throws pass straight to the caller.
	 */
	public Object executeWithPermissions(RunnableThrows action, int securityPermission) throws Exception
	{
		if (securityPermission == 1 || securityPermission == 2)
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		else if (securityPermission == 6)
			PolicyEngine.assertPermission(PermissionID.NETIO);
		else if (securityPermission == 7)
			PolicyEngine.assertPermission(PermissionID.SYSTEM);
		else
			PolicyEngine.assertPermission(PermissionID.SYSTEM);
		return action.run();
	}

	public void exitAppletOnError() {
		// SYSTEM is asserted before System.exit(1), which ends the whole VM with status 1.
		PolicyEngine.assertPermission(PermissionID.SYSTEM);
		System.exit(1);
	}

	/**
	 * control must be a Control, or the cast throws ClassCastException.
	 */
	public void showHelp(ModelContext context, Object control, String helpFile, String text) {

		Help.showHelp((Control)control, helpFile, text);
	}

	public void showHelp(ModelContext context, Object control, String helpFile, int navigator, Object type) {
		
		Help.showHelp((Control)control, helpFile, navigator, type);
	}

	/**
	 * Returns the names of the values under the key, not their data; a key holding values A and B
	 * gives a Vector with A and B.
	 */
	public Vector getRegistrySubValues(int hKey, String key) throws Exception {
		Vector result = new Vector();
		
		RegistryKey basekey = RegistryKey.getBaseKey(hKey);
		RegistryKey reg = basekey.getSubKey(key);
		String values[] = reg == null ? null : reg.getValueNames();
		// A missing key or a null value-name list is an entry not found.
		if (values == null)
		{
			throw new Exception("Entry not found: " + key);
		}
		for (int i= 0; i<values.length; i++)
		{
			result.addElement(values[i]);
		}
		return result;
	}

	/**
	 * A missing subkey and a missing value end in the same exception; the cast assumes string
	 * data, so a value of another type throws ClassCastException.
	 */
	public String getRegistryValue(int hKey, String key, String name) throws Exception {
		
		RegistryKey basekey = RegistryKey.getBaseKey(hKey);
		RegistryKey reg = basekey.getSubKey(key);
		String value = reg == null ? null : (String) reg.getValue(name);
		if (value == null)
		{
			throw new Exception("Entry Not found!");
		}
		return value;
	}

	/**
	 * Starts command in a new console and blocks until the process has finished initializing and
	 * then exited; waitState true shows its window normally and false hides it. Returns false only
	 * when the process cannot be created.
	 */
	public boolean executeModal(String command, boolean waitState)
	{
    
        STARTUPINFO si = new STARTUPINFO();
        si.dwFlags = 1; // STARTF_USESHOWWINDOW
		si.wShowWindow = (short)(waitState ? 1 : 0);
        PROCESS_INFORMATION pi = new PROCESS_INFORMATION();
        // 16 = CREATE_NEW_CONSOLE
        boolean ret = Kernel32.CreateProcess (
                    null,
                    command,
                    null,
                    null,
                    false,
                    16,
                    0,
                    null,
                    si,
                    pi);
        if (!ret)
            return false;
        // -1 = INFINITE
        User32.WaitForInputIdle(pi.hProcess, -1);
        Kernel32.WaitForSingleObject(pi.hProcess, -1);
        // Both handles returned by CreateProcess are closed after the wait so this process does
        // not keep holding them.
        Kernel32.CloseHandle(pi.hThread);
        Kernel32.CloseHandle(pi.hProcess);
        return true;
    }
	
	public String getBuild()
	{
		return SystemVersionManager.getVMVersion().getProperty("BuildIncrement");
	}

	/**
	 * Both proxy getters return an empty string when their system property is not set.
	 */
	public String getProxyBypassList() {
		return System.getProperty("com.ms.net.proxyBypassList", "");
	}

	public String getProxyServer() {
		return System.getProperty("http.proxyHost", "");
	}
}
