/*
 * Starts a LoggingServer on a free loopback port and runs LogControl's command line against it,
 * reading the resulting state back through LogManager. Tests that change state compare against
 * values read before the change instead of assuming a fresh server. findArgs, add and remove are
 * checked directly as pure functions.
 */
package com.lorrador.icargo.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.logging.LoggingServer;

class LogControlTest {
	/**
	 * Kept as a string because both LogControl arguments and the LogManager constructor take the
	 * port as text.
	 */
	private static String port;
	private static LoggingServer server;

	@BeforeAll
	static void startServer() throws Exception {
		// Binding port 0 finds a free port, and the socket is closed at once so LoggingServer can
		// bind that port.
		try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			port = String.valueOf(free.getLocalPort());
		}
		server = LoggingServer.start(Integer.parseInt(port));
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.close();
	}

	/** Runs LogControl as the command line does and returns what it printed. */
	private static String run(String... args) throws Exception {
		// System.out is swapped for a buffer and restored in finally, even when main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes sure everything printed reaches the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			LogControl.main(args);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void disablesThenEnablesAModule() throws Exception {
		// The module list is read before the change, so the test holds whatever the server already
		// had disabled.
		LogManager lm = new LogManager("localhost", port);
		String before = lm.getDisableModules();
		run("-p", port, "-m", "ICARGO FRAMEWORK", "-d");
		// -d appends the module after a comma, and -e removes it again, returning exactly to the
		// earlier list.
		assertEquals(before + ",ICARGO FRAMEWORK", lm.getDisableModules());
		run("-p", port, "-m", "ICARGO FRAMEWORK", "-e");
		assertEquals(before, lm.getDisableModules());
	}

	@Test
	void switchesConsoleLogAndDbmsOutputAndQueries() throws Exception {
		LogManager lm = new LogManager("localhost", port);
		run("-p", port, "-da");
		assertEquals("false", lm.getConsoleLogEnabled());
		run("-p", port, "-ea");
		assertEquals("true", lm.getConsoleLogEnabled());
		// -edo and -ddo print their new status, and -ddo is expected to add DBMS_OUTPUT to the end
		// of the disabled list.
		assertTrue(run("-p", port, "-edo").contains("dbms out status is : true"));
		assertTrue(run("-p", port, "-ddo").contains("dbms out status is : false"));
		String modules = lm.getDisableModules();
		assertTrue(modules.endsWith(",DBMS_OUTPUT"));
		// -q prints the disabled modules, the console flag and the DBMS output status in one run.
		String query = run("-h", "localhost", "-p", port, "-q");
		assertTrue(query.contains("Present disable-modules :: " + modules));
		assertTrue(query.contains("Console-log-enabled :: true"));
		assertTrue(query.contains("dbms out status is : false"));
	}

	@Test
	void findArgsDefaultsHostAndPortAndTakesFlagsInAnyCase() {
		// Without -h or -p, the host and port default to localhost and 8999, and -d maps to DI.
		// Flags are matched in any case, and -q takes module ALL and action QRY.
		assertArrayEquals(new String[] { "localhost", "8999", "M", "DI" },
				LogControl.findArgs(new String[] { "-m", "M", "-d" }));
		assertArrayEquals(new String[] { "host", "1100", "ALL", "QRY" },
				LogControl.findArgs(new String[] { "-H", "host", "-P", "1100", "-Q" }));
	}

	@Test
	void addAppendsAndRemoveDropsTheModuleFromAnyPosition() {
		// Removal is checked at the first, middle and last positions, for an absent module that
		// leaves the list unchanged, and for a lone module that leaves an empty string.
		assertEquals("A,B", LogControl.add("A", "B"));
		assertEquals("B,C", LogControl.remove("A,B,C", "A"));
		assertEquals("A,C", LogControl.remove("A,B,C", "B"));
		assertEquals("A,B", LogControl.remove("A,B,C", "C"));
		assertEquals("A,B", LogControl.remove("A,B", "X"));
		assertEquals("", LogControl.remove("A", "A"));
	}
}
