/*
 * Scrolls the panel's client area over a larger view whose extent is either set by setViewSize or,
 * in auto scroll mode, measured from the child controls plus a margin. Each layout pass runs
 * showScrollBars, which measures the extent, picks the window scroll bars needed and clamps the
 * offset. doScroll moves the painted area and child windows, and setScrollInfo passes the range
 * and position to the bars. Scroll bar messages come in through wndProc and go back through the
 * same two methods. getCreateParams turns the two visibility flags into window styles, and onPaint
 * can draw through an off-screen bitmap.
 */
package com.genexus.uifactory.wfc;

import com.ms.dll.DllLib;
import com.ms.wfc.app.Message;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.CreateParams;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.win32.Util;
import com.ms.wfc.win32.Windows;
import com.ms.win32.SCROLLINFO;

public class ScrollPanel extends Panel
{
    /**
     * Mode values are tested as bits against AUTO_SCROLL (2). So ZOOM_FIT (3, binary 11) and
     * ZOOM_FIT_ANISOTROPIC (6, binary 110) also take the auto scroll paths, while SCROLL,
     * ZOOM_FIT_HORIZONTAL and ZOOM_FIT_VERTICAL do not.
     */
    public static final int NONE = 0;
    public static final int SCROLL = 1;
    public static final int AUTO_SCROLL = 2;
    public static final int ZOOM_FIT = 3;
    public static final int ZOOM_FIT_HORIZONTAL = 4;
    public static final int ZOOM_FIT_VERTICAL = 5;
    public static final int ZOOM_FIT_ANISOTROPIC = 6;

    private Bitmap buffer;
    /**
     * Scrollable extent in pixels; showScrollBars resets it to the client size on each pass and
     * enlarges it on axes that get a bar.
     */
    private Point viewDimension = new Point(0, 0);
    /**
     * Offset of the content, kept by doScroll between client minus view and zero; a scroll bar
     * position is its negation.
     */
    private Point scrollOffset = new Point(0, 0);
    private int mode = 0;
    private boolean doubleBuffered;
    /**
     * Fixed extent used outside auto scroll mode; null until set, and a zero on an axis asks for
     * no bar there.
     */
    private Point viewSize;
    /**
     * Space kept around the children in auto scroll mode; scrollIntoView also leaves it between a
     * control and the client edge.
     */
    private Point margin = new Point(0, 0);
    /**
     * getCreateParams copies this flag and the vertical one into the window style.
     */
    private boolean isHScrollBarVisible;
    private boolean isVScrollBarVisible;

    public boolean isVScrollVisible()
    {
        return isVScrollBarVisible;
    }

    public void setViewSize(Point vsize)
    {
        if (vsize == null)
            setViewSize(0, 0);
        else
            setViewSize(vsize.x, vsize.y);
    }

    /**
     * Only a real change is stored; before the window exists the value waits for the first layout
     * pass, afterwards the bars are recomputed at once.
     */
    public void setViewSize(int horiz, int verti)
    {
        boolean changed = false;
        if (viewSize == null)
            changed = true;
        else
            if (horiz != viewSize.x || verti != viewSize.y)
                changed = true;
        if (changed)
        {
            viewSize = new Point(horiz, verti);
	    if (this.getCreated())
     	    {
                showScrollBars();
	    }

        }
    }

    public Point getViewSize()
    {
        return viewSize;
    }

