/*
 * Stand-in for WebLogic Server's weblogic.management.configuration.LegalHelper
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.configuration;

import javax.management.InvalidAttributeValueException;

public class LegalHelper {

	private static final String IDENTIFIER = "\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*";

	/**
	 * Returns the name if it is a legal fully qualified Java class name (or null).
	 */
	public static String checkClassName(String name) throws InvalidAttributeValueException {
		if (name != null && !name.matches(IDENTIFIER + "(\\." + IDENTIFIER + ")*")) {
			throw new InvalidAttributeValueException("illegal class name: " + name);
		}
		return name;
	}
}
