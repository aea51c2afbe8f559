/*
 * Wraps a WFC MenuItem as an IMenu. GX enabled, checked and visible values map to booleans, where
 * 0 means false and any other int means true, and are reported back as 1 or 0. Clicks reach the
 * stored IActionListener through menu_click.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuItem;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.MenuItem;

public class WFCMenu implements IMenu
{

	public Object getUIPeer()
	{
		return menu;
	}

	public String getCaption ()
	{
		return menu.getText();
	}

	public void setCaption (String caption)
	{
		menu.setText(caption);
	}

	public byte getGXEnabled ()
	{
		return (byte) ((menu.getEnabled() ? 1 : 0));
	}

	public void setGXEnabled (int i)
	{
		menu.setEnabled((i == 0 ) ? false : true);
	}
	
	public WFCMenu (String caption, String name, String imageName, int menuShortcut, boolean isCheck, boolean enabled, boolean visible, int shortCommand)
	{
		this.name = name;
		menu = new MenuItem();
		setText(caption);
		if (isCheck)
		{
			// A check item starts checked and flips its state on every click.
			menu.setChecked(true);
			menu.addOnClick(new EventHandler(this, "checkmenu_click"));
		}
		if (shortCommand != 0)
		{
			// The shortcut is the two values ORed together, and is set only when shortCommand is
			// non-zero.
			menu.setShortcut(menuShortcut | shortCommand);
			menu.setShowShortcut(true);
		}
		menu.setEnabled(enabled);
		menu.addOnClick(new EventHandler(this, "menu_click"));
		// menu_click is already on the click event, so for menus built here addActionListener only
		// stores the listener.
		hasActionListener = true;
	}
	
	public IMenuItem add(IMenuItem menuItem)
	{
		menu.add((MenuItem) menuItem.getUIPeer());
		return menuItem;	
	}
	
	public void addSeparator()
	{
		// A "-" caption makes a separator item.
		menu.add(new MenuItem("-"));
	}
	
	public byte getGXChecked()
	{
		return (byte) ((menu.getChecked() ? 1 : 0));
	}

	public void setGXChecked(int i)
	{
		menu.setChecked((i == 0 ) ? false : true);
	}
	
	public void removeMenuItem(int index) 
	{
		try 
		{
			// Any exception from the removal is caught and ignored.
			menu.remove(index);
		}catch (Exception ex)
		{
	}
	}

	public void setVisible(boolean visible)
	{
		menu.setVisible(visible);
	}
	public boolean getVisible()
	{
		return menu.getVisible();
	}
	public WFCMenu (String caption, String name, String shortCut, int menuShortcut, boolean enabled)
	{
		this.name = name;
		menu = new MenuItem();
		menu.setText(caption);
		menu.setEnabled(enabled);
	}
	
	public int getMenuItemCount()
	{
		return menu.getMenuItemCount();
		
	}

	public byte getGXVisible ()
	{
		return (byte) ((menu.getVisible() ? 1 : 0));
	}

	public void setGXVisible (int i)
	{
		menu.setVisible((i == 0 ) ? false : true);
	}

	
	public void addActionListener(IActionListener l)
	{
		this.actionListener = l;
		// The handler is attached once, to the popup event, and only for menus that have none yet;
		// each call replaces the stored listener.
		if (!hasActionListener){
			hasActionListener = true;
			menu.addOnPopup(new EventHandler(this, "menu_click"));
		}
	}
	public String getName()
	{
		return name;
	}
	
	private void checkmenu_click(Object sender, Event e)
	{
		menu.setChecked(!menu.getChecked());
	}
	
	private void menu_click(Object sender, Event e)
	{
		// Fires with id 0 and the menu's name as the command.
		actionListener.actionPerformed(new WFCActionEvent(this,0,name));
	}
	public String getText() {
		return menu.getText();
	}
	
	public void setText(String text)
	{
		menu.setText(text);
	}
	
	
	MenuItem menu;
	String name;

	IActionListener actionListener;
	boolean hasActionListener = false ;
	
}