    /**
     * Bounds are read in client coordinates, which already include the offset, so ctlRect.x -
     * scrollOffset.x is the control's place in the content.
     */
    public void scrollIntoView(Control control)
    {
        if ((mode & AUTO_SCROLL) == 0)
            return;
        if ((isHScrollBarVisible || isVScrollBarVisible) && control != null)
        {
            Rectangle ctlRect = control.getBounds();
            Rectangle clientRect = this.getClientRect();

            int scrollLefTMov = scrollOffset.x, scrollTopMov = scrollOffset.y;

            // Example with margin 10, client width 300 and offset -100: a control at x 250 width
            // 80 ends at 340, so the offset becomes 300 - (250 + 80 + 10 + 100) = -140, moving it
            // to x 210. A control at x -50 instead gives -100 + 10 + 50 = -40, moving it to x 10.
            if (ctlRect.x < margin.x)
                scrollLefTMov = scrollOffset.x + margin.x - ctlRect.x;
            else
                if ((ctlRect.x + ctlRect.width + margin.x) > clientRect.width)
                {
                    // Scroll back
                    scrollLefTMov = clientRect.width - (ctlRect.x + ctlRect.width + margin.x - scrollOffset.x);
                    // If we don't have enought space for the whole scroll, let's leave margin space at the left
                    if ((scrollLefTMov + ctlRect.x - scrollOffset.x) < margin.x)
                        scrollLefTMov = scrollOffset.x + margin.x - ctlRect.x;
                }
            if (ctlRect.y < margin.y)
                scrollTopMov = scrollOffset.y + margin.y - ctlRect.y;
            else
                if ((ctlRect.y + ctlRect.height + margin.y) > clientRect.height)
                {
                    // Scroll back
                    scrollTopMov = clientRect.height - (ctlRect.y + ctlRect.height + margin.y - scrollOffset.y);
                    // If we don't have enought space for the whole scroll, let's leave margin space at the top
                    if ((scrollTopMov + ctlRect.y - scrollOffset.y) < margin.y)
                        scrollTopMov = scrollOffset.y + margin.y - ctlRect.y;
                }
            // doScroll clamps the wanted offsets to the scrollable range, and setScrollInfo then
            // moves the thumbs to match.
            doScroll(scrollLefTMov, scrollTopMov);
            setScrollInfo();
        }
    }

    /**
     * updateStyles, called from updateScrollBars, reads the style from here again, which is how
     * the window scroll bars are added or removed after creation.
     */
    protected CreateParams getCreateParams()
    {
        CreateParams createParams = super.getCreateParams();
            if (!isHScrollBarVisible)
                createParams.style &= ~Windows.WS_HSCROLL;
            else
                createParams.style |= Windows.WS_HSCROLL;
            
            if (!isVScrollBarVisible)
                createParams.style &= ~Windows.WS_VSCROLL;
            else
                createParams.style |= Windows.WS_VSCROLL;

        return createParams;
    }

    protected void onLayout(LayoutEvent layoutEvent)
    {
        // Incremental layout before showing the scrollbars to mantain scroll offset
        if (layoutEvent.affectedControl != null && (mode & AUTO_SCROLL) != 0 )
        {
            super.onLayout(layoutEvent);
        }
        
        // Every pass re-measures the extent and bars before the base layout runs, so the children
        // are placed in the client area left once the bars take their room.
        showScrollBars();
        setScrollInfo();
        super.onLayout(layoutEvent);
    }    

    /**
     * The back buffer is sized to the client area, so a new one is needed on every resize; with
     * double buffering off none is kept, and onPaint makes one when it is turned on again.
     */
    protected void onResize(Event event)
    {
        super.onResize(event);
        if (getCreated())
        {
            if (buffer != null)
                buffer.dispose();
            buffer = null;
            createBuffer();
            invalidate();
        }
    }

    public void setMargin(Point pmargin)
    {
        if (pmargin == null)
            setMargin(0, 0);
        else
            setMargin(pmargin.x, pmargin.y);
    }

    public void setMargin(int horiz, int verti)
    {
        if (horiz != margin.x || verti != margin.y)
        {
            margin.x = horiz; margin.y = verti;
            // The margin changes the extent in auto scroll mode, where it can also show or hide a
            // scroll bar, so there a new layout is needed.
            if ((mode & AUTO_SCROLL) != 0)
		{
                    performLayout();
		}
        }
    }

    public Point getMargin()
    {
        if (margin == null)
            margin = new Point(0, 0);
        // Returns a copy, so changing the result leaves the margin as it is; setMargin is the way
        // to change it.
        return new Point(margin);
    }

    /**
     * Acts only when the wanted visibility pair differs from the current one. An axis losing its
     * bar is scrolled back to zero first, so no content stays shifted out of reach, and
     * updateStyles then rebuilds the window style. Returns whether anything changed, which callers
     * use to ask for another layout.
     */
    private boolean updateScrollBars(final boolean newScrollStateH, final boolean newScrollStateV)
    {
        boolean changed = false;

        if (newScrollStateH != isHScrollBarVisible || newScrollStateV != isVScrollBarVisible)
        {
            changed = true;
            int horiz = this.scrollOffset.x, verti = this.scrollOffset.y;
            if (!newScrollStateH)
                horiz = 0;
            if (!newScrollStateV)
                verti = 0;
            doScroll(horiz, verti);
            isHScrollBarVisible = newScrollStateH;
            isVScrollBarVisible = newScrollStateV;
            updateStyles();
        }
        return changed;
    }

