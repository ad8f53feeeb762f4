/*
 * Stand-in for WebLogic Server's weblogic.utils.ArrayUtils
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.utils;

import java.util.Arrays;

public class ArrayUtils {

	/**
	 * A sorted copy; the given array is left as it is.
	 */
	public static <T> T[] copyAndSort(T[] values) {
		T[] copy = values.clone();
		Arrays.sort(copy);
		return copy;
	}
}
