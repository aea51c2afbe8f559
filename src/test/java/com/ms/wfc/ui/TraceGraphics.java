/*
 * Turns each drawing call overridden here into one line in calls, so a test can check what was
 * painted as a list of strings; the colour written is the brush, pen or background colour current
 * at the moment of the call.
 */
package com.ms.wfc.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A Graphics that writes down what is painted on it, with the brush or pen colour, for the tests.
 */
public class TraceGraphics extends Graphics
{
	public final List<String> calls = new ArrayList<String>();

	public TraceGraphics()
	{
		// The cast picks the constructor overload that takes a Font.
		super((Font) null);
	}

	static String color(Brush brush)
	{
		return brush == null ? "-" : Integer.toHexString(brush.color.getRGB());
	}

	static String color(Pen pen)
	{
		return pen == null ? "-" : Integer.toHexString(pen.color.getRGB());
	}

	public void fill(int x, int y, int w, int h)
	{
		calls.add("fill " + x + "," + y + "," + w + "," + h + " " + color(getBrush()));
	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
		calls.add("line " + x1 + "," + y1 + "," + x2 + "," + y2 + " " + color(getPen()));
	}

	public void drawPolygon(Point[] p)
	{
		// Only the first vertex of the polygon is written.
		calls.add("polygon " + p[0].x + "," + p[0].y + " " + color(getBrush()));
	}

	public void drawString(String s, Rectangle r, int flags)
	{
		calls.add("text " + s + " " + r.x + "," + r.y + " " + Integer.toHexString(getBackColor().getRGB()));
	}

	public void drawImage(Image img, Rectangle r, boolean stretch)
	{
		calls.add("image " + r.x + "," + r.y + "," + r.width + "," + r.height + (img == null ? " none" : ""));
	}
}
