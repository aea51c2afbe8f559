// Stand-in for WFC's PaintEventHandler: a delegate to a method (Object sender, PaintEvent e), found by name.
package com.ms.wfc.ui;

public class PaintEventHandler extends com.ms.lang.Delegate
{
	public PaintEventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/PaintEvent;)V");
	}
}
