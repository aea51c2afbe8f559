/*
 * Exposes a remote procedure wrapper through COM: it reads the request bytes from the Variant,
 * runs execute_r on them, and writes the reply back into the same Variant.
 */
package com.genexus.distributed.dcom.server;

import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.dcom.interfaces.IDComRemoteProcedure;
import com.ms.com.IUnknown;
import com.ms.com.NoAutoScripting;
import com.ms.com.Variant;

public class DComRemoteProcedure implements IUnknown, NoAutoScripting, IDComRemoteProcedure
{

	private IRemoteProcedureWrapper procedure;

	public void execute(Variant variant)
	{
		variant.putByteArray(procedure.execute_r(variant.toByteArray()));
	}

	public DComRemoteProcedure(IRemoteProcedureWrapper aProcedure)
	{
		this.procedure = aProcedure;
	}
}
