package com.genexus.distributed.dcom.interfaces;

import com.ms.com.IUnknown;
import com.ms.com.Variant;
import com.ms.com._Guid;

/**
 * A data store on the DCOM application server: the request goes in the Variant and the answer
 * comes back in it.
 */
public interface IDComDataStoreProvider extends IUnknown
{
	_Guid iid = new _Guid("{EE72D49B-E3BF-4BD4-A331-0FDBBC4E9242}");

	void execute(Variant request);

	/**
	 * The call fills row; nothing is returned.
	 */
	void readNext(int cursor, Variant row);

	/**
	 * Takes the same cursor number that readNext used.
	 */
	void close(int cursor);
}
