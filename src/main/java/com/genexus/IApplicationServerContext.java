package com.genexus;

/**
 * What runs an application server: the server's stop() hands over to stopServer().
 */
public interface IApplicationServerContext
{
	/**
	 * ApplicationServer's version exits the process, so only shutdown hooks run after it.
	 */
	void stopServer();
}
