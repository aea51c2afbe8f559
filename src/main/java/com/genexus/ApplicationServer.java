/*
 * Picks one of three transports from the first argument (CORBA, VisiBroker or DCOM) and builds its
 * server from the remaining arguments. It gives that server this object as its context and then
 * starts it. An unknown transport, or too few arguments for the one named, prints the usage and
 * exits with status 1.
 */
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
		// A missing first argument becomes the empty string, so the chain below falls through to
		// the usage text instead of failing on args[0].
		String transport = args.length > 0 ? args[0] : "";
		IStartableApplicationServer server;
		if (transport.equals("corba"))
			server = args.length > 1 ? new com.genexus.distributed.corba.server.CorbaApplicationServer(args[1])
			                         : new com.genexus.distributed.corba.server.CorbaApplicationServer();
		else if (transport.equals("visibroker") && args.length > 2)
			server = new com.genexus.distributed.visibroker.server.CorbaApplicationServer(args[1], args[2]);
		else if (transport.equals("dcom") && args.length > 3)
			server = new com.genexus.distributed.dcom.server.DComApplicationServerStart(args[1], args[2],
				Boolean.valueOf(args[3]).booleanValue(), args.length > 4 ? args[4] : "");
		else
		{
			System.err.println("Usage: ApplicationServer corba [<location>]");
			System.err.println("       ApplicationServer visibroker <location> <name>");
			System.err.println("       ApplicationServer dcom <location> <nameHost> <asNameServer> [<classId>]");
			System.exit(1);
			// Java's definite-assignment rule needs this return, because server is unassigned on
			// this path.
			return;
		}
		// The context is set before start() so the running server already holds it.
		server.setContext(new ApplicationServer());
		server.start();
	}

	public void stopServer()
	{
		System.exit(0);
	}
}
