/*
 * Editable text control returned for both single-line fields and multi-line areas. It offers text
 * get and set, caret and selection queries, cut, copy, paste, delete and select-all actions, and
 * registration of focus and key listeners. wpasswordprompter fills it with setText and reads it
 * back with getText.
 */
package com.genexus.uifactory;

import com.genexus.ui.IFocusableControl;

public interface ITextArea extends IComponent, IFocusableControl, ISubfileControl
{
	void addFocusListener(IFocusListener listener);

	void setAlignment(int align);

	void addKeyListener(IKeyListener listener);

	void doCut();

	void doCopy();

	void doPaste();

	void doDelete();

	void doSelectAll();

	void setText(String text);

	String getText();

	void removeKeyListener(IKeyListener listener);

	int getCaretPosition();

	void setCaretPosition(int pos);

	int getSelectionStart();

	int getSelectionEnd();

	String getSelectedText();

	void selectAllLeft();
}