    private void createBuffer()
    {
        if (doubleBuffered)
        {
            Rectangle r = getClientRect();
            buffer = new Bitmap(r.width, r.height);
        }
    }

    public ScrollPanel()
    {
        setMode(NONE);
    }

    /**
     * Any int is stored as given; the layout it starts recomputes the bars for the new mode.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
        performLayout();
    }

    public int getMode()
    {
        return mode;
    }

    /**
     * Keeps a positive position xpos, the negated offset, and moves it by 100 for a page or 5 for
     * a line, clamped to 0 and to maxScroll, the view width minus the client width. Example: view
     * 500, client 300, position 180; page down gives 200, since 180 is at least 200 - 100.
     */
    private void handleHorizontalScroll(Message message)
    {
        // A zero lParam means the message comes from the window's own scroll bar; messages from
        // scroll bar controls go to the base handler.
        if (message.lParam == 0)
        {
            Rectangle r = getClientRect();
            int xpos = -scrollOffset.x;
            int maxScroll = -(r.width - viewDimension.x);
            switch (Util.LOWORD(message.wParam))
            {
                case Windows.SB_PAGEUP:
                    xpos = xpos <= 100 ? 0 : xpos - 100;
                    break;

                case Windows.SB_PAGEDOWN:
                    xpos = xpos >= maxScroll - 100 ? maxScroll : xpos + 100;
                    break;

                case Windows.SB_LINEUP:
                    xpos = xpos <= 5 ? 0 : xpos - 5;
                    break;

                case Windows.SB_LINEDOWN:
                    xpos = xpos >= maxScroll - 5 ? maxScroll : xpos + 5;
                    break;

                case Windows.SB_THUMBPOSITION:
                case Windows.SB_THUMBTRACK:
                    // HIWORD carries the 16-bit thumb position, in the same positive units as
                    // xpos.
                    xpos = Util.HIWORD(message.wParam);
                    break;
            }
            // The position is negated back into an offset, doScroll clamps it again, and
            // setScrollInfo puts the thumb where the content really is.
            doScroll(-xpos, scrollOffset.y);
            setScrollInfo();
        }
        else
        {
            super.wndProc(message);
        }
    }

    /**
     * Nothing happens before the handle exists. With a fixed page of 100, the highest thumb
     * position Windows allows, nMax - nPage + 1, is about the scrollable excess: view 500 and
     * client 300 give nMax 300 and a top position of 201, which doScroll clamps to offset -200.
     */
    private void setScrollInfo()
    {
        if (!getHandleCreated())
            return;
        if (isHScrollBarVisible)
        {
            SCROLLINFO sif = new SCROLLINFO();
            sif.cbSize = com.ms.dll.DllLib.sizeOf(SCROLLINFO.class);
            sif.fMask = Windows.SIF_RANGE | Windows.SIF_PAGE | Windows.SIF_POS;
            sif.nMin = 0;
            sif.nMax = viewDimension.x + 100 - getClientRect().width;
            sif.nPos = -scrollOffset.x;
            sif.nPage = 100;
            Windows.SetScrollInfo(getHandle(), Windows.SB_HORZ, sif, true);
        }
        if (isVScrollBarVisible)
        {
            SCROLLINFO sif = new SCROLLINFO();
            sif.cbSize = com.ms.dll.DllLib.sizeOf(SCROLLINFO.class);
            sif.fMask = Windows.SIF_RANGE | Windows.SIF_PAGE | Windows.SIF_POS;
            sif.nMin = 0;
            sif.nMax = viewDimension.y + 100 - getClientRect().height;
            sif.nPos = -scrollOffset.y;
            sif.nPage = 100;
            Windows.SetScrollInfo(getHandle(), Windows.SB_VERT, sif, true);
        }
    }

    /**
     * Only the two scroll bar messages are taken over; everything else goes to the base window
     * procedure.
     */
    protected void wndProc(Message message)
    {
        switch (message.msg)
        {
            case Windows.WM_HSCROLL:
                handleHorizontalScroll(message);
                break;

            case Windows.WM_VSCROLL:
                handleVerticalScroll(message);
                break;

            default:
                super.wndProc(message);
                break;
        }
    }

