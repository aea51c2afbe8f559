/*
 * Client proxy for a data store provider reference. execute sends bytes and readNext sends a
 * cursor number, and each gets a byte sequence back; close and release return nothing. The
 * argument layout matches ICorbaDataStoreProviderPOA.
 */
package com.genexus.distributed.visibroker.interfaces;

import com.genexus.distributed.corba.interfaces.ByteSeqHelper;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _ICorbaDataStoreProviderStub extends org.omg.CORBA.portable.ObjectImpl implements ICorbaDataStoreProvider
{
	public String[] _ids()
	{
		return new String[] { ICorbaDataStoreProviderHelper.id() };
	}

	public byte[] execute(byte[] data) throws GXCorbaApplicationServerException
	{
		OutputStream out = _request("execute", true);
		ByteSeqHelper.write(out, data);
		return bytes(GXCorbaApplicationServerExceptionHelper.invoke(this, out));
	}

	public byte[] readNext(int cursor) throws GXCorbaApplicationServerException
	{
		OutputStream out = _request("readNext", true);
		out.write_long(cursor);
		return bytes(GXCorbaApplicationServerExceptionHelper.invoke(this, out));
	}

	public void close(int cursor) throws GXCorbaApplicationServerException
	{
		OutputStream out = _request("close", true);
		out.write_long(cursor);
		_releaseReply(GXCorbaApplicationServerExceptionHelper.invoke(this, out));
	}

	public void release()
	{
		// release takes no arguments and does not declare the application exception, so the bare
		// request goes through call.
		_releaseReply(GXCorbaApplicationServerExceptionHelper.call(this, _request("release", true)));
	}

	/**
	 * Reads the byte sequence result and releases the reply, the tail that execute and readNext
	 * share.
	 */
	private byte[] bytes(InputStream in)
	{
		byte[] result = ByteSeqHelper.read(in);
		_releaseReply(in);
		return result;
	}
}
