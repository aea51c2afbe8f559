/*
 * Holds the 4-byte native handle used to report service status, marshalled by DllLib the same way
 * as the service-control handle. toJava dereferences the pointer at the given address and maps the
 * struct there to a Java object. toExternal syncs the fields to native memory and stores the
 * address of the rooted copy at the target pointer.
 */
package com.genexus.ntservice;

import com.ms.dll.DllLib;
import com.ms.dll.Root;

public class SERVICE_STATUS_HANDLE implements Cloneable
{
	int handle;
	public int getValue() {
		return handle;
	}
	public static int cbByValSize = 4;

	/**
	 * The class object is looked up once and cached in statusHandleClass; a missing class surfaces
	 * as NoClassDefFoundError from loadClass.
	 */
	public static SERVICE_STATUS_HANDLE toJava(int ptr, int relocationOffset) {
		return (SERVICE_STATUS_HANDLE) DllLib.ptrToStruct(statusHandleClass != null ? statusHandleClass : (statusHandleClass = loadClass("com.genexus.ntservice.SERVICE_STATUS_HANDLE")), DllLib.read4(ptr));
	}
	public static void toExternal(SERVICE_STATUS_HANDLE var, int toStructOffset, int ptr) {
		DllLib.propagateStructFields(var, false);
		DllLib.write4(ptr, DllLib.addrOf(Root.alloc(var)));
	}
	private static Class statusHandleClass = null;

	/**
	 * Null or another type gives false; two handles are equal when their handle numbers match.
	 */
	public boolean equals(Object obj) {
		if ( obj == null ) return false;
		if ( !( obj instanceof SERVICE_STATUS_HANDLE ) ) return false;
		if ( ((SERVICE_STATUS_HANDLE)obj).getValue() == handle ) return true;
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
		SERVICE_STATUS_HANDLE s = new SERVICE_STATUS_HANDLE();
		s.handle = handle;
		return s;
	}
}
