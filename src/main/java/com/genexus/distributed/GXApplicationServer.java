/*
 * Serves client sessions for the transport layers. getNewHandle opens a session in
 * ServerConnectionManager, and connect opens a JDBC connection per datasource from the settings
 * keys datasource.<name>.driver, url, user and password. Later calls reach that connection by
 * handle and datasource name. Each lookup through user or connection stamps the session's lastUse,
 * which keeps it from the idle disconnect. Calls need an open session, and database calls also
 * need a connected datasource; otherwise they throw.
 */
package com.genexus.distributed;

import com.genexus.Application;
import com.genexus.GXDBException;
import com.genexus.GXRuntimeException;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.db.ServerConnectionManager;
import com.genexus.db.UserInformation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The application server behind its transports (CORBA, POA, DCOM): client sessions with their
 * JDBC connections, locale and properties, remote procedures and data stores. Datasources are
 * read from the settings (Application.getSettings()).
 */
public class GXApplicationServer
{
	/**
	 * type: 2 for CORBA and POA, 3 for DCOM; the transport gives it again to getNewHandle.
	 */
	public GXApplicationServer(byte type)
	{
	}

	/**
	 * Starts disconnecting idle sessions after the settings' session.idleSeconds.
	 */
	public static void init(String location)
	{
		// Seconds become milliseconds, so 30 becomes 30000. The default 0 turns the idle check
		// off, and a value that isn't a number throws NumberFormatException.
		long idle = Long.parseLong(Application.getSettings().getProperty("session.idleSeconds", "0").trim());
		ServerConnectionManager.getInstance().setIdleTime(idle * 1000);
	}

	public int getNewHandle(String name, int type, String unused, boolean connect)
	{
		return ServerConnectionManager.getInstance().createUserInformation();
	}

	public void connect(int handle, String dataSource, String user, String password) throws GXDBException
	{
		// Checked before user() so that a missing session is reported as the checked GXDBException
		// rather than GXRuntimeException.
		if (ServerConnectionManager.getInstance().getUserInformation(handle) == null)
			throw new GXDBException("No open session " + handle);
		UserInformation ui = user(handle);
		String url = setting(dataSource, "url");
		try
		{
			Class.forName(setting(dataSource, "driver"));
			Connection connection = DriverManager.getConnection(url, user, password);
			// Transactions stay open until commit or rollback is called for this datasource.
			connection.setAutoCommit(false);
			// The new connection replaces the old one before the old one is closed. If that close
			// fails, the new connection stays in place and the error is still thrown.
			Connection old = ui.getConnection(dataSource);
			ui.setConnection(dataSource, connection);
			if (old != null)
				old.close();
		}
		catch (ClassNotFoundException e)
		{
			throw new GXDBException("No JDBC driver " + e.getMessage());
		}
		catch (SQLException e)
		{
			throw new GXDBException(e.getMessage());
		}
	}

	public void connect(int handle, String dataSource) throws GXDBException
	{
		// Credentials come from datasource.<name>.user and .password; either one missing throws
		// before any driver is loaded.
		connect(handle, dataSource, setting(dataSource, "user"), setting(dataSource, "password"));
	}

	public void disconnect(int handle)
	{
		ServerConnectionManager.getInstance().removeUserInformation(handle);
	}

	public void commit(int handle, String dataSource) throws GXDBException
	{
		try
		{
			connection(handle, dataSource).commit();
		}
		catch (SQLException e)
		{
			throw new GXDBException(e.getMessage());
		}
	}

	public void rollback(int handle, String dataSource) throws GXDBException
	{
		try
		{
			connection(handle, dataSource).rollback();
		}
		catch (SQLException e)
		{
			throw new GXDBException(e.getMessage());
		}
	}

	public void keepAlive(int handle)
	{
		// Only refreshes lastUse; an unknown handle throws GXRuntimeException.
		user(handle);
	}

	public String getDBUser(int handle, String dataSource) throws GXDBException
	{
		try
		{
			return connection(handle, dataSource).getMetaData().getUserName();
		}
		catch (SQLException e)
		{
			throw new GXDBException(e.getMessage());
		}
	}

	public long getServerDateTime(int handle, String dataSource) throws GXDBException
	{
		// The connection is looked up only to require a connected session. The time returned is
		// this server's clock in milliseconds, not the database's.
		connection(handle, dataSource);
		return System.currentTimeMillis();
	}

	public void setLocaleInfo(int handle, byte[] localeInfo)
	{
		user(handle).localeInfo = localeInfo;
	}

	public void setProperties(int handle, byte[] properties)
	{
		user(handle).properties = properties;
	}

	public byte[] getProperties(int handle)
	{
		return user(handle).properties;
	}

	/**
	 * The properties' bytes are a java.util.Properties in its text form; a missing one is "".
	 */
	public String getProperty(int handle, String name)
	{
		Properties properties = new Properties();
		try
		{
			// Parsed anew on every call. The default empty bytes give no properties, so any name
			// returns "".
			properties.load(new ByteArrayInputStream(getProperties(handle)));
		}
		catch (IOException e)
		{
			throw new GXRuntimeException(e.getMessage());
		}
		return properties.getProperty(name, "");
	}

	/**
	 * The application's procedure class of that name, made with its no-argument constructor.
	 */
	public IRemoteProcedureWrapper getRemoteProcedure(String className, int handle) throws Exception
	{
		user(handle);
		// A class without an accessible no-argument constructor, or one not implementing
		// IRemoteProcedureWrapper, fails here and its exception goes to the caller.
		return (IRemoteProcedureWrapper) Class.forName(className).getDeclaredConstructor().newInstance();
	}

	public RemoteDataStoreProviderSkel getDataStoreProvider(String dataSource, int handle) throws GXDBException
	{
		return new RemoteDataStoreProviderSkel(user(handle), connection(handle, dataSource));
	}

	private static UserInformation user(int handle)
	{
		UserInformation ui = ServerConnectionManager.getInstance().getUserInformation(handle);
		if (ui == null)
			throw new GXRuntimeException("No open session " + handle);
		ui.lastUse = System.currentTimeMillis();
		return ui;
	}

	private static Connection connection(int handle, String dataSource) throws GXDBException
	{
		UserInformation ui = ServerConnectionManager.getInstance().getUserInformation(handle);
		Connection connection = ui == null ? null : ui.getConnection(dataSource);
		if (connection == null)
			throw new GXDBException("Session " + handle + " is not connected to " + dataSource);
		// ui is non-null here, because a null ui leaves connection null and throws above.
		ui.lastUse = System.currentTimeMillis();
		return connection;
	}

	private static String setting(String dataSource, String key) throws GXDBException
	{
		String value = Application.getSettings().getProperty("datasource." + dataSource + "." + key);
		if (value == null)
			throw new GXDBException("No " + key + " for datasource " + dataSource + " in the settings");
		return value;
	}
}
