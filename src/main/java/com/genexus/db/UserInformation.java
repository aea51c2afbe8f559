package com.genexus.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One client session of the application server: its JDBC connection per datasource, its locale
 * and properties as the client sent them, and when it was last used.
 */
public class UserInformation
{
	/**
	 * On by default, so a new session falls under the idle check.
	 */
	private boolean autoDisconnect = true;
	private Hashtable connections = new Hashtable();
	/**
	 * Set at creation, so a new session gets the full idle time before its first request.
	 */
	public long lastUse = System.currentTimeMillis();
	public byte[] localeInfo;
	/**
	 * Empty by default, so getProperty on a new session finds nothing and answers "".
	 */
	public byte[] properties = new byte[0];

	public boolean getAutodisconnect()
	{
		return autoDisconnect;
	}

	public void setAutoDisconnect(boolean autoDisconnect)
	{
		this.autoDisconnect = autoDisconnect;
		// Changing the setting counts as use and restarts the idle time.
		lastUse = System.currentTimeMillis();
	}

	public Connection getConnection(String dataSource)
	{
		return (Connection) connections.get(dataSource);
	}

	public void setConnection(String dataSource, Connection connection)
	{
		// Replaces the datasource's earlier connection without closing it;
		// GXApplicationServer.connect closes the old one itself.
		connections.put(dataSource, connection);
	}

	void disconnect()
	{
		for (Enumeration e = connections.elements(); e.hasMoreElements(); )
		{
			try
			{
				((Connection) e.nextElement()).close();
			}
			catch (SQLException ex)
			{
				// A failed close is reported and the remaining connections are still closed.
				System.err.println("Error closing a connection: " + ex.getMessage());
			}
		}
		// After this the session holds no connections.
		connections.clear();
	}
}
