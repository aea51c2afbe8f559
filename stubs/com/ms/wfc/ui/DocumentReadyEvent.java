// Stand-in for WFC's DocumentReadyEvent.
package com.ms.wfc.ui;

public class DocumentReadyEvent extends com.ms.wfc.core.Event
{
}
