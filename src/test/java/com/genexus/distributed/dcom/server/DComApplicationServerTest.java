/*
 * Tests the DCOM application server: the server named names, a second server and the client run in
 * this JVM, while the launcher, Stop and Release run as child processes. start launches names,
 * waits until its thread waits on its message queue, then creates its COM object by CLSID; every
 * test shares that object through the static field names. The helpers reuse the CORBA test's
 * request encoding and its Reverse procedure, wrap byte arrays in Variants, and expect COM
 * failures to carry one fixed HRESULT.
 */
package com.genexus.distributed.dcom.server;

import static org.junit.Assert.*;

import com.genexus.ApplicationServer;
import com.genexus.db.ServerConnectionManager;
import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.corba.server.CorbaApplicationServerTest;
import com.genexus.distributed.corba.server.CorbaApplicationServerTest.Reverse;
import com.genexus.distributed.dcom.client.DComApplicationClient;
import com.genexus.distributed.dcom.interfaces.*;
import com.ms.com.*;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.win32.Ole32;
import java.io.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;

/** Servers, name service and client in this process over the COM stand-in; launcher and stop as processes. */
public class DComApplicationServerTest
{
	/**
	 * CLSID belongs to the server that start launches and OTHER to the one started in
	 * anotherServerBindsItsLocationInTheNameServer; each appears as a key under CLASSES_ROOT.
	 */
	static final String DS = "gxdb", CLSID = "{6D873B5E-BAC8-11D2-9CDB-0080AD408825}", OTHER = "{0F6A3C1E-5B2D-4E8F-9A71-3C2B1D0E4F59}";
	static IDComApplicationServer names;

	/**
	 * The launcher test expects exit status 0, so stop must end this process before System.exit(2)
	 * is reached.
	 */
	public static class Stop
	{
		public static void main(String[] args) throws Exception
		{
			DComApplicationServerStart s = new DComApplicationServerStart("stop", "localhost", true, "");
			s.setContext(new ApplicationServer());
			s.start();
			waitForServers(1);
			s.stop();
			System.exit(2);
		}
	}

	/** Two clients share the server: the first release leaves the process running, the last ends it. */
	public static class Release
	{
		public static void main(String[] args)
		{
			DComApplicationServerMain f = new DComApplicationServerMain("release");
			f.CreateInstance(null, null);
			f.CreateInstance(null, null);
			// After this first call, one created instance is still held, so the line below gets
			// printed; the test expects the second call to end the process with status 0 before
			// System.exit(2).
			f.checkShutdown("");
			System.out.println("still running");
			f.checkShutdown("");
			System.exit(2);
		}
	}

