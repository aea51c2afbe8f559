/*
 * Server-side COM adapter for a RemoteDataStoreProviderSkel. Data crosses as byte arrays in
 * Variants, and each GXRuntimeException becomes ComFailException with the HRESULT that the
 * client-side DComServerDataStoreProvider reports as a database error.
 */
package com.genexus.distributed.dcom.server;

import com.genexus.GXRuntimeException;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.dcom.interfaces.IDComDataStoreProvider;
import com.ms.com.ComFailException;
import com.ms.com.IUnknown;
import com.ms.com.NoAutoScripting;
import com.ms.com.Variant;

public class DComDataStoreProvider implements IUnknown, NoAutoScripting, IDComDataStoreProvider
{
	private RemoteDataStoreProviderSkel supplier;

	public void readNext(int cursor, Variant variant)
	{
		try
		{
			variant.putByteArray(supplier.readNext(cursor));
		}
		catch (GXRuntimeException e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public void close(int cursor)
	{
		try
		{
			supplier.close(cursor);
		}
		catch (GXRuntimeException e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public void execute(Variant variant)
	{
		try
		{
			// The Variant works both ways: the request is read from it and then replaced by the
			// reply, which the client reads back from the same object.
			variant.putByteArray(supplier.execute(variant.toByteArray()));
		}
		catch (GXRuntimeException e)
		{
			throw new ComFailException(-2147467006,e.getMessage());
		}
	}

	public DComDataStoreProvider(RemoteDataStoreProviderSkel aSupplier)
	{
		this.supplier = aSupplier;
	}
}
