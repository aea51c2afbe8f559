package com.genexus;

/**
 * The client's preferences, with their defaults: windows are not MDI children, an empty date is
 * not shown blank, and filling a field does not move to the next one (field exit 0).
 */
public class ClientPreferences
{
	public boolean getMDI_FORMS()
	{
		return false;
	}

	public boolean getBLANK_EMPTY_DATE()
	{
		return false;
	}

	public int getFIELD_EXIT()
	{
		return 0;
	}
}
