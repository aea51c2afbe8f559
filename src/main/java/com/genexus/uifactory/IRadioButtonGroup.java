/*
 * Marker type for radio button groups; it declares no members.
 */
package com.genexus.uifactory;

public interface IRadioButtonGroup
{
}
