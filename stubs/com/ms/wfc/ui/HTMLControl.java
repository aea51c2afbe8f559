// Stand-in for WFC's HTMLControl: an HTML view. Setting its URL loads at once a document that
// shows the picture at that address (one image element) and raises documentReady.
package com.ms.wfc.ui;

public class HTMLControl extends Control
{
	private String url;
	private com.ms.wfc.html.DhDocument document;

	public void setURL(String url)
	{
		// In WFC, documentReady follows an asynchronous load.
		this.url = url;
		document = new com.ms.wfc.html.DhDocument(new com.ms.wfc.html.DhImage());
		raise("documentReady", new DocumentReadyEvent());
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
		return document;
	}
}
