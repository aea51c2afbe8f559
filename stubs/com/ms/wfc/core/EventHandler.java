// Stand-in for WFC's EventHandler: a delegate to a method (Object sender, Event e), found by name.
package com.ms.wfc.core;

public class EventHandler extends com.ms.lang.Delegate
{
	public EventHandler(Object target, String methodName)
	{
		super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/core/Event;)V");
	}
}
