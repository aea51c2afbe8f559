/*
 * Modal, auto-centred login window built on GXWorkpanel. execute stores the caller's two arrays
 * and calls start, whose screen step fills the user and password fields from element 0 of each. Ok
 * writes the typed text back into those same slots before closing. Cancel, Escape and the close
 * box reach cancel through getCancelButton and close without writing, so the arrays keep the
 * values they came with.
 */
package com.genexus.ui;

import com.genexus.ModelContext;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;

/**
 * Asks for a user name and password for a connection: Ok gives back what was typed, Cancel
 * leaves the values as they were.
 */
public class wpasswordprompter extends GXWorkpanel
{
	protected GXPanel panel;
	protected ITextArea user;
	protected ITextArea password;
	protected IGXButton ok;
	protected IGXButton cancel;
	/**
	 * Caller-owned arrays; only index 0 is read and written, so each must be non-null with at
	 * least one element.
	 */
	private String[] userOut, passwordOut;

	public wpasswordprompter(int remoteHandle)
	{
		// Builds a new ModelContext from this class; no caller context is passed in.
		super(remoteHandle, new ModelContext(wpasswordprompter.class));
	}

	/**
	 * The arrays are stored before start because screen, run inside start, reads them to prefill
	 * the fields.
	 */
	public void execute(String[] user, String[] password)
	{
		userOut = user;
		passwordOut = password;
		start();
	}

	protected String getObjectName()
	{
		return "PasswordPrompter";
	}

	protected String getFrmTitle()
	{
		return "Login";
	}

	protected int getFrmWidth()
	{
		return 250;
	}

	protected int getFrmHeight()
	{
		return 110;
	}

	protected boolean isModal()
	{
		return true;
	}

	protected boolean getAutocenter()
	{
		return true;
	}

	protected void screen()
	{
		panel = new GXPanel(this, 0, 0, 250, 110);
		UIFactory.getLabel(panel, "User", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", 0, 8), false, 0, 10, 14, 70, 13);
		UIFactory.getLabel(panel, "Password", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", 0, 8), false, 0, 10, 42, 70, 13);
		user = UIFactory.getTextField(panel, 90, 10, 30, 150, 21, 0);
		// Repeats the bounds given to getTextField: left 90, top 10, 150 by 21.
		panel.setShape(user, 90, 10, 150, 21);
		user.setText(userOut[0]);
		password = UIFactory.getPasswordField(panel, 90, 38, 30, 150, 21, 0);
		panel.setShape(password, 90, 38, 150, 21);
		password.setText(passwordOut[0]);
		ok = UIFactory.getGXButton(panel, "Ok", 90, 75, 71, 23, UIFactory.getFont("MS Sans Serif", 0, 8));
		ok.addActionListener(this);
		cancel = UIFactory.getGXButton(panel, "Cancel", 169, 75, 71, 23, UIFactory.getFont("MS Sans Serif", 0, 8));
		cancel.addActionListener(this);
		// Focus order: user, password, Ok, Cancel.
		focusManager.setControlList(new IFocusableControl[] {user, password, ok, cancel});
	}

	protected void setFocusFirst()
	{
		setFocus(user, true);
	}

	protected void actionEventDispatch(Object source)
	{
		if (ok.isEventSource(source))
		{
			// Both fields are read before cleanup, which disposes the frame that holds them.
			userOut[0] = user.getText();
			passwordOut[0] = password.getText();
			cleanup();
		}
		else if (cancel.isEventSource(source))
			cleanup();
	}

	/**
	 * Returning cancel makes GXWorkpanel run a Cancel press for Escape and for the close box.
	 */
	public IGXButton getCancelButton()
	{
		return cancel;
	}
}
