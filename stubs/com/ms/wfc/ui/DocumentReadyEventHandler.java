// Stand-in for WFC's DocumentReadyEventHandler: a delegate to a method (Object sender, DocumentReadyEvent e), found by name.
package com.ms.wfc.ui;

public class DocumentReadyEventHandler extends com.ms.lang.Delegate
{
	public DocumentReadyEventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/DocumentReadyEvent;)V");
	}
}
