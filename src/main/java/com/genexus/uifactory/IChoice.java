/*
 * Choice component that also draws its value into a grid cell.
 */
package com.genexus.uifactory;

public interface IChoice extends IComponent, ISubfileControl
{
}