    /**
     * Returns the live Point, not a copy, so changing it alters the panel's state without
     * scrolling anything.
     */
    public Point getScrollOffset()
    {
        return scrollOffset;
    }

    /**
     * Starts from scratch: any shown bars are hidden and the offset is set to zero, the client
     * rectangle is measured without bars, and the extent comes from viewSize or, in auto scroll
     * mode, from the children.
     */
    private void showScrollBars()
    {
        boolean changed = false;
        int width = 0, height = 0;
        boolean useHScroll = false,
                useVScroll = false;

        if (isHScrollBarVisible || isVScrollBarVisible)
            changed = updateScrollBars(false, false);

        Rectangle clientRect = this.getClientRect();

        viewDimension.x = clientRect.width;
        viewDimension.y = clientRect.height;

        scrollOffset.y = 0;
        scrollOffset.x = 0;


        // Outside auto scroll the extent is viewSize, and each nonzero axis asks for a bar.
        if ((mode & AUTO_SCROLL) == 0) // Scroll
        {
            if (viewSize != null)
            {
                width = viewSize.x;
                height = viewSize.y;
                if (width != 0)
                    useHScroll = true;
                if (height != 0)
                    useVScroll = true;
            }

        }
        else // AutoScroll
        {
            if (getControlCount() != 0)
            {
                // Controls with dock value 4 add their width, and those with dock value 2 their
                // height, to the start offset. Scrollable controls are then measured as if placed
                // after them.
                int initialScrollOffsetX = margin.x, initialScrollOffsetY = margin.y;
                for (int i = 0; i < getControlCount(); i++)// first loop, to sum docked offset.
                {
                    Control control = getControl(i);
                    if (control != null)
                    {
                        switch (control.getDock())
                        {
                            case 4:
                                initialScrollOffsetX += control.getSize().x;
                                break;
                            case 2:
                                initialScrollOffsetY += control.getSize().y;
                                break;
                        }
                    }
                }



                for (int i = 0; i < this.getControlCount(); i++)// other loop
                {
                    boolean canscrollx = true, cansrolly = true;

                    Control control = getControl(i);
                    if (control != null)
                    {
                        // A control counts toward the width only if its dock is none of 1, 2, 4 or
                        // 5, anchor bit 8 is clear and bit 4 is set. It counts toward the height
                        // only if its dock is none of 2, 3, 4 or 5, bit 2 is clear and bit 1 is
                        // set.
                        switch (control.getDock())
                        {
                            case 1:
                                canscrollx = false;
                                break;
                            case 2:
                            case 4:
                            case 5:
                                canscrollx = false;
                                cansrolly = false;
                                break;
                            case 3:
                                cansrolly = false;
                                break;
                        }

                        // the anchor flags decide whether the control grows with the view
                        if ((control.getAnchor() & 8) != 0)
                        {
                            canscrollx = false;
                        }
                        if ((control.getAnchor() & 4) == 0)
                        {
                            canscrollx = false;
                        }
                        if ((control.getAnchor() & 2) != 0)
                        {
                            cansrolly = false;
                        }
                        if ((control.getAnchor() & 1) == 0)
                        {
                            cansrolly = false;
                        }

                        // The extent becomes the largest right and bottom edge among the counted
                        // controls, each shifted by the docked start offset.
                        Rectangle ctlRect = control.getBounds();
                        ctlRect.x += initialScrollOffsetX;
                        ctlRect.y += initialScrollOffsetY;
                        ctlRect.x -= scrollOffset.x;
                        ctlRect.y -= scrollOffset.y;
                        // Resolve ctlRect.x + ctlRect.width
                        if (ctlRect.x + ctlRect.width > width && canscrollx)
                        {
                            useHScroll = true;
                            width = (ctlRect.x + ctlRect.width);
                        }
                        // Resolve ctlRect.y + ctlRect.height
                        if (ctlRect.y + ctlRect.height > height && cansrolly)
                        {
                            useVScroll = true;
                            height = (ctlRect.y + ctlRect.height);
                        }
                    }
                }
            }
        }
        // A bar is needed only where the extent exceeds the client size, and it takes room from
        // the other axis, which can make the other bar needed too. Example: client 300 by 200,
        // extent 350 by 190 and a horizontal bar, say, 17 high leave a height of 183, below 190,
        // so the vertical bar is added.
        if (width != 0 || height != 0)
        {
            Rectangle offScrolltempClientR = new Rectangle(clientRect);
            //Add the width and height occupied by scrollbars to already know the real client space.
            if (isHScrollBarVisible)
                clientRect.height += SystemInformation.getHorizScrollBarHeight();
            if (isVScrollBarVisible)
                clientRect.width += SystemInformation.getVertScrollBarWidth();

            if (width <= clientRect.width)
                useHScroll = false;
            if (height <= clientRect.height)
                useVScroll = false;
            // In case the scrollbar is already showed with the actual client space, but in the next
            // cicle the scrollbar is later will be hided, lets adjusting the offScrolltempClientR to remove its RealRealSize;
            if (useHScroll && !isHScrollBarVisible)
                offScrolltempClientR.height -= SystemInformation.getHorizScrollBarHeight();
            if (useVScroll && !isVScrollBarVisible)
                offScrolltempClientR.width -= SystemInformation.getVertScrollBarWidth();

            if (useHScroll && height > offScrolltempClientR.height) useVScroll = true;
            if (useVScroll && width > offScrolltempClientR.width) useHScroll = true;

            // An axis without a bar gets the client size as its extent, so doScroll cannot move
            // it.
            if (!useHScroll)
                width = clientRect.width;
            if (!useVScroll)
                height = clientRect.height;

            if (updateScrollBars(useHScroll, useVScroll))
                changed = true;

            if (isHScrollBarVisible || isVScrollBarVisible)
            {
                if (viewDimension.x != width || viewDimension.y != height)
                {
                    viewDimension.x = width;
                    viewDimension.y = height;
                    changed = true;
                }
                // The client rectangle is read again because the bars just shown make it smaller.
                // The offset is then raised to client minus extent if it lies further out.
                clientRect = this.getClientRect();
                int maxScrollX = clientRect.width - width,
                    maxScrollY = clientRect.height - height;
                int scrollX = isHScrollBarVisible ? scrollOffset.x : 0,
                    scrollY = isVScrollBarVisible ? scrollOffset.y : 0;
                if (scrollX < maxScrollX)
                    scrollX = maxScrollX;
                if (scrollY < maxScrollY)
                    scrollY = maxScrollY;

                doScroll(scrollX, scrollY);
            }
        }

        // Another layout comes back here through onLayout, and the repetition ends once a pass
        // changes neither the bars nor the extent.
        if (changed)
            performLayout();
    }

