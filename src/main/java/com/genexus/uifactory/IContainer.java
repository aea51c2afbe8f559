/*
 * Marker type for components that hold others; IPanel extends it.
 */
package com.genexus.uifactory;

public interface IContainer
{
}
