package com.genexus.distributed.corba.interfaces;

/**
 * interface IGXRemoteCorba: a remote procedure of the application server.
 */
public interface IGXRemoteCorba extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Neither operation declares a user exception; the stub reports one as UNKNOWN.
	 */
	byte[] execute(byte[] data);
	void release();
}
