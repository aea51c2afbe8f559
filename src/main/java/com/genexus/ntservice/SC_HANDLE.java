/*
 * Wraps a 4-byte native service-control handle so DllLib can move it between Java and native
 * memory. toJava reads a pointer stored at an address and maps the struct it points to into a Java
 * object. toExternal pushes the object's fields to its native copy and writes that copy's address
 * out. Equality and cloning go by the int value alone.
 */
package com.genexus.ntservice;

import com.ms.dll.DllLib;
import com.ms.dll.Root;

public class SC_HANDLE implements Cloneable
{
	int value;
	public int getValue() {
		return value;
	}
	public static int cbByValSize = 4;

	public static SC_HANDLE toJava(int ptr, int relocationOffset) {
		return (SC_HANDLE) DllLib.ptrToStruct(handleClass != null ? handleClass : (handleClass = loadClass("com.genexus.ntservice.SC_HANDLE")), DllLib.read4(ptr));
	}
	public static void toExternal(SC_HANDLE var, int toStructOffset, int ptr) {
		DllLib.propagateStructFields(var, false);
		DllLib.write4(ptr, DllLib.addrOf(Root.alloc(var)));
	}
	private static Class handleClass = null;

	public boolean equals(Object obj) {
		if ( obj == null ) return false;
		if ( !( obj instanceof SC_HANDLE ) ) return false;
		if ( ((SC_HANDLE)obj).getValue() == value ) return true;
		return false;
	}
	private static Class loadClass(String className) {
		Class c = null;
		try {
			c = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return c;
	}
	public Object clone() {
		SC_HANDLE s = new SC_HANDLE();
		s.value = value;
		return s;
	}
}
