// Stand-in for WFC's DrawItemEventHandler: a delegate to a method (Object sender, DrawItemEvent e), found by name.
package com.ms.wfc.ui;

public class DrawItemEventHandler extends com.ms.lang.Delegate
{
	public DrawItemEventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/DrawItemEvent;)V");
	}
}
