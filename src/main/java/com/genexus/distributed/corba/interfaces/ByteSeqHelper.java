/*
 * Puts a byte array on a CORBA stream as a 32-bit length followed by that many octets, and reads
 * it back in the same order.
 */
package com.genexus.distributed.corba.interfaces;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * typedef sequence<octet> ByteSeq.
 */
public final class ByteSeqHelper
{
	public static byte[] read(InputStream in)
	{
		byte[] value = new byte[in.read_long()];
		in.read_octet_array(value, 0, value.length);
		return value;
	}

	public static void write(OutputStream out, byte[] value)
	{
		out.write_long(value.length);
		out.write_octet_array(value, 0, value.length);
	}
}