    /**
     * Does nothing in NONE mode; for any other value it selects coordinate system 0 and applies
     * the current scroll offset as the coordinate origin of g.
     */
    public void setGraphics(Graphics g)
    {
        if (mode == NONE)
            return;

        switch (mode)
        {
            case ZOOM_FIT:
            case ZOOM_FIT_HORIZONTAL:
            case ZOOM_FIT_VERTICAL:
            case ZOOM_FIT_ANISOTROPIC:
            case SCROLL:
            case AUTO_SCROLL:
                g.setCoordinateSystem(0);
                break;
            default:
                g.setCoordinateSystem(0);
                break;
        }
        g.setCoordinateOrigin(new Point(0, 0), new Point(scrollOffset.x, scrollOffset.y));
    }

    /**
     * Control style 4 follows the flag, while the bitmap itself is made by onResize or on the next
     * paint.
     */
    public void setDoubleBuffer(boolean newVal)
    {
        doubleBuffered = newVal;
        if (!doubleBuffered)
            setStyle(4, false);
        else
            setStyle(4, true);

    }
    /**
     * Running totals of every offset change that doScroll applies.
     */
    public int dx,  dy;
    /**
     * Clamps the wanted offset on each axis and moves only by the difference. Example: client 300,
     * view 500, wanted -250: the bound is -200, so from offset -50 the content moves by -150.
     * ScrollWindowEx shifts the painted area and the child windows together and marks what is
     * uncovered for repainting.
     */
    private void doScroll(int horiz, int verti)
    {

        Rectangle r = getClientRect();
        int minScrollX = r.width - viewDimension.x,
                minScrollY = r.height - viewDimension.y;
        // When the view is not larger than the client the bound is zero, so that axis cannot
        // scroll.
        minScrollX = Math.min(minScrollX, 0);
        minScrollY = Math.min(minScrollY, 0);
        if (horiz > 0)
            horiz = 0;
        if (horiz < minScrollX)
            horiz = minScrollX;
        if (verti > 0)
            verti = 0;
        if (verti < minScrollY)
            verti = minScrollY;

        int dhoriz = 0,
                dverti = 0;

        if (scrollOffset.x != horiz)
            dhoriz = horiz - scrollOffset.x;
        if (scrollOffset.y != verti)
            dverti = verti - scrollOffset.y;

        scrollOffset.x = horiz;
        scrollOffset.y = verti;

        if ((dhoriz != 0) || (dverti != 0))
        {
            dx += dhoriz;
            dy += dverti;


            Windows.ScrollWindowEx(getHandle(), dhoriz, dverti, null, this.getClientRect().toRECT(), 0, this.getClientRect().toRECT(), Windows.SW_INVALIDATE | Windows.SW_SCROLLCHILDREN | Windows.SW_ERASE);
            this.invalidate();
        }


    }

