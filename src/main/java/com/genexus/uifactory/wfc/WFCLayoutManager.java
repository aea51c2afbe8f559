/*
 * Places components in a WFC container by setting their left, top, width and height directly.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IContainer;
import com.genexus.uifactory.ILayoutManager;
import com.ms.wfc.ui.Control;

/**
 * Positions children using absolute coordinates. The stored gaps are not used by setShape.
 */
public class WFCLayoutManager implements ILayoutManager
{
    IContainer container;
    int hgap,vgap;

    public WFCLayoutManager(IContainer container, int hgap, int vgap)
    {
        this.container = container;
        this.hgap = hgap;
        this.vgap = vgap;
    }

    public void setShape(IComponent c, int x, int y, int w, int h)
    {
        // A lightweight component is moved as itself; any other component is moved through its UI
        // peer, which must be a Control.
        if( c instanceof WFCLightweightComponent )
        {
            ((WFCLightweightComponent)c).setLeft(x);
            ((WFCLightweightComponent)c).setTop(y);
            ((WFCLightweightComponent)c).setWidth(w);
            ((WFCLightweightComponent)c).setHeight(h);
        }
        else
        {
            ((Control)c.getUIPeer()).setLeft(x);
            ((Control)c.getUIPeer()).setTop(y);
            ((Control)c.getUIPeer()).setWidth(w);
            ((Control)c.getUIPeer()).setHeight(h);
        }
    }

    public void removeAllComponents()
    {
        // The container object itself is cast to Control, whereas setShape goes through each
        // component's peer.
        Control controls[] = ((Control)container).getControls();
        for(int i=0; i<controls.length; i++)
        {
            ((Control)container).remove(controls[i]);
        }
    }
}
