/*
 * Stand-in for WebLogic Server's weblogic.security.spi.IdentityAssertionException (the host
 * program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

public class IdentityAssertionException extends Exception {

	public IdentityAssertionException(String message) {
		super(message);
	}
}
