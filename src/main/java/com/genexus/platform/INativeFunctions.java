/*
 * Declares the platform-dependent services the runtime reaches through
 * NativeFunctions.getInstance(). They range from VM version checks, files and shell launching to
 * registry, proxy, printer, help and thread-local support.
 */
package com.genexus.platform;

import com.genexus.ModelContext;
import com.genexus.RunnableThrows;
import com.genexus.util.IThreadLocal;
import com.genexus.util.IThreadLocalInitializer;
import com.genexus.util.PrinterInfo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The services of the platform the runtime runs on.
 */
public interface INativeFunctions
{
	public String getMicrosoftVMVersion() throws Exception;
	public String getSunVMVersion() throws Exception;
	public boolean removeFile(String fileName);
	public String getDomain(String as_host);
	public String getCurrentUser();
	public void doEvents();
	public void exitApplet();
	public int shellExecute(String fileName, String command);
	public int openDocument(String fileName, int modo);
	public String getThreadId();
	public String getSpecialDirectory(int csidl, String defaultDir);
	public boolean lockWindowUpdate(int hWndLock);
	/**
	 * There are two forms: a plain thread local and one built with an IThreadLocalInitializer.
	 */
	public IThreadLocal newThreadLocal();
	public IThreadLocal newThreadLocal(IThreadLocalInitializer initializer);
	/**
	 * Takes the same parameters as the static CAB2JAR.CAB2JAR, which repacks a cabinet archive
	 * into a JAR.
	 */
	public int CAB2JAR(String inCab, String outJar, Hashtable options, String opt[]) throws Exception;
	public PrinterInfo getDefaultPrinter() throws IOException;
	/**
	 * This Runnable form returns nothing; the RunnableThrows overload returns an Object and is
	 * declared to throw Exception.
	 */
	public void executeWithPermissions(Runnable runnable, int securityPermission);
	public String getWorkstationName();
	public Object executeWithPermissions(RunnableThrows action, int securityPermission) throws Exception;
	public void exitAppletOnError();
	public void showHelp(ModelContext context, Object control, String helpFile, String text);
	public void showHelp(ModelContext context, Object control, String helpFile, int navigator, Object type);
	/**
	 * Both registry reads take the root key as an int and are declared to throw Exception.
	 */
	public Vector getRegistrySubValues(int hKey, String key) throws Exception;
	public String getRegistryValue(int hKey, String key, String name) throws Exception;
	public boolean executeModal(String command, boolean waitState);
	public String getBuild();
	public String getProxyBypassList();
	public String getProxyServer();
}
