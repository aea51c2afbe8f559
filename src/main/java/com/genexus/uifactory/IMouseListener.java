/*
 * Mouse button, enter, exit and wheel callbacks; movement goes to IMouseMoveListener instead.
 */
package com.genexus.uifactory;

public interface IMouseListener
{
	void mousePressed(IMouseEvent e);

	void mouseReleased(IMouseEvent e);

	void mouseClicked(IMouseEvent e);

	void mouseEntered(IMouseEvent e);

	void mouseExited(IMouseEvent e);

	void mouseWheel(IMouseEvent e);
}
