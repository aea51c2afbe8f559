/*
 * Marker type for context menu listeners, with no declared methods.
 */
package com.genexus.uifactory;

public interface IContextMenuListener
{
}
