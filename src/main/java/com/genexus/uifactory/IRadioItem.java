/*
 * Marker type for radio items; it declares no members.
 */
package com.genexus.uifactory;

public interface IRadioItem
{
}
