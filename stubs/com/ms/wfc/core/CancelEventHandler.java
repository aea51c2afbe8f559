// Stand-in for WFC's CancelEventHandler: a delegate to a method (Object sender, CancelEvent e), found by name.
package com.ms.wfc.core;

public class CancelEventHandler extends com.ms.lang.Delegate
{
	public CancelEventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/core/CancelEvent;)V");
	}
}
