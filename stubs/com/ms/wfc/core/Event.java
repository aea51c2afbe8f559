// Stand-in for WFC's com.ms.wfc.core.Event: the base of all event data.
package com.ms.wfc.core;

public class Event
{
}
