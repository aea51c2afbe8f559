/*
 * Font with native peer, name, size, and style flags returned as bytes.
 */
package com.genexus.uifactory;

public interface IFont
{
	Object getUIPeer();

	String getName();

	byte getGXBold();

	byte getGXItalic();

	byte getGXUnderline();

	byte getGXStrikethru();

	int getGXSize();
}
