package com.lorrador.icargo.framework.security.weblogic.providers;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

/**
 * This actually represents a custom security provider for iCargo based on Weblogic Server Security.
 * This provider uses the system LoginModule implementation for checking user authentication.<br>
 * <br>
 * <b>Note: While extending this class you must follow usage of
 * TrivialLog activation with meaningful logging details. </b><br>
 * <br>
 */
public class ICargoSystemAuthenticationProvider extends ICargoAuthenticationProvider {

	@Override
	public AppConfigurationEntry getLoginModuleConfiguration() {
		log.logenter("getLoginModuleConfiguration");
		HashMap options = new HashMap();
		// Same as the parent except that SystemLoginModule checks credentials. The control flag
		// still comes from initialize.
		return new AppConfigurationEntry("com.lorrador.icargo.framework.security.loginmodules.wls.SystemLoginModule",
				controlFlag, options);
	}

	@Override
	public AppConfigurationEntry getAssertionModuleConfiguration() {
		log.logenter("getAssertionModuleConfiguration");
		HashMap options = new HashMap();
		options.put("IdentityAssertion", "true");
		// Same assertion module, flag and option as the parent provider.
		return new AppConfigurationEntry(
				"com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.IdentityAsserterLoginModule",
				AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT, options);
	}
}
