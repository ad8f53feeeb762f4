package com.lorrador.icargo.framework.security.weblogic.providers;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

public class ICargoSystemAuthenticationProvider extends ICargoAuthenticationProvider {
	/**
	 * Uses the inherited control flag and passes no options to the system login module.
	 */
	public AppConfigurationEntry getLoginModuleConfiguration() {
		this.log.logenter("getLoginModuleConfiguration");
		HashMap options = new HashMap();
		return new AppConfigurationEntry("com.lorrador.icargo.framework.security.loginmodules.wls.SystemLoginModule", this.controlFlag, options);
	}

	public AppConfigurationEntry getAssertionModuleConfiguration() {
		this.log.logenter("getAssertionModuleConfiguration");
		HashMap options = new HashMap();
		options.put("IdentityAssertion", "true");
		// The identity asserter is always SUFFICIENT, whatever the configured control flag, and it
		// is told to run in identity-assertion mode.
		return new AppConfigurationEntry("com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.IdentityAsserterLoginModule", AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT, options);
	}
}
