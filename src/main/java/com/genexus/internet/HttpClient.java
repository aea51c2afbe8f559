package com.genexus.internet;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * HTTP access of the client.
 */
public class HttpClient
{
	/**
	 * The body of a GET on the URL.
	 */
	public static InputStream getInputStream(String url) throws IOException
	{
		// The caller must close the returned stream. A malformed url throws MalformedURLException,
		// which is an IOException.
		return new URL(url).openStream();
	}
}
