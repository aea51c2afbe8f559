// Stand-in for WFC's MouseEventHandler: a delegate to a method (Object sender, MouseEvent e), found by name.
package com.ms.wfc.ui;

public class MouseEventHandler extends com.ms.lang.Delegate
{
	public MouseEventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/MouseEvent;)V");
	}
}
