/*
 * An authentication provider whose JAAS configuration points at SSOLoginModule, using the
 * controlFlag and log inherited from ICargoAuthenticationProvider.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.tam;

import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

public class ICargoTAMAuthenticationProvider extends
		ICargoAuthenticationProvider {

    /**
     * Returns the JAAS configuration information for the LoginModule
     */
    public AppConfigurationEntry getLoginModuleConfiguration() {
        log.logenter("getLoginModuleConfiguration");
        HashMap options = new HashMap();
        // The options map is empty, so the login module gets no options from this provider.
        return new AppConfigurationEntry(
            "com.lorrador.icargo.framework.security.loginmodules.wls.sso.SSOLoginModule",
            controlFlag, options);
    }
}
