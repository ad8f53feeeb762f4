/*
 * Stand-in for WebLogic Server's weblogic.security.spi.AuthenticationProviderV2 (the host program,
 * which no registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

import javax.security.auth.login.AppConfigurationEntry;

public interface AuthenticationProviderV2 extends SecurityProvider {

	AppConfigurationEntry getLoginModuleConfiguration();

	AppConfigurationEntry getAssertionModuleConfiguration();

	PrincipalValidator getPrincipalValidator();

	IdentityAsserterV2 getIdentityAsserter();
}
