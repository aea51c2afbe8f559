// Stand-in for WFC's KeyPressEventHandler: a delegate to a method (Object sender, KeyPressEvent e), found by name.
package com.ms.wfc.ui;

public class KeyPressEventHandler extends com.ms.lang.Delegate
{
	public KeyPressEventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/KeyPressEvent;)V");
	}
}
