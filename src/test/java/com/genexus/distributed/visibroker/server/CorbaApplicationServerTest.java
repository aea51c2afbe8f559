/*
 * Tests the CORBA application server end to end. A servant is started once for the class on a
 * daemon thread. A second ORB in the same process then gets a stub from the servant's stringified
 * reference, and every test calls the server through that stub. Each test opens its own session
 * handles, so the tests share the one servant but not sessions. The static helpers wait for
 * activation, expect a server error by its message text, and decode a data-store reply; Stop
 * repeats the start in a separate JVM so that stopping can end that process.
 */
package com.genexus.distributed.visibroker.server;

import static com.genexus.distributed.corba.server.CorbaApplicationServerTest.request;
import static com.genexus.distributed.corba.server.CorbaApplicationServerTest.row;
import static org.junit.Assert.*;

import com.genexus.Application;
import com.genexus.ApplicationServer;
import com.genexus.IApplicationServerContext;
import com.genexus.db.ServerConnectionManager;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.visibroker.interfaces.*;
import com.sun.corba.ee.spi.oa.ObjectAdapter;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.PortableServer.*;

/** The server runs in this process; a second ORB calls it over IIOP through its reference in gx_75_poa. */
public class CorbaApplicationServerTest
{
	/**
	 * Data-store name given to every session and provider call in these tests.
	 */
	static final String DS = "gxdb";
	/**
	 * Set once by startServer before any test runs: the in-process servant, the POA it is
	 * activated in, and the remote stub the tests call through.
	 */
	static CorbaApplicationServer servant;
	static POA gx;
	static ICorbaApplicationServerSolis server;

	/** parms: a session's handle as text; answers 1 while that session's auto-disconnect is on, else 0. */
	public static class AutoDisconnect implements IRemoteProcedureWrapper
	{
		/**
		 * Runs inside the server when this class is invoked as a remote procedure. Parms that are
		 * not a number make parseInt throw, which the client below receives as CORBA UNKNOWN.
		 */
		public byte[] execute_r(byte[] parms)
		{
			int h = Integer.parseInt(new String(parms));
			// Reads the session from the ServerConnectionManager singleton, so it sees the
			// server's state because both run in this JVM.
			return new byte[] { (byte) (ServerConnectionManager.getInstance().getUserInformation(h).getAutodisconnect() ? 1 : 0) };
		}
	}

	/**
	 * Entry point for a child JVM. It starts a server with a fresh ApplicationServer context and
	 * stops it. The test expects exit value 0, so stop must end the process before System.exit(2)
	 * is reached.
	 */
	public static class Stop
	{
		public static void main(String[] args) throws Exception
		{
			start("stop", new ApplicationServer()).stop();
			System.exit(2);
		}
	}

	/** A server started in a thread on a free persistent port, once it has activated itself. */
	static CorbaApplicationServer start(String name, IApplicationServerContext context) throws Exception
	{
		// Port 0 asks the OS for a free port, and that port becomes the ORB's persistent server
		// port. The try block closes the probe socket so the server can bind the same port.
		try (ServerSocket socket = new ServerSocket(0))
		{
			Application.getSettings().setProperty("com.sun.corba.ee.POA.ORBPersistentServerPort", "" + socket.getLocalPort());
		}
		CorbaApplicationServer s = new CorbaApplicationServer("remotegxdb", name);
		s.setContext(context);
		// start does not return while the server runs, so it runs on a daemon thread that does not
		// keep the JVM alive. A start that throws is only printed, and then shows up as the wait
		// loop timing out.
		Thread t = new Thread(() -> { try { s.start(); } catch (Exception e) { e.printStackTrace(); } });
		t.setDaemon(true);
		t.start();
		// Polls every 100 ms while _orb throws BAD_INV_ORDER, that is, until the server has
		// activated itself. After 301 failed tries (about 30 s) the last exception is rethrown.
		for (int i = 0; ; i++)
		{
			try { s._orb(); return s; }
			catch (BAD_INV_ORDER e) { if (i > 300) throw e; Thread.sleep(100); }
		}
	}

	@BeforeClass
	public static void startServer() throws Exception
	{
		servant = start("test", null);
		// The servant lives in the child POA gx_75_poa under the root POA. Passing false to
		// find_POA does not create it, so start must already have made it.
		gx = POAHelper.narrow(servant._orb().resolve_initial_references("RootPOA")).find_POA("gx_75_poa", false);
		ORB client = ORB.init(new String[0], new Properties());
		// narrow checks the remote object's type, so a reference to another interface fails here,
		// before any test runs.
		server = ICorbaApplicationServerSolisHelper.narrow(client.string_to_object(servant._orb().object_to_string(gx.servant_to_reference(servant))));
	}

	interface Call { void call() throws Exception; }

	/**
	 * Passes only when the call throws GXCorbaApplicationServerException whose message contains
	 * text. A normal return fails with "no error", and any other exception propagates and fails
	 * the test.
	 */
	static void fails(String text, Call call) throws Exception
	{
		try { call.call(); fail("no error"); }
		catch (GXCorbaApplicationServerException e) { assertTrue(e.message, e.message.contains(text)); }
	}

