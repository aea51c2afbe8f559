/*
 * Integration tests for the CORBA application server: a transient naming server and the
 * application server launcher run as child processes, and this JVM reaches them through an ORB and
 * the IIOP stubs. start writes a settings file that points at a free port and an in-memory H2
 * database, waits for the name server's port, then resolves the naming context. The first test to
 * need it, or server(), resolves the server object and caches it in a static field shared by all
 * tests. request and row encode parameters and decode rows in a tagged binary format, and execute
 * decodes the reply header.
 */
package com.genexus.distributed.corba.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.genexus.ApplicationServer;
import com.genexus.distributed.IRemoteProcedureWrapper;
import com.genexus.distributed.corba.interfaces.GXCorbaApplicationServerException;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolisHelper;
import com.genexus.distributed.corba.interfaces.ICorbaDataStoreProvider;
import com.genexus.distributed.corba.interfaces.IGXRemoteCorba;
import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/** The naming server and the launcher run as processes; the calls go over IIOP through the stubs. */
public class CorbaApplicationServerTest
{
	/**
	 * Name of the data source defined in the settings file that start writes; every session in
	 * these tests connects to it.
	 */
	static final String DS = "gxdb";
	static Process nameServer, appServer;
	static ORB orb;
	static NamingContext naming;
	/**
	 * Set by startRegistersTheServerUnderItsLocation; it stays null until the server has been
	 * resolved, which server() relies on.
	 */
	static ICorbaApplicationServerSolis server;

	/**
	 * Remote procedure that the server loads by class name; it returns the input bytes in reverse
	 * order, so {1, 2, 3} gives {3, 2, 1}.
	 */
	public static class Reverse implements IRemoteProcedureWrapper
	{
		public byte[] execute_r(byte[] parms)
		{
			byte[] r = new byte[parms.length];
			for (int i = 0; i < r.length; i++)
				r[i] = parms[r.length - 1 - i];
			return r;
		}
	}

	/**
	 * Run as its own process by stopEndsTheLaunchersProcess, which expects exit status 0. The test
	 * therefore passes only if stop ends the process before the System.exit(2) below is reached.
	 */
	public static class Stop
	{
		public static void main(String[] args)
		{
			CorbaApplicationServer s = new CorbaApplicationServer("stop");
			s.setContext(new ApplicationServer());
			s.stop();
			System.exit(2);
		}
	}

