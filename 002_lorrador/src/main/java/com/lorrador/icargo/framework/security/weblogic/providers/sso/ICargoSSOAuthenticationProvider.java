package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

/**
 * Provider for SSO logins: it offers no password LoginModule, only the identity-assertion module
 * below.
 */
public class ICargoSSOAuthenticationProvider extends
		ICargoAuthenticationProvider {
	
	/**
	 * No LoginModule is configured; SSO users are handled through the
	 * identity assertion module only.
	 */
	public AppConfigurationEntry getLoginModuleConfiguration() {
		log.logenter("getLoginModuleConfiguration");
		HashMap options = new HashMap();
		return null;
	}

	/**
	 * Returns the JAAS configuration information for the identity assertion LoginModule
	 */
	public AppConfigurationEntry getAssertionModuleConfiguration() {
		
		log.logenter("getAssertionModuleConfiguration");
		HashMap options = new HashMap();
		// The login module reads this option; only the value "true", with case ignored, lets its
		// login() run.
		options.put("IdentityAssertion", "true");
		// SUFFICIENT: if this module succeeds, the other modules in the stack are not required for
		// the login.
		return new AppConfigurationEntry(
				"com.lorrador.icargo.framework.security.weblogic.providers.sso.SSOIdentityAsserterLoginModule",
				AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT, options);
	}

}
