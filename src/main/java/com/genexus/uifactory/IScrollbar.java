/*
 * Marker type returned by the factory's getScrollbar; it has no members.
 */
package com.genexus.uifactory;

public interface IScrollbar
{
}
