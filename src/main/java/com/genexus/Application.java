package com.genexus;

import com.genexus.ui.GXWorkpanel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The application: its settings (with the ORB's properties), cleanups at exit, and on the client
 * its message texts, preferences and local settings, and the cleanup of a closed window.
 */
public class Application
{
	/**
	 * The generated configuration class, an anchor for the application's resources; none here.
	 */
	public static Class gxCfg;
	private static Messages clientMessages;
	private static ClientContext clientContext = new ClientContext();
	private static LocalUtil clientLocalUtil = new LocalUtil();

	public static synchronized Messages getClientMessages()
	{
		// Made on first use and kept, so the bundle is looked up only once. The method is
		// synchronized so two threads never build two instances.
		if (clientMessages == null)
			clientMessages = new Messages("com.genexus.messages");
		return clientMessages;
	}

	/**
	 * The applet the client runs in: none, the client runs as an application.
	 */
	public static java.applet.Applet getApplet()
	{
		return null;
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

	private static Properties settings;

	/**
	 * The settings: the file named by the system property gx.settings, else the
	 * appserver.properties shipped with the classes.
	 */
	public static synchronized Properties getSettings()
	{
		// Read once and then kept, so later edits to the file are not seen. The field is set only
		// after a full load, so a failed read leaves it null and the next call tries again.
		if (settings == null)
		{
			String file = System.getProperty("gx.settings");
			Properties read = new Properties();
			try
			{
				// The gx.settings file, when the property is set, replaces the bundled
				// appserver.properties; the two are never merged.
				InputStream in = file != null ? new FileInputStream(file) : Application.class.getResourceAsStream("/appserver.properties");
				read.load(in);
				in.close();
			}
			catch (IOException e)
			{
				throw new GXRuntimeException("Can't read the settings " + file + ": " + e.getMessage());
			}
			settings = read;
		}
		return settings;
	}

	/**
	 * The settings that are ORB properties (org.omg.* and com.sun.corba.*), for ORB.init.
	 */
	public static Properties getORBProperties()
	{
		Properties orb = new Properties();
		for (Enumeration e = getSettings().propertyNames(); e.hasMoreElements(); )
		{
			String key = (String) e.nextElement();
			// Only keys with these two prefixes go to ORB.init. client.*, session.* and
			// datasource.* keys stay out.
			if (key.startsWith("org.omg.") || key.startsWith("com.sun.corba."))
				orb.setProperty(key, getSettings().getProperty(key));
		}
		return orb;
	}

	/** Runs the object's cleanup() when the program ends. */
	public static void addCleanup(final ICleanedup object)
	{
		// The hook runs on a normal exit and on System.exit, including stopServer's. Hooks run in
		// no set order, so one cleanup must not rely on another having run.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run()
			{
				object.cleanup();
			}
		});
	}
}
