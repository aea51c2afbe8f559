/*
 * Per-thread storage that fills an empty slot on first read: get uses the initializer's
 * initialValue, or, without an initializer, the last object any thread passed to set. Other
 * threads therefore start from that shared object.
 */
package com.genexus.platform.ie;

import com.genexus.util.IThreadLocal;
import com.genexus.util.IThreadLocalInitializer;
import com.ms.util.ThreadLocalStorage;

public class ThreadLocalMS extends ThreadLocalStorage implements IThreadLocal 
{
	IThreadLocalInitializer initializer;

	Object parent = null;
	public Object get() {
		Object o = super.get();
		if (o == null) {
			if (initializer != null)
			{
				super.set(initializer.initialValue());
			}
			else if (parent != null)
			{
				super.set(parent);
			}
			o = super.get();
		}
		return o;
	}
	
	public void set(Object parent) {
		if (initializer == null)
		{
			this.parent = parent;
		}
		super.set(parent);
	}
	public ThreadLocalMS(IThreadLocalInitializer initializer) {
		this.initializer = initializer;
	}
	public ThreadLocalMS() {
	}

}
