/*
 * Marker type for radio buttons; it declares no members.
 */
package com.genexus.uifactory;

public interface IRadioButton
{
}
