/*
 * Marker type for the grid that getSubfile builds; it has no members.
 */
package com.genexus.uifactory;

public interface ISubfile
{
}