	/**
	 * Sends the SQL and params as encoded by the shared request helper, then decodes the reply. A
	 * first byte of 1 means a cursor, anything else a row count, and an int follows. For example,
	 * the bytes 1,0,0,0,5 give "cursor 5".
	 */
	static String execute(ICorbaDataStoreProvider ds, String sql, Object... params) throws Exception
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(ds.execute(request(sql, params))));
		return (in.readByte() == 1 ? "cursor " : "count ") + in.readInt();
	}

	@Test
	public void startActivatesTheServerInItsPersistentPOA() throws Exception
	{
		// The object id is the fixed prefix followed by the name given to start, here "test".
		assertArrayEquals("GenexusAppServer75.test".getBytes(), gx.servant_to_id(servant));
		ObjectAdapter oa = (ObjectAdapter) gx;
		assertEquals(LifespanPolicyValue.PERSISTENT, ((LifespanPolicy) oa.getEffectivePolicy(LIFESPAN_POLICY_ID.value)).value());
		assertEquals(1447645953, oa.getEffectivePolicy(1447645953).policy_type());
		// Two handles asked for one after the other must differ.
		assertNotEquals(server.getNewHandle("a", true), server.getNewHandle("b", true));
	}

	@Test
	public void sessionsKeepLocaleAndProperties() throws Exception
	{
		// Session a connects with a user and password, and b without them. getDBUser on b still
		// answers SA, in upper case.
		int a = server.getNewHandle("a", true), b = server.getNewHandle("b", true);
		server.connect(a, DS, "sa", "");
		server.connect2(b, DS);
		assertEquals("SA", server.getDBUser(b, DS));
		// Server time must be within a minute of this process's clock.
		assertTrue(Math.abs(server.getServerDateTime(a, DS) - System.currentTimeMillis()) < 60000);
		server.rollback(a, DS);
		server.commit(a, DS);
		server.setLocaleInfo(a, new byte[] { 1 });
		server.setProperties(a, "lang=es\n".getBytes());
		assertArrayEquals("lang=es\n".getBytes(), server.getProperties(a));
		assertEquals("es", server.getProperty(a, "lang"));
		// Properties belong to one session: b never set lang and gets the empty string, not null.
		assertEquals("", server.getProperty(b, "lang"));
		server.keepAlive(a);
		server.disconnect(a);
		// After disconnect the handle is no longer connected, so commit fails with "not
		// connected".
		fails("not connected", () -> server.commit(a, DS));
	}

	@Test
	public void remoteProcedureRunsWithoutAutoDisconnectUntilReleased() throws Exception
	{
		int h = server.getNewHandle("p", false);
		byte[] parms = ("" + h).getBytes();
		String name = AutoDisconnect.class.getName();
		IGXRemoteCorba p = server.getRemoteProcedure(name, h);
		// lastUse is zeroed so that the next assert proves execute updated it.
		ServerConnectionManager.getInstance().getUserInformation(h).lastUse = 0;
		// The wrapper reads the flag while it runs, so 0 shows that auto-disconnect is off for the
		// duration of the call.
		assertArrayEquals(new byte[] { 0 }, p.execute(parms));
		assertTrue(ServerConnectionManager.getInstance().getUserInformation(h).lastUse > 0);
		try { p.execute("not a handle".getBytes()); fail("no error"); }
		catch (UNKNOWN e) { }
		// The flag is on again even after a failed call.
		assertTrue(ServerConnectionManager.getInstance().getUserInformation(h).getAutodisconnect());
		// release deactivates the procedure object, so later calls through the same stub get
		// OBJECT_NOT_EXIST.
		p.release();
		try { p.execute(parms); fail("still active"); }
		catch (OBJECT_NOT_EXIST e) { }
		// The one-call form runs the procedure by class name and returns its bytes directly, with
		// no stub to hold.
		assertArrayEquals(new byte[] { 0 }, server.getRemoteProcedureExecute(name, h, parms));
		// An unknown class name comes back as a server error whose message names the class.
		fails("no.such.Procedure", () -> server.getRemoteProcedureExecute("no.such.Procedure", h, parms));
	}

	@Test
	public void dataStoreReadsACursorUntilReleased() throws Exception
	{
		int h = server.getNewHandle("d", true);
		server.connect2(h, DS);
		ICorbaDataStoreProvider ds = server.getDataStoreProvider(DS, h);
		// execute returns "cursor N", and substring(7) drops the seven characters of "cursor " to
		// leave N.
		int cursor = Integer.parseInt(execute(ds, "SELECT 7").substring(7));
		// SELECT 7 gives one row holding the single value 7.
		assertEquals("[7]", row(ds.readNext(cursor)));
		ds.close(cursor);
		// After release, even close on the provider fails with OBJECT_NOT_EXIST.
		ds.release();
		try { ds.close(cursor); fail("still active"); }
		catch (OBJECT_NOT_EXIST e) { }
	}

	@Test
	public void stopEndsTheLaunchersProcess() throws Exception
	{
		// Stop runs in its own JVM because stopping the server ends the whole process.
		Process p = com.genexus.distributed.corba.server.CorbaApplicationServerTest.java("visibroker-stop", Stop.class.getName());
		// waitFor returns false if the child is still alive after 60 seconds. An exit value of 0
		// then shows that stop ended the process, not System.exit(2).
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}
}
