/*
 * Checks that with an initializer each thread of a ThreadLocalMS gets its own value, while without
 * one another thread reads the last value set anywhere.
 */
package com.genexus.platform.ie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.genexus.util.IThreadLocalInitializer;
import org.junit.Test;

public class ThreadLocalMSTest
{
	/**
	 * Reads the local on a new thread and joins it, so the result is that thread's view.
	 */
	static Object inThread(final ThreadLocalMS local) throws InterruptedException
	{
		final Object[] seen = new Object[1];
		Thread t = new Thread() { public void run() { seen[0] = local.get(); } };
		t.start();
		t.join();
		return seen[0];
	}

	@Test
	public void initializerGivesEachThreadAFreshValue() throws InterruptedException
	{
		ThreadLocalMS local = new ThreadLocalMS(new IThreadLocalInitializer() {
			public Object initialValue() { return new StringBuffer(); }
		});
		Object mine = local.get();
		assertSame(mine, local.get());
		local.set("set here");
		Object other = inThread(local);
		assertNotSame(mine, other);
		assertEquals("", other.toString());
	}

	@Test
	public void withoutInitializerAThreadReadsTheLastValueSet() throws InterruptedException
	{
		ThreadLocalMS local = new ThreadLocalMS();
		// With no initializer and nothing set, a thread reads null.
		assertEquals(null, inThread(local));
		local.set("first");
		local.set("last");
		assertEquals("last", inThread(local));
	}
}
