/*
 * Stand-in for WebLogic Server's weblogic.management.internal.mbean.BeanInfoHelper
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.internal.mbean;

public class BeanInfoHelper {

	/**
	 * A string-array default value as BeanInfos store it.
	 */
	public static String[] stringArray(String... values) {
		return values;
	}
}
