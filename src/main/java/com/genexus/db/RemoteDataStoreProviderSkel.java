package com.genexus.db;

import com.genexus.GXRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * A client's data store on one session's connection. Requests and answers are DataOutputStream
 * records:
 * execute: request UTF sql, int n, n values (the statement's parameters); answer byte 1 and
 * int cursor for a query, byte 0 and int update count otherwise.
 * readNext: answer int n and the n column values of the cursor's next row; no bytes past the end.
 * A value is a byte tag and its data: 0 null, 1 UTF string, 2 long, 3 double.
 */
public class RemoteDataStoreProviderSkel
{
	private UserInformation user;
	private Connection connection;
	private Hashtable cursors = new Hashtable();
	private int lastCursor;

	public RemoteDataStoreProviderSkel(UserInformation user, Connection connection)
	{
		this.user = user;
		this.connection = connection;
	}

	/**
	 * Synchronized so that concurrent execute calls never hand out the same cursor number.
	 */
	public synchronized byte[] execute(byte[] request)
	{
		// Every request counts as use, so an active session is not disconnected as idle.
		user.lastUse = System.currentTimeMillis();
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
			PreparedStatement stmt = connection.prepareStatement(in.readUTF());
			int count = in.readInt();
			// JDBC parameters start at 1. The count must match the statement's parameter markers.
			for (int i = 1; i <= count; i++)
				stmt.setObject(i, readValue(in));
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			if (stmt.execute())
			{
				// Cursor numbers start at 1 and keep growing for this object's life. The statement
				// stays open with its result set until close(cursor).
				cursors.put(Integer.valueOf(++lastCursor), stmt.getResultSet());
				out.writeByte(1);
				out.writeInt(lastCursor);
			}
			else
			{
				out.writeByte(0);
				out.writeInt(stmt.getUpdateCount());
				// Only an update's statement is closed here; a query's statement stays open with
				// its cursor.
				stmt.close();
			}
			return bytes.toByteArray();
		}
		catch (SQLException e)
		{
			throw new GXRuntimeException(e.getMessage());
		}
		catch (IOException e)
		{
			// A truncated request or an unknown value tag ends up here.
			throw new GXRuntimeException("Bad request: " + e);
		}
	}

	public byte[] readNext(int cursor)
	{
		user.lastUse = System.currentTimeMillis();
		ResultSet rs = cursor(cursor);
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Past the last row the answer is zero bytes, not a count of 0, and the cursor stays
			// open.
			if (rs.next())
			{
				DataOutputStream out = new DataOutputStream(bytes);
				int count = rs.getMetaData().getColumnCount();
				out.writeInt(count);
				for (int i = 1; i <= count; i++)
					writeValue(out, rs.getObject(i));
			}
			return bytes.toByteArray();
		}
		catch (SQLException e)
		{
			throw new GXRuntimeException(e.getMessage());
		}
		catch (IOException e)
		{
			throw new GXRuntimeException(e.toString());
		}
	}

	public void close(int cursor)
	{
		try
		{
			// Closing the statement also closes its result set. An unknown cursor throws before
			// anything changes.
			cursor(cursor).getStatement().close();
		}
		catch (SQLException e)
		{
			throw new GXRuntimeException(e.getMessage());
		}
		// The cursor is removed only after a successful close; if the close throws, it stays in
		// the table.
		cursors.remove(Integer.valueOf(cursor));
	}

	private ResultSet cursor(int cursor)
	{
		ResultSet rs = (ResultSet) cursors.get(Integer.valueOf(cursor));
		if (rs == null)
			throw new GXRuntimeException("No open cursor " + cursor);
		return rs;
	}

	private static Object readValue(DataInputStream in) throws IOException
	{
		// The tags must match writeValue's: 0 null, 1 string, 2 long, 3 double.
		switch (in.readByte())
		{
			case 0: return null;
			case 1: return in.readUTF();
			case 2: return Long.valueOf(in.readLong());
			case 3: return Double.valueOf(in.readDouble());
		}
		throw new IOException("unknown value tag");
	}

	private static void writeValue(DataOutputStream out, Object value) throws IOException
	{
		if (value == null)
			out.writeByte(0);
		else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
		{
			// Whole numbers of any width are sent as a long. BigDecimal, dates and other types
			// fall to the string case.
			out.writeByte(2);
			out.writeLong(((Number) value).longValue());
		}
		else if (value instanceof Double || value instanceof Float)
		{
			// A Float is widened to a double.
			out.writeByte(3);
			out.writeDouble(((Number) value).doubleValue());
		}
		else
		{
			// Other types are sent as their toString text. writeUTF throws on text over 65535
			// encoded bytes.
			out.writeByte(1);
			out.writeUTF(value.toString());
		}
	}
}
