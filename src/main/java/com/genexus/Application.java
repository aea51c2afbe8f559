package com.genexus;

import com.genexus.ui.GXWorkpanel;

/**
 * The client application: its message texts, preferences and local settings, and the cleanup of
 * a closed window.
 */
public class Application
{
	/**
	 * The generated configuration class, an anchor for the application's resources; none here.
	 */
	public static Class gxCfg;
	private static java.applet.Applet applet;
	private static Messages clientMessages;
	private static ClientContext clientContext = new ClientContext();
	private static LocalUtil clientLocalUtil = new LocalUtil();

	public static synchronized Messages getClientMessages()
	{
		if (clientMessages == null)
			clientMessages = new Messages("com.genexus.messages");
		return clientMessages;
	}

	/**
	 * The applet the client runs in, or null when it runs as an application.
	 */
	public static java.applet.Applet getApplet()
	{
		return applet;
	}

	public static ClientContext getClientContext()
	{
		return clientContext;
	}

	public static ClientPreferences getClientPreferences()
	{
		return clientContext.getClientPreferences();
	}

	public static LocalUtil getClientLocalUtil()
	{
		return clientLocalUtil;
	}

	/**
	 * Cleanup of a window's handle once the window has closed: the client keeps no per-handle
	 * resources of its own, so there is nothing more to release.
	 */
	public static void cleanup(ModelContext context, GXWorkpanel panel, int remoteHandle)
	{
	}

	/**
	 * The MDI main window was closed: every window of the client goes with it.
	 */
	public static void cleanupMDIClient()
	{
		GXWorkpanel.cleanupAll();
	}
}
