/*
 * Command-line tool that changes logging settings on a remote server over JMX. main passes its
 * arguments to findArgs, which fills a four-slot array of host, port, module and operation code,
 * or prints usage and exits. It then opens a LogManager on that host and port and acts on the
 * operation code. Enable and disable read the server's comma-separated disable-modules list, edit
 * it with add or remove, and write it back. The all-logs and query codes act on other settings and
 * return early.
 */
package com.lorrador.icargo.util;

import javax.management.RuntimeMBeanException;

public class LogControl {
	public static String[] findArgs(String[] args) {
		String[] res = null;
		boolean safeToProceed = false;
		if (args != null) {
			int len = args.length;
			// Each flag except the operation takes one value, so valid counts are 1, 3, 5 or 7; any
			// other count prints usage and exits.
			if ((len == 7) || (len == 5) || (len == 3) || (len == 1)) {
				safeToProceed = true;
			}
		}

		if (safeToProceed) {
			// Slot 0 is the host, 1 the port, 2 the module and 3 the operation code. Host and port
			// start at their defaults, so only the module and an operation are required. For -m
			// "ICARGO FRAMEWORK" -e the result is {localhost, 8999, ICARGO FRAMEWORK, EN}.
			res = new String[4];
			res[0] = "localhost";
			res[1] = "8999";
			// Every token is checked against the flags, values included, and unknown tokens are
			// skipped. A later flag overwrites slots set by an earlier one, and a value flag in
			// the last position leaves its slot null.
			for (int i = 0, n = args.length; i < n; i++) {
				if ("-h".equalsIgnoreCase(args[i])) {
					res[0] = i + 1 < n ? args[i + 1] : null;
				} else if ("-p".equalsIgnoreCase(args[i])) {
					res[1] = i + 1 < n ? args[i + 1] : null;
				} else if ("-m".equalsIgnoreCase(args[i])) {
					res[2] = i + 1 < n ? args[i + 1] : null;
				} else if ("-e".equalsIgnoreCase(args[i])) {
					res[3] = "EN";
				} else if ("-d".equalsIgnoreCase(args[i])) {
					res[3] = "DI";
				} else if ("-ea".equalsIgnoreCase(args[i])) {
					// The all-logs, query and DBMS-output flags fill the module slot themselves,
					// so a single -q argument passes the null check below.
					res[3] = "ENA";
					res[2] = "ALL";
				} else if ("-da".equalsIgnoreCase(args[i])) {
					res[3] = "DIA";
					res[2] = "ALL";
				} else if ("-q".equalsIgnoreCase(args[i])) {
					res[3] = "QRY";
					res[2] = "ALL";
				} else if ("-ddo".equalsIgnoreCase(args[i])) {
					res[3] = "DDO";
					res[2] = "DBMS_OUTPUT";
				} else if ("-edo".equalsIgnoreCase(args[i])) {
					res[3] = "EDO";
					res[2] = "DBMS_OUTPUT";
				}
			}

			// usageHints never returns, so a returned array always has all four slots set.
			for (int i = 0; i < 4; i++) {
				if (res[i] == null) {
					usageHints();
				}
			}
		} else {
			usageHints();
		}
		return res;
	}

	private static void prettyPrint(String expr, boolean upper) {
		if (expr != null) {
			String whatToPrint = upper ? expr.toUpperCase() : expr;
			System.out.println(whatToPrint);
		}
	}

