/*
 * Supplies key codes and key tests through IKeyCodes. Plain keys use small integer codes. A
 * modifier adds a mask bit above them, shift 0x10000 or control 0x20000, so a combined code is the
 * mask ORed with the key code.
 */
package com.genexus.uifactory.wfc;

import com.genexus.uifactory.IKeyCodes;

public class WFCKeyCodes implements IKeyCodes
{

    public int getAdd()
    {
        return 107;
    }

    /**
     * ORed onto a key code when Control is held, as in the Ctrl+Page codes below.
     */
    public int getControlMask()
    {
        return 0x20000;
    }

    public int getF1()
    {
        return 112;
    }

    public int getF2()
    {
        return 113;
    }

    public int getF3()
    {
        return 114;
    }

    public int getF4()
    {
        return 115;
    }

    public int getF5()
    {
        return 116;
    }

    public int getF6()
    {
        return 117;
    }

    public int getF7()
    {
        return 118;
    }

    public int getF8()
    {
        return 119;
    }

    public int getF9()
    {
        return 120;
    }

    public int getF10()
    {
        return 121;
    }

    public int getF11()
    {
        return 122;
    }

    public int getF12()
    {
        return 123;
    }

    public int getF13()
    {
        return 124;
    }

    public int getF14()
    {
        return 125;
    }

    public int getF15()
    {
        return 126;
    }

    public int getF16()
    {
        return 127;
    }

    public int getF17()
    {
        return 128;
    }

    public int getF18()
    {
        return 129;
    }

    public int getF19()
    {
        return 130;
    }

    public int getF20()
    {
        return 131;
    }

    public int getF21()
    {
        return 132;
    }

    public int getF22()
    {
        return 133;
    }

    public int getF23()
    {
        return 134;
    }

    public int getDown()
    {
        return 40;
    }

    /**
     * Returns the same code as the main Enter key, so the two keys cannot be told apart.
     */
    public int getKeypadEnter()
    {
        return getEnter();
    }

    public int getUp()
    {
        return 38;
    }

    public int getRight()
    {
        return 39;
    }

    public int getLeft()
    {
        return 37;
    }

    public int getEnter()
    {
        return 13;
    }

    public int getTab()
    {
        return 9;
    }

    public int getShiftMask()
    {
        return 0x10000;
    }

    public int getShiftTab()
    {
        return SHIFT_TAB;
    }

    /**
     * Always false, even for a code that carries the shift mask; isCtrl does the same for the
     * control mask.
     */
    public boolean isShift(int keyPressed)
    {
        return false;
    }

    public boolean isCtrl(int keyPressed)
    {
        return false;
    }

    /**
     * Unlike isTab, this test and the other single-key tests compare the raw code, so a code with
     * a modifier mask never matches.
     */
    public boolean isAdd(int keyPressed)
    {
        return (keyPressed == getAdd());
    }

    /**
     * Strips both modifier masks before comparing, so Tab, Shift+Tab and Ctrl+Tab all match:
     * 0x10009 & ~0x10000 leaves 9.
     */
    public boolean isTab(int keyPressed)
    {
        keyPressed = keyPressed & ~getShiftMask();
        keyPressed = keyPressed & ~getControlMask();
        return (keyPressed == getTab());
    }

    public boolean isDown(int keyPressed)
    {
        return (keyPressed == getDown());
    }

    public boolean isBackSpace(int keyPressed)
    {
        return (keyPressed == 8);
    }

    public boolean isRight(int keyPressed)
    {
        return (keyPressed == getRight());
    }

    public boolean isLeft(int keyPressed)
    {
        return (keyPressed == getLeft());
    }

    public boolean isEnter(int keyPressed)
    {
        return (keyPressed == getEnter());
    }

    /**
     * The shift mask 0x10000 ORed with Tab (9).
     */
    private static final int SHIFT_TAB = 0x10009;

    public boolean isHome(int keyPressed)
    {
        return (keyPressed == 36);
    }

    public boolean isEnd(int keyPressed)
    {
        return (keyPressed == 35);
    }

    public boolean isPageUp(int keyPressed)
    {
        return (keyPressed == 33);
    }

    public boolean isPageDown(int keyPressed)
    {
        return (keyPressed == 34);
    }

    // Page keys combined with the control mask
    public boolean isCtrlPageUp(int keyPressed)
    {
        // 0x20000 (131072) plus Page Up (33).
        return (keyPressed == 131105);
    }

    public boolean isCtrlPageDown(int keyPressed)
    {
        // 0x20000 (131072) plus Page Down (34).
        return (keyPressed == 131106);
    }

    public boolean isEscape(int keyPressed)
    {
        return (keyPressed == 27);
    }

    public boolean isInsert(int keyPressed)
    {
        return (keyPressed == 45);
    }

    public boolean isDelete(int keyPressed)
    {
        return (keyPressed == 46);
    }

    // Virtual key codes of navigation, modifier and lock keys
    public boolean isSpecialKey(int keyPressed)
    {
        // Any code above 65000 also counts, which covers every code carrying the shift mask
        // 0x10000 (65536) or the control mask.
        switch (keyPressed)
        {
            case 9:
            case 16:
            case 17:
            case 20:
            case 27:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 43:
            case 45:
            case 107:
                return true;
        }
        return keyPressed > 65000;
    }

}
