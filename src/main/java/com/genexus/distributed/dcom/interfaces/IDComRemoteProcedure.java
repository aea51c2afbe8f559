package com.genexus.distributed.dcom.interfaces;

import com.ms.com.IUnknown;
import com.ms.com.Variant;
import com.ms.com._Guid;

/**
 * A procedure on the DCOM application server: the parameters go in the Variant and the results
 * come back in it.
 */
public interface IDComRemoteProcedure extends IUnknown
{
	_Guid iid = new _Guid("{A02EE468-ACC9-4345-BE29-A8B7856F1DB6}");

	/**
	 * The caller reads the results from the same Variant it passed in, after the call.
	 */
	void execute(Variant data);
}
