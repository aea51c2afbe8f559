/*
 * Runs one remote procedure over DCOM. The constructor fetches the procedure for a class and
 * handle from the application server, sets its proxy security from the given serverInfo and caches
 * the ErrorManager. execute_r sends the bytes in a Variant and returns that Variant's bytes after
 * the call, retrying while runtimeError returns 1.
 */
package com.genexus.distributed.dcom.client;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.dcom.interfaces.IDComApplicationServer;
import com.genexus.distributed.dcom.interfaces.IDComRemoteProcedure;
import com.ms.com.COSERVERINFO;
import com.ms.com.ComException;
import com.ms.com.Variant;

public class DComRemoteProcedureWrapper implements IRemoteProcedureWrapper
{
	private IDComRemoteProcedure procedure;
	private int handle;
	private ErrorManager errorManager;

	public void release()
	{
	}

	public byte[] execute_r(byte[] data)
	{
		boolean executed = false;
		// Reset once per call, not between retries.
		errorManager.reset();
		Variant varData = new Variant();
		varData.putByteArray(data);

		do {
			try {
				procedure.execute(varData);
				executed = true;
			} catch (ComException e) {
				// Database failure reported by the server
				if (e.getHResult() == -2147467006)
					errorManager.runtimeError(handle, e, "runtimedb", getClass() + ".execute", 0);
				int errorCode = errorManager.runtimeError(handle, e, "runtimeappsrv", getClass() + ".execute", 2);
				if (errorCode != 1) {
					executed = true;
				}
			}
		}
		while (!executed);
		// The result is read back from the same Variant passed to execute, so whatever it holds is
		// returned, including after a failure that is not retried.
		return varData.toByteArray();
	}

	public DComRemoteProcedureWrapper(IDComApplicationServer appServer, String classname, int id, COSERVERINFO serverInfo)
	{
		// setSecurity1 throws InternalError if the procedure's interface cannot be obtained, so no
		// wrapper is created.
		this.procedure = appServer.getRemoteProcedure(classname, id);
		DComApplicationClient.setSecurity1(serverInfo, this.procedure, IDComRemoteProcedure.iid);
		this.errorManager = ApplicationContext.getInstance().getErrorManager();
		this.handle = id;
	}
}
