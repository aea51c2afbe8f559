/*
 * Tests the platform's native-functions singleton against the running JVM and a registry, profile
 * file and message queue reached through the Registry, Kernel32 and User32 classes. Most tests
 * first write an entry there, then read it back through nf, so each check shows which key or
 * setting a lookup uses. Further tests cover file removal, program start, message pumping, the
 * permission wrappers, thread locals, process exit and repacking a cabinet into a jar. All tests
 * share the one instance from getInstance, and each uses its own keys or temporary files.
 */
package com.genexus.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.genexus.RunnableThrows;
import com.genexus.util.IThreadLocal;
import com.genexus.util.IThreadLocalInitializer;
import com.genexus.util.PrinterInfo;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.win32.Kernel32;
import com.ms.win32.MSG;
import com.ms.win32.User32;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.jar.JarFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativeFunctionsTest
{
	static final INativeFunctions nf = NativeFunctions.getInstance();

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void environmentOfThisMachine() throws Exception
	{
		assertEquals(System.getProperty("user.name"), nf.getCurrentUser());
		// The id is "Thread " followed by Java's thread id; for example, a thread with id 12 gives
		// "Thread 12".
		assertEquals("Thread " + Thread.currentThread().getId(), nf.getThreadId());
		assertEquals(InetAddress.getLocalHost().getHostName(), nf.getWorkstationName());
		// The JVM's build number as text, or "0" when the version has none.
		assertEquals(String.valueOf(Runtime.version().build().orElse(0)), nf.getBuild());
		// The proxy host is read from the http.proxyHost system property, so the property is
		// cleared straight after and later tests do not see it.
		System.setProperty("http.proxyHost", "proxy.test");
		assertEquals("proxy.test", nf.getProxyServer());
		System.clearProperty("http.proxyHost");
		// With no bypass list set, the result is the empty string, not null.
		assertEquals("", nf.getProxyBypassList());
	}

	@Test
	public void registryValues() throws Exception
	{
		// The two version lookups read these fixed keys, so the keys are written first. The values
		// come back as stored, unparsed.
		Registry.CLASSES_ROOT.createSubKey("CLSID\\{08B0E5C0-4FCB-11CF-AAA5-00401C608500}\\InstalledVersion").setValue("", "5,00,3810");
		Registry.LOCAL_MACHINE.createSubKey("SOFTWARE\\JavaSoft\\Java Runtime Environment").setValue("CurrentVersion", "1.3");
		assertEquals("5,00,3810", nf.getMicrosoftVMVersion());
		assertEquals("1.3", nf.getSunVMVersion());

		// The base key is chosen by a numeric handle, and the same number is then given to nf.
		RegistryKey key = RegistryKey.getBaseKey(0x80000001).createSubKey("Software\\Test");
		key.setValue("B", "2");
		key.setValue("A", "1");
		// Value names come back sorted (A before B, though B was set first), and the key path
		// matches regardless of case.
		assertEquals(Arrays.asList("A", "B"), nf.getRegistrySubValues(0x80000001, "software\\test"));
		// Value names also match regardless of case: "b" finds B.
		assertEquals("2", nf.getRegistryValue(0x80000001, "Software\\Test", "b"));
		try
		{
			// A missing value in an existing key throws with "Entry Not found!".
			nf.getRegistryValue(0x80000001, "Software\\Test", "C");
			fail();
		}
		catch (Exception e)
		{
			assertEquals("Entry Not found!", e.getMessage());
		}
		// A missing key gives a message naming the key for sub-values, but the generic message for
		// a single value.
		assertEquals("Entry not found: No\\Key", assertThrows(Exception.class, () -> nf.getRegistrySubValues(0x80000001, "No\\Key")).getMessage());
		assertEquals("Entry Not found!", assertThrows(Exception.class, () -> nf.getRegistryValue(0x80000001, "No\\Key", "A")).getMessage());
	}

	@Test
	public void specialDirectoryFallsBackToTheFontsEntryThenToTheDefault()
	{
		// Folder 5 gives the user's home directory. Folder 20 gives the default while the Fonts
		// entry does not exist.
		assertEquals(System.getProperty("user.home"), nf.getSpecialDirectory(5, "dflt"));
		assertEquals("dflt", nf.getSpecialDirectory(20, "dflt"));
		RegistryKey.getBaseKey(0x80000003).createSubKey(".DEFAULT\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders").setValue("Fonts", "/fonts");
		// Once the Fonts entry under the default user's shell folders exists, folder 20 reads it.
		assertEquals("/fonts", nf.getSpecialDirectory(20, "dflt"));
		// A folder number with no mapping and no fallback returns the caller's default.
		assertEquals("dflt", nf.getSpecialDirectory(0x2b, "dflt"));
	}

	@Test
	public void defaultPrinterFromWinIni() throws IOException
	{
		try
		{
			// Before win.ini has a device entry, the lookup throws IOException.
			nf.getDefaultPrinter();
			fail();
		}
		catch (IOException e)
		{
		}
		// The device entry is split on commas. The text before the first comma is the name, the
		// text after the last comma is the port, and everything between, spaces kept, is the
		// driver.
		Kernel32.WritePrivateProfileString("windows", "device", "Laser, 2,winspool,LPT1:", "win.ini");
		PrinterInfo printer = nf.getDefaultPrinter();
		assertEquals("Laser", printer.name);
		assertEquals(" 2,winspool", printer.driver);
		assertEquals("LPT1:", printer.port);
	}

	@Test
	public void removeFileSchedulesWhatItCannotDelete() throws IOException
	{
		File file = tmp.newFile();
		// Deleting an existing file returns true. A second call on the now missing path also
		// returns true, so a missing file counts as success.
		assertTrue(nf.removeFile(file.getPath()));
		assertFalse(file.exists());
		assertTrue(nf.removeFile(file.getPath()));

		File dir = tmp.newFolder();
		new File(dir, "inside").createNewFile();
		// A non-empty directory cannot be deleted, so removeFile returns false. It then appends
		// the path and an empty target to the session manager's pending rename list.
		assertFalse(nf.removeFile(dir.getPath()));
		assertTrue(dir.exists());
		String[] pending = (String[]) Registry.LOCAL_MACHINE.getSubKey("SYSTEM\\CurrentControlSet\\Control\\Session Manager").getValue("PendingFileRenameOperations");
		// Only the last two entries are compared, so entries already in the list do not matter.
		assertEquals(Arrays.asList(dir.getPath(), ""), Arrays.asList(pending).subList(pending.length - 2, pending.length));
	}

	@Test
	public void startsProgramsAndDocuments() throws Exception
	{
		File done = new File(tmp.getRoot(), "done");
		// executeModal waits for the command: the file written after a 0.3 s sleep already exists
		// when the call returns.
		assertTrue(nf.executeModal("sh -c \"sleep 0.3; echo > '" + done + "'\"", false));
		assertTrue(done.exists());
		// A program that cannot be started gives false.
		assertFalse(nf.executeModal("no-such-program", true));

		File opened = new File(tmp.getRoot(), "opened");
		File script = tmp.newFile("open.sh");
		Files.write(script.toPath(), ("#!/bin/sh\necho > '" + opened + "'\n").getBytes());
		script.setExecutable(true);
		// shellExecute returns 0 once it has started the script, so the loop polls up to 100 times
		// 50 ms (5 s) for the script's output file.
		assertEquals(0, nf.shellExecute(script.getPath(), "open"));
		for (int i = 0; i < 100 && !opened.exists(); i++)
			Thread.sleep(50);
		assertTrue(opened.exists());
		// A missing file gives 1 for both shellExecute and openDocument.
		assertEquals(1, nf.shellExecute(new File(tmp.getRoot(), "missing").getPath(), "open"));
		assertEquals(1, nf.openDocument(new File(tmp.getRoot(), "missing.doc").getPath(), 1));
		assertEquals(0, nf.openDocument(tmp.newFile("here.doc").getPath(), 0));
	}

	@Test
	public void doEventsDrainsTheQueueLeftByUnlockingAWindow()
	{
		// Locking a window, then unlocking with 0, leaves a message in this thread's queue, which
		// PeekMessage then sees.
		assertTrue(nf.lockWindowUpdate(7));
		assertTrue(nf.lockWindowUpdate(0));
		assertTrue(User32.PeekMessage(new MSG(), 0, 0, 0, 0));
		// doEvents drains the queue, so afterwards no message is waiting.
		nf.doEvents();
		assertFalse(User32.PeekMessage(new MSG(), 0, 0, 0, 0));
	}

	@Test
	public void permissionsAndThreadLocals() throws Exception
	{
		final boolean[] ran = new boolean[1];
		// The Runnable form has run the task by the time it returns.
		nf.executeWithPermissions(new Runnable() { public void run() { ran[0] = true; } }, 6);
		assertTrue(ran[0]);
		// The RunnableThrows form returns the task's result.
		assertEquals("x", nf.executeWithPermissions(new RunnableThrows() { public Object run() { return "x"; } }, 1));
		try
		{
			// A checked exception from the task reaches the caller as an IOException.
			nf.executeWithPermissions(new RunnableThrows() { public Object run() throws Exception { throw new IOException("no"); } }, 7);
			fail();
		}
		catch (IOException e)
		{
		}

		IThreadLocal local = nf.newThreadLocal();
		local.set("v");
		assertEquals("v", local.get());
		final Object first = new Object();
		// With an initializer, get on a fresh local returns initialValue's object itself.
		assertSame(first, nf.newThreadLocal(new IThreadLocalInitializer() { public Object initialValue() { return first; } }).get());
	}

	public static void main(String[] args)
	{
		// Run as main by the test below. exitAppletOnError must end the process with status 1
		// before System.exit(3) is reached.
		nf.exitAppletOnError();
		System.exit(3);
	}

	@Test
	public void exitAppletOnErrorEndsTheProgram() throws Exception
	{
		// Starts this class's main in a new JVM with the same class path, sharing this console.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), NativeFunctionsTest.class.getName()).inheritIO().start();
		assertEquals(1, java.waitFor());
	}

	@Test
	public void cab2jarRepacksTheCabinetsFiles() throws Exception
	{
		File jar = new File(tmp.getRoot(), "out.jar");
		// CAB2JAR returns 0 on success and writes the jar named by its second argument.
		assertEquals(0, nf.CAB2JAR(new File(getClass().getResource("/two-files.cab").toURI()).getPath(), jar.getPath(), new Hashtable(), new String[0]));
		JarFile read = new JarFile(jar);
		// Each file of the cabinet appears in the jar under its path, with its bytes unchanged.
		assertEquals("hello from a cabinet\n", new String(read.getInputStream(read.getEntry("readme.txt")).readAllBytes()));
		assertEquals("class bytes stand here\n", new String(read.getInputStream(read.getEntry("com/example/Main.class")).readAllBytes()));
		read.close();
	}
}
