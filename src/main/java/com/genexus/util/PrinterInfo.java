package com.genexus.util;

/**
 * A printer: its name, its driver and the port it is on.
 */
public class PrinterInfo
{
	/**
	 * Fields are final, so a PrinterInfo never changes after construction.
	 */
	public final String name;
	public final String driver;
	public final String port;

	public PrinterInfo(String name, String driver, String port)
	{
		this.name = name;
		this.driver = driver;
		this.port = port;
	}
}
