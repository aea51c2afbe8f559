package com.genexus.distributed.visibroker.interfaces;

/**
 * The operations of interface IGXRemoteCorba: a remote procedure of the application server.
 */
public interface IGXRemoteCorbaOperations
{
	/**
	 * Neither method declares a checked exception, so the skeleton has no exception reply.
	 */
	byte[] execute(byte[] data);
	void release();
}
