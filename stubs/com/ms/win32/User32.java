package com.ms.win32;

import java.util.LinkedList;

/**
 * Stand-in for the Microsoft VM's J/Direct wrapper of user32.dll. Each thread has a message queue
 * held in memory. No window is drawn here, so a message has no window procedure to go to.
 */
public class User32
{
	private static final ThreadLocal queue = new ThreadLocal()
	{
		protected Object initialValue()
		{
			return new LinkedList();
		}
	};

	private static int lockedWindow;

	/** Copies the first message of this thread's queue into msg, taking it off with PM_REMOVE (1). */
	public static boolean PeekMessage(MSG msg, int hWnd, int filterMin, int filterMax, int remove)
	{
		LinkedList messages = (LinkedList) queue.get();
		if (messages.isEmpty())
			return false;
		// hWnd and the filter range are ignored here; Windows skips messages outside them.
		MSG first = (MSG) ((remove & 1) != 0 ? messages.removeFirst() : messages.getFirst());
		msg.hwnd = first.hwnd;
		msg.message = first.message;
		msg.wParam = first.wParam;
		msg.lParam = first.lParam;
		return true;
	}

	/**
	 * Waits for a message in this thread's queue and takes it into msg. False when it is WM_QUIT
	 * (0x12), or when the wait is interrupted.
	 */
	public static boolean GetMessage(MSG msg, int hWnd, int filterMin, int filterMax)
	{
		LinkedList messages = (LinkedList) queue.get();
		synchronized (messages)
		{
			while (messages.isEmpty())
			{
				try
				{
					messages.wait();
				}
				catch (InterruptedException e)
				{
					return false;
				}
			}
			PeekMessage(msg, hWnd, filterMin, filterMax, 1);
		}
		return msg.message != 0x12;
	}

	/** Turns key messages into character messages; no keyboard reaches this queue. */
	public static boolean TranslateMessage(MSG msg)
	{
		return false;
	}

	public static int DispatchMessage(MSG msg)
	{
		return 0;
	}

	/**
	 * Locks drawing in one window at a time; a second window cannot be locked meanwhile. Unlocking
	 * (hWndLock 0) leaves a WM_PAINT for the unlocked window in the queue, as it is drawn anew.
	 */
	public static synchronized boolean LockWindowUpdate(int hWndLock)
	{
		if (hWndLock != 0 && lockedWindow != 0)
			return false;
		if (hWndLock == 0 && lockedWindow != 0)
		{
			MSG paint = new MSG();
			paint.hwnd = lockedWindow;
			paint.message = 0x0f; // WM_PAINT
			((LinkedList) queue.get()).addLast(paint);
		}
		lockedWindow = hWndLock;
		return true;
	}

	/**
	 * The processes started here have no message queue, so there is no input idle to wait for;
	 * Windows answers WAIT_FAILED (-1) at once for such a process.
	 */
	public static int WaitForInputIdle(int hProcess, int milliseconds)
	{
		return -1;
	}

	/** A message sent to a window; no window procedure runs here, so the answer is 0. */
	public static int SendMessage(int hwnd, int msg, int wParam, int lParam)
	{
		return 0;
	}
}
