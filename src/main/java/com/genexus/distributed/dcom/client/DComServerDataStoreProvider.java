/*
 * Forwards cursor reads, cursor closes and command execution to a remote data store provider over
 * DCOM, passing requests and replies as byte arrays in a Variant. The constructor fetches the
 * remote provider from the application server and sets its call security. Each call runs in a
 * retry loop: a COM failure is reported to the shared error manager, and the call is repeated
 * while the manager answers 1.
 */
package com.genexus.distributed.dcom.client;

import com.genexus.ApplicationContext;
import com.genexus.ErrorManager;
import com.genexus.db.IRemoteServerDataStoreProvider;
import com.genexus.distributed.dcom.interfaces.IDComApplicationServer;
import com.genexus.distributed.dcom.interfaces.IDComDataStoreProvider;
import com.ms.com.COSERVERINFO;
import com.ms.com.ComException;
import com.ms.com.Variant;

class DComServerDataStoreProvider implements IRemoteServerDataStoreProvider
{
	private IDComDataStoreProvider supplier;
	/**
	 * Connection handle; it is used to get the remote provider and is passed with every error
	 * report.
	 */
	private int hdbc;
	private ErrorManager errorManager;

	public void close(int cursor)
	{
		// Clears any earlier error state so that only failures from this call are reported.
		errorManager.reset();
		boolean finish;
		do
		{
			finish=true;
			try
			{
				supplier.close(cursor);
			}
			catch (ComException e) 
			{
				// This is the HRESULT that the server-side adapter throws for a failed database
				// call, so it is also reported under the database category before the app-server
				// report.
				if (e.getHResult() == -2147467006)
				{
					errorManager.runtimeError( hdbc, e, "runtimedb", getClass()+".close",0);
				}
				// retry while the error manager answers 1
				finish = (errorManager.runtimeError( hdbc, e, "runtimeappsrv", getClass()+".close",2)!=1);
			}
		}
		while (!finish);
	}

	public void release()
	{
	}

	public byte[] execute(byte buffer[])
	{
		errorManager.reset();
		boolean finish;
		Variant variant = new Variant();
		do
		{
			finish=true;
			try
			{
				// The server overwrites this same Variant with its reply, so the request bytes are
				// put back in on every pass before a retry.
				variant.putByteArray(buffer);
				supplier.execute(variant);
			}
			catch (ComException e) 
			{
				if (e.getHResult() == -2147467006)
				{
					errorManager.runtimeError( hdbc, e, "runtimedb", getClass()+".execute",0);
				}
				finish = (errorManager.runtimeError( hdbc, e, "runtimeappsrv", getClass()+".execute",2)!=1);
			}
		}
		while (!finish);
		
		// Holds the reply bytes that the server wrote into the Variant.
		return variant.toByteArray();
	}

	public DComServerDataStoreProvider(IDComApplicationServer app, String name,int hdbc,COSERVERINFO serverInfo)
	{
		supplier = app.getDataStoreProvider(name,hdbc);
		DComApplicationClient.setSecurity1(serverInfo,supplier,IDComDataStoreProvider.iid);
		errorManager = ApplicationContext.getInstance().getErrorManager();
		this.hdbc = hdbc;
	}

	public byte[] readNext(int cursor)
	{
		errorManager.reset();
		boolean finish;
		Variant variant = new Variant();
		do
		{
			finish=true;
			try
			{
				supplier.readNext(cursor,variant);
			}
			catch (ComException e) 
			{
				if (e.getHResult() == -2147467006)
				{
					errorManager.runtimeError( hdbc, e, "runtimedb", getClass()+".readNext",0);
				}
				finish = (errorManager.runtimeError( hdbc, e, "runtimeappsrv", getClass()+".readNext",2)!=1);
			}
		}
		while (!finish);
		
		return variant.toByteArray();
	}

}
