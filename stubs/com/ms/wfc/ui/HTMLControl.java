// Stand-in for WFC's HTMLControl: an HTML view; it loads nothing, setURL keeps the address.
package com.ms.wfc.ui;

public class HTMLControl extends Control
{
	private String url;

	public void setURL(String url)
	{
		this.url = url;
	}

	public String getURL()
	{
		return url;
	}

	public void addOnDocumentReady(DocumentReadyEventHandler h)
	{
		addHandler("documentReady", h);
	}

	public com.ms.wfc.html.DhDocument getDocument()
	{
		return new com.ms.wfc.html.DhDocument();
	}
}
