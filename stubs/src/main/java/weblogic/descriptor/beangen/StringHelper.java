/*
 * Stand-in for WebLogic Server's weblogic.descriptor.beangen.StringHelper
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor.beangen;

import java.util.Arrays;

public class StringHelper {

	/**
	 * Splits a comma-separated list into its trimmed, non-empty items: " a, b " gives {"a", "b"}.
	 */
	public static String[] split(String list) {
		return Arrays.stream(list.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toArray(String[]::new);
	}
}
