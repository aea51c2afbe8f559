/*
 * Mouse event exposing only the wheel delta of a wheel movement.
 */
package com.genexus.uifactory;

public interface IMouseEvent
{
	int getWheelDelta();
}