    public boolean getDoubleBuffer()
    {
        return doubleBuffered;
    }

    /**
     * If a bar is shown, hides both and returns the offset to zero; it asks for no new layout.
     */
    public void calcScroll()
    {
        updateScrollBars(false, false);
    }

    /**
     * Same scheme as the horizontal handler on the y axis, with maxScroll the view height minus
     * the client height.
     */
    private void handleVerticalScroll(Message message)
    {
        if (message.lParam == 0)
        {
            Rectangle r = getClientRect();
            int ypos = -scrollOffset.y;            
            int maxScroll = -(r.height - viewDimension.y);
            switch (Util.LOWORD(message.wParam))
            {
                case Windows.SB_PAGEUP:
                    ypos = ypos <= 100 ? 0 : ypos - 100;
                    break;

                case Windows.SB_PAGEDOWN:
                    ypos = ypos >= maxScroll - 100 ? maxScroll : ypos + 100;
                    break;

                case Windows.SB_LINEUP:
                    ypos = ypos <= 0 ? 0 : ypos - 5;
                    break;

                case Windows.SB_LINEDOWN:
                    ypos = ypos >= maxScroll - 5 ? maxScroll : ypos + 5;
                    break;

                case Windows.SB_THUMBPOSITION:
                case Windows.SB_THUMBTRACK:
                    ypos = Util.HIWORD(message.wParam);
                    break;
            }
            doScroll(scrollOffset.x, -ypos);
            setScrollInfo();
        }
        else
        {
            super.wndProc(message);
        }
    }

    /**
     * The back buffer holds a bitmap, so it is released before the base disposal.
     */
    public void dispose()
    {
        if (buffer != null)
        {
            buffer.dispose();
            buffer = null;
        }
        super.dispose();
    }

    protected void onPaint(PaintEvent e)
    {
        if (!doubleBuffered)
        {
            super.onPaint(e);
            return;
        }
        // The buffer is missing when double buffering was turned on after creation, or after a
        // resize while it was off, and no resize followed.
        if (buffer == null)
            createBuffer();
        // The buffer graphics take the screen's colors, font, brush and pen so the base painting
        // looks the same. Painting goes into the bitmap under the same clip rectangle, and the
        // result is copied to the screen in one draw.
        Graphics g = e.graphics;
        Graphics bg = buffer.getGraphics();
        bg.setBackColor(g.getBackColor());
        bg.setTextColor(g.getTextColor());
        bg.setFont(g.getFont());
        bg.setBrush(g.getBrush());
        bg.setPen(g.getPen());
        super.onPaint(new PaintEvent(bg, e.clipRect));
        bg.dispose();
        e.graphics.drawImage(buffer, 0, 0);
    }

	public boolean isHScrollVisible()
	{
		return isHScrollBarVisible;
	}

	/**
	 * Returns the live extent Point that showScrollBars keeps updating.
	 */
	public Point getViewDimension()
	{
		return viewDimension;
	}

	public void oFireMouseEvent(Object eventObject, MouseEvent mouseEvent)
	{
		
	}
   
}
