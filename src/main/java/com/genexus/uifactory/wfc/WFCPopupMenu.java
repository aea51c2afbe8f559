/*
 * Wraps a control's WFC ContextMenu as a PopupMenu, reusing the menu already attached or attaching
 * a new one. The items table maps each WFC MenuItem to its IMenuItem wrapper, so index and name
 * lookups can go from WFC items back to wrappers. Edit controls also get the default items and a
 * popup handler that calls menuShown.
 */
package com.genexus.uifactory.wfc;

import com.genexus.ui.PopupMenu;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.UIFactory;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.MenuItem;

public class WFCPopupMenu extends PopupMenu
{
  com.ms.wfc.ui.ContextMenu menu ;
  /**
   * Keys are WFC MenuItem peers. Menu items added without passing through this class have no
   * entry, so getItem returns null for them and getIndex skips them.
   */
  java.util.Hashtable items = new java.util.Hashtable();
  
  public Object getUIPeer() 
  { 
      return menu ; 
  }
  public IMenuItem getItem(int i)
  {
   MenuItem item = menu.getMenuItem(i);
   return (IMenuItem) items.get(item);
  }
  
  public WFCPopupMenu(IComponent comp)
  {
    super(comp);
    Control control = (Control) comp;
    if (control.getContextMenu() == null)
     control.setContextMenu(new com.ms.wfc.ui.ContextMenu());
    menu = control.getContextMenu();
    if(comp instanceof Edit)
	{
		super.addDefaultItems();
		menu.addOnPopup(new EventHandler(this, "menu_click"));
	}	    
   }
  public IMenuItem add  (IMenuItem item )
  {
   MenuItem wfcItem = (MenuItem) item.getUIPeer();
   items.put(wfcItem, item);
   menu.add(wfcItem);
   return item;
  }
 public void addSeparator()
 {
  MenuItem item = new MenuItem("-");
  menu.add(item);
  // A separator gets its own wrapper, so getItem on its index still returns an IMenuItem.
  items.put(item, UIFactory.getMenuItem("-", "", "", 0, false, true, true, 0));
 }
 public void removeMenuItem(int index)
 {
  // Out-of-range indexes are ignored. A valid item is removed from the map and the menu together
  // so lookups stay consistent.
  if (index>=0 && index<getMenuItemCount())
  {
  try{
   MenuItem item = menu.getMenuItem(index);
   if (item!=null)
   {
    items.remove(item);
    menu.remove(index);
   }  
  }catch (Exception e){}
  }
 }
 
  public int getMenuItemCount()
 {
  return menu.getMenuItemCount();
 }
 public int getIndex(String menuName)
 {
  MenuItem[] menuItems = menu.getMenuItems();
  for (int i=0; i<menuItems.length; i++)
  {
   Object item = items.get(menuItems[i]);
   if (item!=null &&
       ((IMenuItem)item).getName().equals(menuName))
    return i;
  }
  // -1 when no wrapped item has that name; the first match wins on duplicates.
  return -1;
 }
 private void menu_click(Object sender, Event event)
 {
		super.menuShown();	
 }
}
