package com.genexus;

/**
 * The client's preferences, from the settings file: whether windows are MDI children
 * (client.mdiForms) and whether an empty date is shown blank (client.blankEmptyDate), true or
 * false, and what moves to the next field (client.fieldExit: 0 nothing, 1 Enter, 2 the keypad '+',
 * 3 filling a field).
 */
public class ClientPreferences
{
	public boolean getMDI_FORMS()
	{
		// Anything but "true", in any case, reads as false, as Boolean.valueOf does.
		return Boolean.valueOf(Application.getSettings().getProperty("client.mdiForms", "false").trim()).booleanValue();
	}

	public boolean getBLANK_EMPTY_DATE()
	{
		return Boolean.valueOf(Application.getSettings().getProperty("client.blankEmptyDate", "false").trim()).booleanValue();
	}

	public int getFIELD_EXIT()
	{
		// A value that is not a whole number throws NumberFormatException on every call.
		return Integer.parseInt(Application.getSettings().getProperty("client.fieldExit", "0").trim());
	}
}
