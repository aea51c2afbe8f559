/*
 * Supplies the toolkit's light gray and black as integer colour values.
 */
package com.genexus.uifactory;

public interface IColorConstants
{
	int getLightGray();

	int getBlack();
}
