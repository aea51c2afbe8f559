package com.genexus.platform;

/**
 * The functions of the platform the client runs on.
 */
public interface INativeFunctions
{
	void doEvents();
}
