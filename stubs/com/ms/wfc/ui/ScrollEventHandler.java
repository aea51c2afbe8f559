// Stand-in for WFC's ScrollEventHandler: a delegate to a method (Object sender, ScrollEvent e), found by name.
package com.ms.wfc.ui;

public class ScrollEventHandler extends com.ms.lang.Delegate
{
	public ScrollEventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/ScrollEvent;)V");
	}
}
