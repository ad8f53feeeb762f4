/*
 * Stand-in for WebLogic Server's weblogic.security.spi.PrincipalValidator (the host program, which
 * no registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

import java.security.Principal;

public interface PrincipalValidator {

	boolean validate(Principal principal) throws SecurityException;

	boolean sign(Principal principal);

	Class getPrincipalBaseClass();
}
