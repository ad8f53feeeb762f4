/*
 * Authentication provider that names the same WLSPortalLoginModule class for both password login
 * and identity assertion. The two configurations differ only in their options and control flag.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.portal;

import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

public class ICargoPortalAuthenticationProvider extends
        ICargoAuthenticationProvider {


    /* (non-Javadoc)
     * @see weblogic.security.spi.AuthenticationProviderV2#getLoginModuleConfiguration()
     */
    @Override
    public AppConfigurationEntry getLoginModuleConfiguration() {

        System.out.println("getLoginModuleConfiguration");

        // No options, so login entries carry no IdentityAssertion flag.
        HashMap options = new HashMap();

        return new AppConfigurationEntry(
                "com.lorrador.icargo.framework.security.loginmodules.wls.portal.WLSPortalLoginModule",
                controlFlag, options);
    }

    /* (non-Javadoc)
     * @see weblogic.security.spi.AuthenticationProviderV2#getAssertionModuleConfiguration()
     */
    @Override
    public AppConfigurationEntry getAssertionModuleConfiguration() {
        System.out.println("getAssertionModuleConfiguration");
       
        HashMap options = new HashMap();
        // This is the key that IdentityAsserterLoginModule.initialize reads, comparing its value
        // to "true" case-insensitively to enter assertion mode.
        options.put("IdentityAssertion", "true");
        // Assertion always uses SUFFICIENT, unlike login, which uses the inherited controlFlag.
        return new AppConfigurationEntry(
                "com.lorrador.icargo.framework.security.loginmodules.wls.portal.WLSPortalLoginModule",
                AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT, options);
    }

    
}