	/**
	 * Starts another JVM with this JVM's java binary and class path, merging stderr into stdout
	 * and writing both to target/<log>.log.
	 */
	public static Process java(String log, String... args) throws IOException
	{
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
			"-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true", "-cp", System.getProperty("java.class.path")));
		cmd.addAll(Arrays.asList(args));
		return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File("target", log + ".log")).start();
	}

	@BeforeClass
	public static void start() throws Exception
	{
		int port;
		// Binding port 0 makes the system choose a free port; the socket is closed again so that
		// the name server can listen on it.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		File settings = new File("target", "test-appserver.properties");
		try (Writer w = new FileWriter(settings))
		{
			// session.idleSeconds=3 is what idleSessionIsDisconnected relies on. DB_CLOSE_DELAY=-1
			// keeps the in-memory H2 database alive between connections, so a table created in one
			// session is visible from another.
			w.write("org.omg.CORBA.ORBInitialHost=localhost\norg.omg.CORBA.ORBInitialPort=" + port + "\nsession.idleSeconds=3\n"
				+ "datasource.gxdb.driver=org.h2.Driver\ndatasource.gxdb.url=jdbc:h2:mem:gxdb;DB_CLOSE_DELAY=-1\n"
				+ "datasource.gxdb.user=sa\ndatasource.gxdb.password=\n");
		}
		nameServer = java("nameserver", "com.sun.corba.ee.impl.naming.cosnaming.TransientNameServer", "-ORBInitialPort", "" + port);
		// Launches the application server in CORBA mode under the location "test", which becomes
		// the first part of its registered name; it reads the settings file through gx.settings.
		appServer = java("appserver", "-Dgx.settings=" + settings, "com.genexus.ApplicationServer", "corba", "test");
		// Polls the name server's port every 100 ms until a connection succeeds; after about 300
		// failed tries (roughly 30 s) it rethrows the last IOException.
		for (int i = 0; ; i++)
		{
			try (Socket s = new Socket("localhost", port)) { break; }
			catch (IOException e) { if (i > 300) throw e; Thread.sleep(100); }
		}
		// The client ORB uses the same host and port as the child processes, so it finds the same
		// name service.
		Properties p = new Properties();
		p.setProperty("org.omg.CORBA.ORBInitialHost", "localhost");
		p.setProperty("org.omg.CORBA.ORBInitialPort", "" + port);
		orb = ORB.init(new String[0], p);
		naming = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
	}

	@AfterClass
	public static void end()
	{
		// Ends both child processes and then shuts down this JVM's ORB.
		appServer.destroy();
		nameServer.destroy();
		orb.destroy();
	}

	@Test
	public void startRegistersTheServerUnderItsLocation() throws Exception
	{
		// The server binds itself as its location plus /GXApplicationServerSolis, with kind
		// "appserver".
		NameComponent[] name = { new NameComponent("test/GXApplicationServerSolis", "appserver") };
		// The binding can appear some time after the port opens, so NotFound is retried every 100
		// ms for about 30 s.
		for (int i = 0; server == null; i++)
		{
			try { server = ICorbaApplicationServerSolisHelper.narrow(naming.resolve(name)); }
			catch (NotFound e) { if (i > 300) throw e; Thread.sleep(100); }
		}
		// Two handles taken from one server must differ.
		assertNotEquals(server.getNewHandle("a", true), server.getNewHandle("b", true));
	}

	/**
	 * Lets each test run alone or in any order: if nothing has resolved the server yet, it runs
	 * the registration test first.
	 */
	static ICorbaApplicationServerSolis server() throws Exception
	{
		if (server == null)
			new CorbaApplicationServerTest().startRegistersTheServerUnderItsLocation();
		return server;
	}

	/**
	 * Opens a session and connects it with connect2, which takes no credentials;
	 * sessionsConnectCommitAndRollBack reads the resulting user back as SA.
	 */
	static int session() throws Exception
	{
		int h = server().getNewHandle("client", true);
		server.connect2(h, DS);
		return h;
	}

	/**
	 * Passes only if the call throws GXCorbaApplicationServerException with a message that
	 * contains text; any other exception propagates and fails the test.
	 */
	static void fails(String text, Callable call) throws Exception
	{
		try { call.call(); fail("no error"); }
		catch (GXCorbaApplicationServerException e) { assertTrue(e.message, e.message.contains(text)); }
	}

	interface Callable { void call() throws Exception; }

	/**
	 * Encodes the SQL as modified UTF-8, then the parameter count, then for each parameter a tag
	 * byte (0 null, 1 String, 2 Long, 3 Double) and its value. Parameters must be null, String,
	 * Long or Double, because any other type is cast to Double; so integers are passed as longs,
	 * such as 1L.
	 */
	public static byte[] request(String sql, Object... params) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(sql);
		out.writeInt(params.length);
		for (Object v : params)
		{
			if (v == null) out.writeByte(0);
			else if (v instanceof String) { out.writeByte(1); out.writeUTF((String) v); }
			else if (v instanceof Long) { out.writeByte(2); out.writeLong((Long) v); }
			else { out.writeByte(3); out.writeDouble((Double) v); }
		}
		return bytes.toByteArray();
	}

	/**
	 * The reply starts with a byte that is 1 for a query, then an int that is the cursor id for a
	 * query and the update count otherwise. The result reads as "cursor 5" or "count 1", and
	 * callers parse the id from index 7.
	 */
	static String execute(ICorbaDataStoreProvider ds, String sql, Object... params) throws Exception
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(ds.execute(request(sql, params))));
		return (in.readByte() == 1 ? "cursor " : "count ") + in.readInt();
	}

	/**
	 * Decodes one row: an int column count, then tagged values in the same encoding as request. A
	 * row holding just the long 2 is 0,0,0,1, then tag 2, then eight bytes, and prints as [2]. An
	 * exhausted cursor answers with zero bytes, which readInt cannot decode, so tests check that
	 * case by its length.
	 */
	public static String row(byte[] answer) throws IOException
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(answer));
		List<Object> row = new ArrayList<>();
		for (int n = in.readInt(); n > 0; n--)
		{
			byte tag = in.readByte();
			row.add(tag == 0 ? null : tag == 1 ? in.readUTF() : tag == 2 ? (Object) in.readLong() : (Object) in.readDouble());
		}
		return row.toString();
	}

	@Test
	public void sessionsConnectCommitAndRollBack() throws Exception
	{
		// Session a connects with explicit credentials and session b through session(); both use
		// the same in-memory database.
		int a = server().getNewHandle("client", true);
		server.connect(a, DS, "sa", "");
		int b = session();
		assertEquals("SA", server.getDBUser(b, DS));
		ICorbaDataStoreProvider da = server.getDataStoreProvider(DS, a), db = server.getDataStoreProvider(DS, b);
		execute(da, "CREATE TABLE T1 (ID INT)");
		execute(da, "INSERT INTO T1 VALUES (?)", 1L);
		// The server clock must be within a minute of this one and must advance across a 20 ms
		// pause.
		long t = server.getServerDateTime(a, DS);
		assertTrue(Math.abs(t - System.currentTimeMillis()) < 60000);
		Thread.sleep(20);
		assertTrue(server.getServerDateTime(a, DS) > t);
		// The rollback undoes the insert of 1, so once the insert of 2 is committed, session b's
		// query sees only [2].
		server.rollback(a, DS);
		execute(da, "INSERT INTO T1 VALUES (?)", 2L);
		server.commit(a, DS);
		// substring(7) drops the "cursor " prefix, leaving the cursor id.
		int cursor = Integer.parseInt(execute(db, "SELECT ID FROM T1").substring(7));
		assertEquals("[2]", row(db.readNext(cursor)));
		// Reconnecting a closes the provider da obtained earlier, so a later call on da fails with
		// "closed".
		server.connect2(a, DS);
		fails("closed", () -> execute(da, "SELECT 1"));
		server.keepAlive(a);
		// After disconnect the handle is gone: commit reports "not connected" and connect2 reports
		// no open session, while a wrong password on b fails separately.
		server.disconnect(a);
		fails("not connected", () -> server.commit(a, DS));
		fails("No open session", () -> server.connect2(a, DS));
		fails("Wrong user name or password", () -> server.connect(b, DS, "sa", "wrong"));
	}

	@Test
	public void propertiesStayWithTheirSession() throws Exception
	{
		// These handles are made with false and never connect. A property set on a is not seen
		// from b, and a missing key reads as an empty string.
		int a = server().getNewHandle("a", false), b = server.getNewHandle("b", false);
		server.setLocaleInfo(a, new byte[] { 1, 2 });
		byte[] props = "lang=es\ndecimal=,\n".getBytes();
		server.setProperties(a, props);
		assertArrayEquals(props, server.getProperties(a));
		assertEquals("es", server.getProperty(a, "lang"));
		assertEquals("", server.getProperty(a, "missing"));
		assertEquals("", server.getProperty(b, "lang"));
	}

	@Test
	public void remoteProcedureRunsTheNamedClass() throws Exception
	{
		int h = server().getNewHandle("c", false);
		// The server finds the procedure by its class name; Reverse is nested, so getName gives
		// the binary name with $.
		IGXRemoteCorba p = server.getRemoteProcedure(Reverse.class.getName(), h);
		assertArrayEquals(new byte[] { 3, 2, 1 }, p.execute(new byte[] { 1, 2, 3 }));
		p.release();
		// An unknown class name fails with an error message that contains that name.
		fails("no.such.Procedure", () -> server.getRemoteProcedure("no.such.Procedure", h));
	}

	@Test
	public void dataStoreRunsStatementsAndReadsQueriesToTheEnd() throws Exception
	{
		ICorbaDataStoreProvider ds = server().getDataStoreProvider(DS, session());
		// DDL reports count 0 and each insert reports count 1; the second row sends nulls for NAME
		// and PRICE, and they come back as null.
		assertEquals("count 0", execute(ds, "CREATE TABLE T2 (ID INT, NAME VARCHAR(20), PRICE DOUBLE)"));
		assertEquals("count 1", execute(ds, "INSERT INTO T2 VALUES (?, ?, ?)", 1L, "it's", 2.5));
		assertEquals("count 1", execute(ds, "INSERT INTO T2 VALUES (?, ?, ?)", 2L, null, null));
		String query = execute(ds, "SELECT ID, NAME, PRICE FROM T2 WHERE ID >= ? ORDER BY ID", 1L);
		assertTrue(query, query.startsWith("cursor "));
		int cursor = Integer.parseInt(query.substring(7));
		// Rows arrive in ID order until readNext answers with zero bytes.
		assertEquals("[1, it's, 2.5]", row(ds.readNext(cursor)));
		assertEquals("[2, null, null]", row(ds.readNext(cursor)));
		assertEquals(0, ds.readNext(cursor).length);
		// Once closed, the cursor id is unknown, and an SQL error comes back with the missing
		// table's name in its message.
		ds.close(cursor);
		fails("No open cursor", () -> ds.readNext(cursor));
		fails("NOSUCH", () -> ds.execute(request("SELECT * FROM NOSUCH")));
		ds.release();
	}

	@Test
	public void idleSessionIsDisconnected() throws Exception
	{
		// With session.idleSeconds=3, idle makes no calls for five seconds and gets dropped, while
		// kept sends keepAlive every second and stays connected.
		int idle = session(), kept = session();
		for (int i = 0; i < 5; i++)
		{
			Thread.sleep(1000);
			server.keepAlive(kept);
		}
		server.commit(kept, DS);
		fails("not connected", () -> server.commit(idle, DS));
	}

	@Test
	public void stopEndsTheLaunchersProcess() throws Exception
	{
		// The test requires the Stop process to end within 60 s with exit status 0.
		Process p = java("stop", Stop.class.getName());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}
}
