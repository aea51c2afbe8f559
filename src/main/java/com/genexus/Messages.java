package com.genexus;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The runtime's message texts, read from the com.genexus.messages resource bundle. A key with no
 * text is returned as it is.
 */
public class Messages
{
	private ResourceBundle bundle;

	public Messages(String bundleName)
	{
		// A missing bundle throws MissingResourceException here, not later in getMessage.
		bundle = ResourceBundle.getBundle(bundleName);
	}

	public String getMessage(String key)
	{
		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	public String getMessage(String key, Object[] args)
	{
		// A key with no text becomes the pattern itself, so its braces and single quotes are read
		// as MessageFormat syntax.
		return MessageFormat.format(getMessage(key), args);
	}
}
