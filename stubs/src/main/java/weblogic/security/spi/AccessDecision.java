/*
 * Stand-in for WebLogic Server's weblogic.security.spi.AccessDecision (the host program, which no
 * registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

import java.util.Map;

import javax.security.auth.Subject;

import weblogic.security.service.ContextHandler;

public interface AccessDecision {

	Result isAccessAllowed(Subject subject, Map roles, Resource resource, ContextHandler handler,
			Direction direction) throws InvalidPrincipalException;

	boolean isProtectedResource(Subject subject, Resource resource) throws InvalidPrincipalException;
}
