/*
 * Tab control exposing only its native peer; tab pages attach to it.
 */
package com.genexus.uifactory;

public interface ITabControl
{
	Object getUIPeer();
}
