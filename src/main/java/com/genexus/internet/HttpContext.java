package com.genexus.internet;

/**
 * The context of a web request.
 */
public class HttpContext
{
}