	/** Waits until n DCOM server threads wait on their message queues. */
	static void waitForServers(int n) throws InterruptedException
	{
		// Counts threads named "DCom Server" whose stack contains GetMessage, polling every 50 ms
		// for up to 200 rounds (about 10 s) before failing.
		for (int i = 0; i < 200; i++)
		{
			int waiting = 0;
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().equals("DCom Server") && Arrays.toString(t.getStackTrace()).contains("GetMessage"))
					waiting++;
			if (waiting >= n)
				return;
			Thread.sleep(50);
		}
		fail("no DCOM server waits on its message queue");
	}

	@BeforeClass
	public static void start() throws Exception
	{
		// Started with true and an empty last argument, unlike app2; the tests reach this server
		// through CLSID and look up the other servers through it.
		new DComApplicationServerStart("names", "localhost", true, "").start();
		waitForServers(1);
		// Waiting first ensures the server thread is already pumping messages when the object is
		// created.
		names = (IDComApplicationServer) Ole32.CoCreateInstance(new _Guid(CLSID), null, 21, IDComApplicationServer.iid);
	}

	@Test
	public void startWritesItsKeysRegistersItsFactoryAndBindsItself() throws Exception
	{
		RegistryKey app = Registry.CLASSES_ROOT.getSubKey("AppID\\" + CLSID);
		assertEquals(Integer.valueOf(2), app.getValue("AuthenticationLevel"));
		assertEquals("Interactive User", app.getValue("RunAs"));
		assertEquals(CLSID, Registry.CLASSES_ROOT.getSubKey("CLSID\\" + CLSID).getValue("AppId"));
		// A server's lookup of its own name returns the very object created through its CLSID.
		assertSame(names, names.lookup("names"));
	}

	@Test
	public void anotherServerBindsItsLocationInTheNameServer() throws Exception
	{
		// A second server with its own CLSID, so two server threads must be waiting before the
		// lookup.
		new DComApplicationServerStart("app2", "localhost", false, OTHER).start();
		waitForServers(2);
		IDComApplicationServer app2 = names.lookup("app2");
		// Looking the name up through names gives the same object as creating OTHER directly, and
		// so does the client's lookup on localhost; an unknown name gives null.
		assertSame(Ole32.CoCreateInstance(new _Guid(OTHER), null, 21, IDComApplicationServer.iid), app2);
		assertNotSame(names, app2);
		assertSame(app2, DComApplicationClient.getApplicationServer("localhost").lookup("app2"));
		assertNull(names.lookup("nowhere"));
		assertEquals(OTHER, Registry.CLASSES_ROOT.getSubKey("CLSID\\" + OTHER).getValue("AppId"));
		// The .invalid domain never resolves, so the client constructor must throw
		// ApplicationServerConnectException with a message mentioning "unavailable".
		try { new DComApplicationClient("nohost.invalid", "app2"); fail(); }
		catch (ApplicationServerConnectException e) { assertTrue(e.getMessage(), e.getMessage().contains("unavailable")); }
	}

	interface Call { void call() throws Exception; }

	/**
	 * Passes only on a ComFailException with that fixed HRESULT and a message containing text; any
	 * other exception propagates.
	 */
	static void fails(String text, Call call) throws Exception
	{
		try { call.call(); fail("no error"); }
		catch (ComFailException e) { assertEquals(-2147467006, e.getHResult()); assertTrue(e.getMessage(), e.getMessage().contains(text)); }
	}

	static Variant bytes(byte... b)
	{
		Variant v = new Variant();
		v.putByteArray(b);
		return v;
	}

	/** An execute request (see RemoteDataStoreProviderSkel) with long parameters; the answer's int. */
	static int execute(IDComDataStoreProvider ds, String sql, long... params) throws IOException
	{
		// Boxing the longs to Long makes request tag each one 2. execute replaces the Variant's
		// bytes with the answer, whose leading kind byte is skipped so the cursor id or count is
		// returned.
		Variant v = bytes(CorbaApplicationServerTest.request(sql, Arrays.stream(params).boxed().toArray()));
		ds.execute(v);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(v.toByteArray()));
		in.readByte();
		return in.readInt();
	}

	@Test
	public void serverObjectRunsSessionsAndFailsDatabaseCallsWithTheDatabaseHResult() throws Exception
	{
		int a = names.getNewHandle("a", (byte) 1);
		names.connect(a, DS, "sa", "");
		names.connect2(a, DS);
		assertEquals("SA", names.getDBUser(a, DS));
		assertTrue(Math.abs(names.getServerDateTime(a, DS) - System.currentTimeMillis()) < 60000);
		names.rollback(a, DS);
		names.commit(a, DS);
		IDComDataStoreProvider da = names.getDataStoreProvider(DS, a);
		// "SELECT ?" with the parameter 2 yields one row: count 0,0,0,1, tag 2, then the long 2 as
		// eight big-endian bytes.
		int cursor = execute(da, "SELECT ?", 2);
		Variant row = new Variant();
		da.readNext(cursor, row);
		assertArrayEquals(new byte[] { 0, 0, 0, 1, 2, 0, 0, 0, 0, 0, 0, 0, 2 }, row.toByteArray());
		da.close(cursor);
		IDComRemoteProcedure p = names.getRemoteProcedure(Reverse.class.getName(), a);
		Variant data = bytes((byte) 1, (byte) 2, (byte) 3);
		// The procedure's answer replaces the Variant's bytes, so the same Variant now holds them
		// reversed.
		p.execute(data);
		assertArrayEquals(new byte[] { 3, 2, 1 }, data.toByteArray());
		fails("no.such.Procedure", () -> names.getRemoteProcedure("no.such.Procedure", a));
		// The server runs in this JVM, so its connection manager can be checked directly:
		// disconnect removes the handle's user information.
		names.disconnect(a);
		assertNull(ServerConnectionManager.getInstance().getUserInformation(a));
	}

	@Test
	public void clientMakesTheSessionCallsThroughTheNameServer() throws Exception
	{
		// The client finds the server named names through the name server on localhost; connect(h,
		// DS) passes no credentials.
		DComApplicationClient c = new DComApplicationClient("localhost", "names");
		int h = c.getNewHandle("client", true);
		c.connect(h, DS);
		assertEquals("SA", c.getDBUser(h, DS));
		assertTrue(Math.abs(c.getServerDateTime(h, DS) - System.currentTimeMillis()) < 60000);
		c.keepAlive(h);
		byte[] props = "lang=es\n".getBytes();
		c.setProperties(h, props);
		assertArrayEquals(props, c.getProperties(h));
		assertEquals("es", c.getProperty(h, "lang"));
		c.setLocaleInfo(h, new byte[] { 4, 5 });
		// Locale info sent through the client is visible on the server-side session, because both
		// run in this process.
		assertArrayEquals(new byte[] { 4, 5 }, ServerConnectionManager.getInstance().getUserInformation(h).localeInfo);
		// After disconnect, these client calls report errors on System.err instead of throwing, so
		// stderr is captured here and restored in finally.
		PrintStream err = System.err;
		ByteArrayOutputStream reported = new ByteArrayOutputStream();
		System.setErr(new PrintStream(reported, true));
		try
		{
			c.connect(h, DS, "sa", "");
			c.rollback(h, DS);
			c.commit(h, DS);
			c.disconnect(h);
			c.commit(h, DS);
		}
		finally { System.setErr(err); }
		assertNull(ServerConnectionManager.getInstance().getUserInformation(h));
		// The whole captured output must be exactly two lines, a runtimedb one and then a
		// runtimeappsrv one, each mentioning "not connected".
		assertTrue(reported.toString(), reported.toString().matches("(?s)runtimedb: .*not connected.*\nruntimeappsrv: .*not connected.*\n"));
	}

	static Process java(String... args) throws IOException
	{
		// Unlike the CORBA helper, output is piped back instead of written to a log, so the test
		// can read it.
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
		cmd.addAll(Arrays.asList(args));
		return new ProcessBuilder(cmd).redirectErrorStream(true).start();
	}

	@Test
	public void launcherStartsTheServerWhichEndsWhenStoppedOrAtItsLastRelease() throws Exception
	{
		Process p = java(ApplicationServer.class.getName(), "dcom", "remotegxdb", "localhost", "true", "");
		try
		{
			BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
			// Reads the launcher's output until its registration line appears; a null line means
			// the process ended before registering.
			for (String line = ""; !line.startsWith("DCOM: Registered with id"); line = out.readLine())
				assertNotNull("launcher ended", line);
			// The launcher must still be running one second after registering; it is destroyed
			// either way.
			assertFalse(p.waitFor(1, TimeUnit.SECONDS));
		}
		finally { p.destroy(); }
		Process stop = java(Stop.class.getName());
		assertTrue(stop.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, stop.exitValue());
		Process release = java(Release.class.getName());
		assertTrue(release.waitFor(60, TimeUnit.SECONDS));
		// The first line printed by Release must be "still running", showing that the first
		// release left the process alive.
		assertEquals("still running", new BufferedReader(new InputStreamReader(release.getInputStream())).readLine());
		assertEquals(0, release.exitValue());
	}
}
