package com.genexus.uifactory;

/**
 * GXWorkpanel answers windowClosing by pressing its cancel button or, without one, by calling
 * cleanup().
 */
public interface IWindowListener
{
	void windowClosing();
}