	private static void usageHints() {
		String hint1 = "The syntax of this command is:\n";
		String hint2 = "\nLogControl.exe -h <localhost> -p <port> -m <module> -e|d|ea|da|edo|ddo|q\n";
		String hint3 = "where";
		// PRINTING THIS AS UPPERCASE
		String hint4 = " -h - Host Name (Defaults to localhost)";
		String hint5 = " -p - JXMAgent Port (Defaults to 8999)";
		String hint6 = " -m - Module Name";
		String hint7 = " -e - Enable";
		String hint8 = " -d - Disable";
		String hint9 = " -q - Query Status";
		String hint10 = " -da - Disable All Logs";
		String hint11 = " -ea - Enable All Logs";
		String hint12 = " -ddo - Disable DBMS Output";
		String hint13 = " -edo - Enable DBMS Output\n";
		String hint14 = "\nExamples\n";
		String hint15 = "To enable logging for ICARGO FRAMEWORK";
		String hint16 = "LogControl.exe -m \"ICARGO FRAMEWORK\" -e";
		String hint17 = "\nTo disable logging for ICARGO FRAMEWORK";
		String hint18 = "LogControl.exe -h N1100 -p 1100 -m \"ICARGO FRAMEWORK\" -d";
		prettyPrint(hint1, false);
		prettyPrint(hint2, false);
		prettyPrint(hint3, true);
		prettyPrint(hint4, false);
		prettyPrint(hint5, false);
		prettyPrint(hint6, false);
		prettyPrint(hint7, false);
		prettyPrint(hint8, false);
		prettyPrint(hint9, false);
		prettyPrint(hint10, false);
		prettyPrint(hint11, false);
		prettyPrint(hint12, false);
		prettyPrint(hint13, false);
		prettyPrint(hint14, true);
		prettyPrint(hint15, false);
		prettyPrint(hint16, false);
		prettyPrint(hint17, false);
		prettyPrint(hint18, false);
		// Exits with status 0 even on bad input, so findArgs never returns a partial or null
		// array.
		System.exit(0);
	}

	public static String add(String oldString, String append) {
		// Joins with a comma, e.g. A,B plus C gives A,B,C. There is no duplicate check, so
		// disabling the same module twice lists it twice.
		return oldString + "," + append;
	}

	public static String remove(String oldString, String remove) {
		int n = oldString.indexOf(remove);
		String res = oldString;
		// Drops the entry together with a neighbouring comma. Removing B from A,B,C drops "B," to
		// give A,C, and removing C drops ",C". A list holding only that entry becomes empty.
		if (n >= 0) {// a match found
			res = res.replace(remove + ",", "");
			res = res.replace("," + remove, "");
			res = res.equals(remove) ? "" : res;
		}
		return res;
	}

	public static void main(String[] args) throws Exception {
		try {
			String[] argTokens = findArgs(args);
			String operation = argTokens[3];
			LogManager lm = new LogManager(argTokens[0], argTokens[1]);
			boolean doEnable = false;
			if ("EN".equals(operation)) {
				doEnable = true;
			} else if ("DI".equals(operation)) {
				doEnable = false;
			} else if ("ENA".equals(operation)) {
				// ENA and DIA set only the console-log flag and leave disable-modules untouched.
				lm.setConsoleLogEnables("true");
				return;
			} else if ("DIA".equals(operation)) {
				lm.setConsoleLogEnables("false");
				return;
			} else if ("QRY".equals(operation)) {
				System.out.println("Present disable-modules :: "
						+ lm.getDisableModules());
				System.out.println("Console-log-enabled :: "
						+ lm.getConsoleLogEnabled());
				lm.queryDBMSOut();
				return;
			} else if ("EDO".equals(operation)) {
				System.out.println("enabling database out ..");
				lm.enableDBMSOut();
				doEnable = true;
			}

			// DDO is tested outside the chain above, and both EDO and DDO fall through to the list
			// edit below with the module DBMS_OUTPUT. EDO removes that module from disable-modules
			// and DDO adds it.
			if ("DDO".equals(operation)) {
				System.out.println("disabling database out ..");
				lm.disableDBMSOut();
				doEnable = false;
			}

			String oldDM = lm.getDisableModules();
			System.out.println("Present disable-modules :: " + oldDM);

			// Disabling adds the module to the disabled list, and enabling removes it.
			if (!doEnable) {
				oldDM = add(oldDM, argTokens[2]);
			} else {
				oldDM = remove(oldDM, argTokens[2]);
			}
			System.out.println("New disable-modules :: " + oldDM);
			lm.setDisableModules(oldDM);
		} catch (RuntimeMBeanException rme) {
			// A remote failure caused by a NullPointerException ends the run silently. Other
			// RuntimeMBeanExceptions print a stack trace, and any other exception propagates out
			// of main.
			if (!(rme.getCause() instanceof NullPointerException)) {
				rme.printStackTrace();
			}
		}
	}

}
