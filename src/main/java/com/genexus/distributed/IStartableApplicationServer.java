package com.genexus.distributed;

import com.genexus.IApplicationServerContext;

/**
 * An application server transport as the launcher runs it: setContext, then start.
 */
public interface IStartableApplicationServer
{
	void setContext(IApplicationServerContext context);
	/**
	 * Runs after setContext, so the context is in place before serving begins.
	 */
	void start() throws Exception;
	void stop();
}
