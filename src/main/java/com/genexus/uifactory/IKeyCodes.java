/*
 * Classifies key codes by meaning; GXWorkpanel uses isEscape to press a window's cancel button.
 */
package com.genexus.uifactory;

public interface IKeyCodes
{
	int getAdd();

	boolean isBackSpace(int keyCode);

	boolean isDelete(int keyCode);

	boolean isEnter(int keyCode);

	boolean isEscape(int keyCode);

	boolean isInsert(int keyCode);

	boolean isSpecialKey(int keyCode);
}
