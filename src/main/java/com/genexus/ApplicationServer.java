package com.genexus;

import com.genexus.distributed.IStartableApplicationServer;

/**
 * Starts the application server: ApplicationServer corba [location]. stopServer() ends the
 * process.
 */
public class ApplicationServer implements IApplicationServerContext
{
	public static void main(String[] args) throws Exception
	{
		String transport = args.length > 0 ? args[0] : "";
		IStartableApplicationServer server;
		if (transport.equals("corba"))
			server = args.length > 1 ? new com.genexus.distributed.corba.server.CorbaApplicationServer(args[1])
			                         : new com.genexus.distributed.corba.server.CorbaApplicationServer();
		else if (transport.equals("visibroker") && args.length > 2)
			server = new com.genexus.distributed.visibroker.server.CorbaApplicationServer(args[1], args[2]);
		else
		{
			System.err.println("Usage: ApplicationServer corba [<location>] | visibroker <location> <name>");
			System.exit(1);
			return;
		}
		server.setContext(new ApplicationServer());
		server.start();
	}

	public void stopServer()
	{
		System.exit(0);
	}
}
