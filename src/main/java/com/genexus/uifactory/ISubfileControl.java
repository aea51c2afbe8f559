/*
 * Control that paints its current value into a given rectangle.
 */
package com.genexus.uifactory;

public interface ISubfileControl
{
	void drawValue(IGraphics g, int x, int y, int width, int height);
}
