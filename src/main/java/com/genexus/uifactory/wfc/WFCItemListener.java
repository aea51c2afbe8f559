/*
 * Passes one WFC selection or check-state event on to every registered IItemListener. Each
 * constructor binds one control. The first addListener attaches a single handler to that control;
 * later calls only add to the list.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IItemListener;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.TabControl;

import java.util.Enumeration;
import java.util.Vector;

public class WFCItemListener
{
    private Vector list;
    private CheckBox checkBox;
    private WFCList listBox;
    private WFCChoice comboBox;
    private TabControl tabControl;
    private boolean itemHandlerAdded;

    /**
     * Chooses the control in the order check box, list box, tab control, and falls back to the
     * combo box. The handler names itemStateChanged by string, so renaming that method breaks the
     * binding.
     */
    public void addListener(IItemListener listener)
    {
        list.addElement(listener);
        if (!itemHandlerAdded)
        {
            itemHandlerAdded = true;
            if (checkBox != null)
                checkBox.addOnCheckStateChanged(new EventHandler(this, "itemStateChanged"));
            else if( listBox != null )
                listBox.addOnSelectedIndexChanged(new EventHandler(this, "itemStateChanged"));
            else if( tabControl != null )
                tabControl.addOnSelectedIndexChanged(new EventHandler(this, "itemStateChanged"));
            else
                comboBox.addOnSelectedIndexChanged(new EventHandler(this, "itemStateChanged"));
        }
    }

    public WFCItemListener(WFCChoice combo )
    {
        list = new Vector();
        comboBox = combo;
    }

    public WFCItemListener( TabControl tabControl )
    {
        list = new Vector();
        this.tabControl = tabControl;
    }

    public WFCItemListener(CheckBox checkBox)
    {
        list = new Vector();
        this.checkBox = checkBox;
    }

    public WFCItemListener(WFCList list )
    {
        this.list = new Vector();
        listBox = list;
    }

    /**
     * Events raised while the combo box or list box reports a selecting state are dropped.
     * Otherwise each listener gets its own WFCItemEvent carrying the sender and the WFC event.
     */
    private void itemStateChanged(Object sender, Event event)
    {
        if (comboBox != null && comboBox.isSelectingState())
            return;

        if (listBox != null && listBox.isSelectingState() )
            return;

        for (Enumeration e = list.elements(); e.hasMoreElements();)
        {
            IItemListener l = (IItemListener)e.nextElement();
            l.itemStateChanged(new WFCItemEvent(sender, event));
        }
    }

    /**
     * The handler stays attached even when the list becomes empty.
     */
    public void removeListener(IItemListener listener)
    {
        list.removeElement(listener);
    }

}
