package com.genexus.ntservice;

/**
 * A service's status as the service manager reports it: the state (1 stopped, 3 stop pending...).
 */
public class SERVICE_STATUS
{
	/**
	 * Filled in by QueryServiceStatus and ControlService, using the state codes in the class
	 * comment.
	 */
	public int dwCurrentState;
}
