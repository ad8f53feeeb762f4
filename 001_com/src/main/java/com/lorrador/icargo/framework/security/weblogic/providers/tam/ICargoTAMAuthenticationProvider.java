package com.lorrador.icargo.framework.security.weblogic.providers.tam;

import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

public class ICargoTAMAuthenticationProvider extends ICargoAuthenticationProvider {

    @Override
    public AppConfigurationEntry getLoginModuleConfiguration() {
        // No options are passed to the login module, and the control flag is taken from the parent
        // provider.
        log.logenter("getLoginModuleConfiguration");
        HashMap options = new HashMap();

        // The login module is named as a string, so the class is resolved by name when the entry
        // is used.
        return new AppConfigurationEntry(
            "com.lorrador.icargo.framework.security.loginmodules.wls.tam.TAMLoginModule", this.controlFlag, options);
    }
}
