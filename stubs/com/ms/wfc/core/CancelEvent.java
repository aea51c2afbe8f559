// Stand-in for WFC's CancelEvent: a handler sets cancel to stop the action (a form closing).
package com.ms.wfc.core;

public class CancelEvent extends Event
{
	public boolean cancel;
}
