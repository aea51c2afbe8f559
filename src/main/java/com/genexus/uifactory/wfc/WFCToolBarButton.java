package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.IToolBarButton;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;

/**
 * A toolbar button: a WFC Button on the toolbar showing the label, named by its id. A click goes
 * to its action listener, as a menu item's does.
 */
public class WFCToolBarButton implements IMenuItem, IToolBarButton
{
	private Button button = new Button();
	private String name;
	/**
	 * Only one listener is held; adding another replaces the first.
	 */
	private IActionListener actionListener;

	WFCToolBarButton(String name, String label, boolean enabled)
	{
		this.name = name;
		button.setText(label);
		button.setEnabled(enabled);
		// The handler reaches click by its name, so renaming that method stops clicks arriving.
		button.addOnClick(new EventHandler(this, "click"));
	}

	public Object getUIPeer()
	{
		return button;
	}

	public String getName()
	{
		return name;
	}

	public void addActionListener(IActionListener listener)
	{
		actionListener = listener;
	}

	private void click(Object sender, Event e)
	{
		// With no listener set, a click is ignored.
		if (actionListener != null)
			actionListener.actionPerformed(new WFCActionEvent(this, 0, name));
	}
}
