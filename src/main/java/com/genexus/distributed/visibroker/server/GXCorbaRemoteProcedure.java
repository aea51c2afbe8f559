package com.genexus.distributed.visibroker.server;

import com.genexus.db.ServerConnectionManager;
import com.genexus.db.UserInformation;
import com.genexus.distributed.ApplicationServerLog;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaPOA;

public final class GXCorbaRemoteProcedure extends IGXRemoteCorbaPOA
{
	private IRemoteProcedureWrapper procedure;
	private int handle;
	public GXCorbaRemoteProcedure(IRemoteProcedureWrapper p, int handle)
	{
		this.procedure = p;
		this.handle = handle;
	}

	/**
	 * Auto-disconnect is turned off for this handle while the procedure runs, so the connection
	 * stays open during the call. The previous setting is put back afterwards, also when it fails.
	 */
	public byte[] execute(byte[] parms)
	{
		UserInformation ui = ServerConnectionManager.getInstance().getUserInformation(this.handle);
		boolean auto = ui.getAutodisconnect();
		ui.setAutoDisconnect(false);
		try
		{
			return procedure.execute_r(parms);
		}
		finally
		{
			ui.setAutoDisconnect(auto);
		}
	}

	public void release()
	{
		ApplicationServerLog.printLog("release : " + this);
		try
		{
			_default_POA().deactivate_object(_object_id());
		}
		catch (java.lang.Exception e)
		{
			System.err.println("Error releasing " + this + " - "+ e.getMessage());
		}
	}
}
