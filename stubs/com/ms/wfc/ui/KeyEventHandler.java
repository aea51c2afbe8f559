// Stand-in for WFC's KeyEventHandler: a delegate to a method (Object sender, KeyEvent e), found by name.
package com.ms.wfc.ui;

public class KeyEventHandler extends com.ms.lang.Delegate
{
	public KeyEventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/KeyEvent;)V");
	}
}
