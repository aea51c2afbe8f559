package com.genexus.ui;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusEvent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;

/**
 * An edit field over a text field of the UI factory; the grid also uses a plain one, on no
 * panel, to draw text cells. A field with a picture is edited through it (GXEditPictureFixed),
 * which also sets the text right when the field gains and loses the focus.
 */
public class GXEdit extends GXComponent implements IFocusListener
{
	private ITextArea field;
	private GXEditPictureFixed pictureEdit;

	public GXEdit(int length, String picture, int type)
	{
		field = UIFactory.getTextField(null, 0, 0, length, 0, 0, 0);
		// With an empty picture, pictureEdit stays null and no focus listener is added, so the
		// focus handlers never run.
		if (picture.length() > 0)
		{
			pictureEdit = new GXEditPictureFixed(field, picture, type);
			// The picture editor reformats the text each time the field gains or loses the focus.
			field.addFocusListener(this);
		}
	}

	public void focusGained(IFocusEvent e)
	{
		pictureEdit.formatOnFocusGained();
	}

	public void focusLost(IFocusEvent e)
	{
		pictureEdit.formatOnFocusLost();
	}

	public IComponent getIComponent()
	{
		return field;
	}

	public void setValue(String value)
	{
		field.setText(value);
	}

	public void setFont(IFont font)
	{
		field.setIFont(font);
	}

	/**
	 * The IME mode is ignored.
	 */
	public void setIMEMode(String mode)
	{
	}
}
