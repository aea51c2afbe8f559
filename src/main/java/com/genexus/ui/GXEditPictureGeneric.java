package com.genexus.ui;

import com.genexus.uifactory.ITextArea;

/**
 * An edit box that shows its value through a picture.
 */
abstract class GXEditPictureGeneric
{
	protected ITextArea editBox;
	protected String picture;
	protected int gxType;
	protected char[] numericPictureChars = {'9', 'Z'};
	private boolean insertMode;

	GXEditPictureGeneric(ITextArea editBox, String picture, int gxType, boolean insertMode)
	{
		this.editBox = editBox;
		this.picture = picture;
		this.gxType = gxType;
		this.insertMode = insertMode;
	}

	protected void toggleInsertMode()
	{
		insertMode = !insertMode;
	}

	protected boolean getInsertMode()
	{
		return insertMode;
	}

	protected String getText()
	{
		return editBox.getText();
	}
}
