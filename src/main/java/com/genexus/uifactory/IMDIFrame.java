/*
 * Marker type returned by the factory's getMDIFrame; it has no members.
 */
package com.genexus.uifactory;

public interface IMDIFrame
{
}
