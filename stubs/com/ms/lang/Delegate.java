// Stand-in for the Microsoft VM's com.ms.lang.Delegate: a reference to one method of one object,
// bound by the method's name and its JVM signature, private and inherited methods included.
package com.ms.lang;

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
				if (m.getName().equals(methodName) && signature.equals(signatureOf(m)))
				{
					m.setAccessible(true);
					method = m;
					return;
				}
		throw new IllegalArgumentException(methodName + signature);
	}

	private static String signatureOf(Method m)
	{
		StringBuilder s = new StringBuilder("(");
		for (Class p : m.getParameterTypes())
			s.append(descriptor(p));
		return s.append(")").append(descriptor(m.getReturnType())).toString();
	}

	private static String descriptor(Class c)
	{
		if (c.isArray())
			return c.getName().replace('.', '/');
		if (!c.isPrimitive())
			return "L" + c.getName().replace('.', '/') + ";";
		String[] names = {"boolean", "byte", "char", "short", "int", "long", "float", "double", "void"};
		return String.valueOf("ZBCSIJFDV".charAt(java.util.Arrays.asList(names).indexOf(c.getName())));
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
