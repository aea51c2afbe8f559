package com.genexus;

/**
 * The client's context: its preferences.
 */
public class ClientContext
{
	/**
	 * One preferences object per client; its getters read the settings again on each call.
	 */
	private ClientPreferences preferences = new ClientPreferences();

	public ClientPreferences getClientPreferences()
	{
		return preferences;
	}
}
