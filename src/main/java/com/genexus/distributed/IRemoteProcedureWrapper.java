package com.genexus.distributed;

/**
 * A procedure of the application that clients run through the application server: packed
 * parameters in, packed results out.
 */
public interface IRemoteProcedureWrapper
{
	/**
	 * The packing of parms and of the returned bytes is left to the procedure and its callers;
	 * this interface fixes neither.
	 */
	byte[] execute_r(byte[] parms);
}
