/*
 * Stand-in for WebLogic Server's weblogic.security.spi.IdentityAsserterV2 (the host program, which
 * no registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

import javax.security.auth.callback.CallbackHandler;

import weblogic.security.service.ContextHandler;

public interface IdentityAsserterV2 {

	CallbackHandler assertIdentity(String type, Object token, ContextHandler handler)
			throws IdentityAssertionException;
}
