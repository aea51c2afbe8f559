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

	/**
	 * insertMode: whether typing starts in insert mode; the only editor here, the fixed-length
	 * one, always overwrites, so it keeps no mode.
	 */
	GXEditPictureGeneric(ITextArea editBox, String picture, int gxType, boolean insertMode)
	{
		// insertMode is accepted but not stored.
		this.editBox = editBox;
		this.picture = picture;
		this.gxType = gxType;
	}

	/**
	 * The Insert key: nothing to switch in an editor that always overwrites.
	 */
	protected void toggleInsertMode()
	{
	}
}
