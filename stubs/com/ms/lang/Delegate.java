// Stand-in for the Microsoft VM's com.ms.lang.Delegate: a reference to one method of one object,
// bound by the method's name and its JVM signature, private and inherited methods included.
package com.ms.lang;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class Delegate
{
	private final Object target;
	private final Method method;

	public Delegate(Object target, String methodName, String signature)
	{
		this.target = target;
		for (Class c = target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(methodName) && signature.equals(MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString()))
				{
					m.setAccessible(true);
					method = m;
					return;
				}
		throw new IllegalArgumentException(methodName + signature);
	}

	public final Object invokeHelper(Object[] args)
	{
		try
		{
			return method.invoke(target, args);
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			Throwable t = e.getCause();
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			if (t instanceof Error)
				throw (Error) t;
			throw new RuntimeException(t);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}

	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass() && ((Delegate) o).target == target && ((Delegate) o).method.equals(method);
	}

	public int hashCode()
	{
		return System.identityHashCode(target) ^ method.hashCode();
	}
}
