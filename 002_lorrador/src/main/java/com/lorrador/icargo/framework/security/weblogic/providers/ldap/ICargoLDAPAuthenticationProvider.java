/*
 * Authentication provider that sends password logins to LDAPLoginModule, named by string, with the
 * inherited controlFlag; everything else comes from ICargoAuthenticationProvider.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.ldap;

import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

public class ICargoLDAPAuthenticationProvider extends
		ICargoAuthenticationProvider {

	@Override
	public AppConfigurationEntry getLoginModuleConfiguration() {
		log.logenter("getLoginModuleConfiguration");
		// Empty options, so the module receives no IdentityAssertion flag.
		HashMap options = new HashMap();
		return new AppConfigurationEntry(
				"com.lorrador.icargo.framework.security.loginmodules.LDAPLoginModule",
				controlFlag, options);
	}

}
