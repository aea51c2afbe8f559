/*
 * Client proxy for a remote procedure. execute sends a byte sequence and returns the one in the
 * reply, and release sends an empty request.
 */
package com.genexus.distributed.visibroker.interfaces;

import com.genexus.distributed.corba.interfaces.ByteSeqHelper;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _IGXRemoteCorbaStub extends org.omg.CORBA.portable.ObjectImpl implements IGXRemoteCorba
{
	public String[] _ids()
	{
		return new String[] { IGXRemoteCorbaHelper.id() };
	}

	public byte[] execute(byte[] data)
	{
		OutputStream out = _request("execute", true);
		ByteSeqHelper.write(out, data);
		// Neither operation declares GXCorbaApplicationServerException, so both use the helper's
		// call rather than invoke.
		InputStream in = GXCorbaApplicationServerExceptionHelper.call(this, out);
		byte[] result = ByteSeqHelper.read(in);
		_releaseReply(in);
		return result;
	}

	public void release()
	{
		_releaseReply(GXCorbaApplicationServerExceptionHelper.call(this, _request("release", true)));
	}
}
