// Stand-in for WFC's EraseBackgroundEvent.
package com.ms.wfc.ui;

public class EraseBackgroundEvent extends com.ms.wfc.core.Event
{
}
