// Stand-in for the Win32 SCROLLINFO structure.
package com.ms.win32;

public class SCROLLINFO
{
	public int cbSize, fMask, nMin, nMax, nPage, nPos, nTrackPos;
}
