package com.lorrador.icargo.framework.security.weblogic.providers.ldap;

import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

/**
 * Java implementation for the ICargo LDAP Authentication provider. This
 * implementation allows to configure the iCargo JAAS module in weblogic
 * authentication providers.
 */
public class ICargoLDAPAuthenticationProvider extends ICargoAuthenticationProvider {

	/**
	 * Returns the AppConfigurationEntry that refers to the LDAPLoginModule
	 */
	@Override
	public AppConfigurationEntry getLoginModuleConfiguration() {
		// The LDAP login module is given no options; the map is always empty.
		log.logenter("getLoginModuleConfiguration");

		HashMap options = new HashMap();

		// The module is named by a class-name string, so renaming LDAPLoginModule needs this
		// string changed too. The control flag comes from the superclass.
		AppConfigurationEntry entry = new AppConfigurationEntry(
				"com.lorrador.icargo.framework.security.loginmodules.LDAPLoginModule", this.controlFlag, options);

		return entry;
	}
}
