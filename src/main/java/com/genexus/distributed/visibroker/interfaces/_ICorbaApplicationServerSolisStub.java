/*
 * Client-side proxy for the application server interface. Each method marshals its arguments into
 * a request for the operation of the same name, sends it, reads any result and releases the reply.
 * Arguments are written in the order ICorbaApplicationServerSolisPOA reads them, so both sides
 * must change together. Operations declared to throw GXCorbaApplicationServerException go through
 * the helper's invoke, and the others through its call. Operations whose arguments start with the
 * handle and take at most one string share the private request builder.
 */
package com.genexus.distributed.visibroker.interfaces;

import com.genexus.distributed.corba.interfaces.ByteSeqHelper;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _ICorbaApplicationServerSolisStub extends org.omg.CORBA.portable.ObjectImpl implements ICorbaApplicationServerSolis
{
	public String[] _ids()
	{
		return new String[] { ICorbaApplicationServerSolisHelper.id() };
	}

	public IGXRemoteCorba getRemoteProcedure(String className, int handle) throws GXCorbaApplicationServerException
	{
		// The true flag asks for a reply, which each method here reads or at least releases.
		OutputStream out = _request("getRemoteProcedure", true);
		out.write_string(className);
		out.write_long(handle);
		// The result has to be read from the reply stream before _releaseReply frees it.
		InputStream in = GXCorbaApplicationServerExceptionHelper.invoke(this, out);
		IGXRemoteCorba result = IGXRemoteCorbaHelper.read(in);
		_releaseReply(in);
		return result;
	}

	public byte[] getRemoteProcedureExecute(String className, int handle, byte[] data) throws GXCorbaApplicationServerException
	{
		OutputStream out = _request("getRemoteProcedureExecute", true);
		out.write_string(className);
		out.write_long(handle);
		// The byte sequence follows the class name and handle, which is the order the server reads
		// them.
		ByteSeqHelper.write(out, data);
		InputStream in = GXCorbaApplicationServerExceptionHelper.invoke(this, out);
		byte[] result = ByteSeqHelper.read(in);
		_releaseReply(in);
		return result;
	}

	public ICorbaDataStoreProvider getDataStoreProvider(String dataSource, int handle) throws GXCorbaApplicationServerException
	{
		OutputStream out = _request("getDataStoreProvider", true);
		out.write_string(dataSource);
		out.write_long(handle);
		InputStream in = GXCorbaApplicationServerExceptionHelper.invoke(this, out);
		ICorbaDataStoreProvider result = ICorbaDataStoreProviderHelper.read(in);
		_releaseReply(in);
		return result;
	}

	public int getNewHandle(String name, boolean reUseIfAvailable)
	{
		OutputStream out = _request("getNewHandle", true);
		out.write_string(name);
		out.write_boolean(reUseIfAvailable);
		// getNewHandle does not declare the application exception, so it goes through call rather
		// than invoke.
		InputStream in = GXCorbaApplicationServerExceptionHelper.call(this, out);
		int result = in.read_long();
		_releaseReply(in);
		return result;
	}

	public void connect(int handle, String dataSource, String user, String password) throws GXCorbaApplicationServerException
	{
		OutputStream out = _request("connect", true);
		out.write_long(handle);
		out.write_string(dataSource);
		out.write_string(user);
		out.write_string(password);
		_releaseReply(GXCorbaApplicationServerExceptionHelper.invoke(this, out));
	}

	public void connect2(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		// request writes the handle and then the data source, the layout that connect2, commit,
		// rollback, getDBUser and getServerDateTime share.
		_releaseReply(GXCorbaApplicationServerExceptionHelper.invoke(this, request("connect2", handle, dataSource)));
	}

	public void disconnect(int handle)
	{
		// A null text sends the handle alone, which is all disconnect carries.
		_releaseReply(GXCorbaApplicationServerExceptionHelper.call(this, request("disconnect", handle, null)));
	}

	public void commit(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		_releaseReply(GXCorbaApplicationServerExceptionHelper.invoke(this, request("commit", handle, dataSource)));
	}

	public void rollback(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		_releaseReply(GXCorbaApplicationServerExceptionHelper.invoke(this, request("rollback", handle, dataSource)));
	}

	public void keepAlive(int handle)
	{
		_releaseReply(GXCorbaApplicationServerExceptionHelper.call(this, request("keepAlive", handle, null)));
	}

	public String getDBUser(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		InputStream in = GXCorbaApplicationServerExceptionHelper.invoke(this, request("getDBUser", handle, dataSource));
		String result = in.read_string();
		_releaseReply(in);
		return result;
	}

	public long getServerDateTime(int handle, String dataSource) throws GXCorbaApplicationServerException
	{
		InputStream in = GXCorbaApplicationServerExceptionHelper.invoke(this, request("getServerDateTime", handle, dataSource));
		// read_longlong matches the server's write_longlong of the 64-bit time.
		long result = in.read_longlong();
		_releaseReply(in);
		return result;
	}

	public void setLocaleInfo(int handle, byte[] localeInfo)
	{
		// request writes the handle first, and the locale bytes are appended after it, matching
		// the server's read order.
		OutputStream out = request("setLocaleInfo", handle, null);
		ByteSeqHelper.write(out, localeInfo);
		_releaseReply(GXCorbaApplicationServerExceptionHelper.call(this, out));
	}

	public void setProperties(int handle, byte[] properties)
	{
		OutputStream out = request("setProperties", handle, null);
		ByteSeqHelper.write(out, properties);
		_releaseReply(GXCorbaApplicationServerExceptionHelper.call(this, out));
	}

	public byte[] getProperties(int handle)
	{
		InputStream in = GXCorbaApplicationServerExceptionHelper.call(this, request("getProperties", handle, null));
		byte[] result = ByteSeqHelper.read(in);
		_releaseReply(in);
		return result;
	}

	public String getProperty(int handle, String name)
	{
		InputStream in = GXCorbaApplicationServerExceptionHelper.call(this, request("getProperty", handle, name));
		String result = in.read_string();
		_releaseReply(in);
		return result;
	}

	/**
	 * A request that starts with the handle and, when given, a string.
	 */
	private OutputStream request(String op, int handle, String text)
	{
		// The true flag expects a reply.
		OutputStream out = _request(op, true);
		out.write_long(handle);
		// Skipping the string when text is null lets handle-only operations share this builder;
		// disconnect, keepAlive, getProperties and both setters pass null.
		if (text != null)
			out.write_string(text);
		return out;
	}
}
