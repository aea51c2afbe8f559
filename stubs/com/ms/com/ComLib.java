package com.ms.com;

import java.util.Hashtable;

/**
 * Stand-in for the Microsoft VM's ComLib. COM objects here are Java objects of this process; an
 * interface pointer is a number standing for an object in a table. Asking an object for an
 * interface (QueryInterface) finds the Java interface whose static iid is that id; IUnknown is
 * every COM object's. An object without it is refused with a ClassCastException.
 */
public class ComLib
{
	private static final _Guid IID_IUnknown = new _Guid("{00000000-0000-0000-C000-000000000046}");
	private static final Hashtable pointers = new Hashtable();
	private static int lastPointer;

	/** Runs the thread; every thread of this process shares one multithreaded apartment. */
	public static void startMTAThread(Thread thread)
	{
		thread.start();
	}

	/** A pointer to the object's interface iid. */
	public static synchronized int unknownToPtr(Object object, _Guid iid)
	{
		if (!(object instanceof IUnknown) || !(iid.equals(IID_IUnknown) || implementsIid(object.getClass(), iid)))
			throw new ClassCastException("No interface " + iid + " on " + object);
		pointers.put(Integer.valueOf(++lastPointer), object);
		return lastPointer;
	}

	/**
	 * The object behind the pointer, as that class. Without addRef the pointer's reference passes
	 * to the object returned, and the pointer is spent.
	 */
	public static synchronized Object ptrToUnknown(Class type, int pointer, boolean addRef)
	{
		Object object = addRef ? pointers.get(Integer.valueOf(pointer)) : pointers.remove(Integer.valueOf(pointer));
		if (!type.isInstance(object))
			throw new ClassCastException("Pointer " + pointer + " is no " + type.getName());
		return object;
	}

	/** Java objects of this process are freed by the garbage collector: nothing to give back. */
	public static void release(Object object)
	{
	}

	private static boolean implementsIid(Class type, _Guid iid)
	{
		if (type == null)
			return false;
		try
		{
			if (type.isInterface() && iid.equals(type.getDeclaredField("iid").get(null)))
				return true;
		}
		catch (ReflectiveOperationException e)
		{
		}
		Class[] interfaces = type.getInterfaces();
		for (int i = 0; i < interfaces.length; i++)
			if (implementsIid(interfaces[i], iid))
				return true;
		return implementsIid(type.getSuperclass(), iid);
	}
}
