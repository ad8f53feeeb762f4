package com.lorrador.icargo.framework.security.weblogic.providers.portal;

import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

/**
 *         Portal authentication provider backed by the WLS portal login module.
 */
public class ICargoPortalAuthenticationProvider extends ICargoAuthenticationProvider{
	
	 /**
     * Authentication configuration objects that define an authentication provider
     * in the security framework implement this method to describe the JAAS Login
     * Module that they support.
     */
    public AppConfigurationEntry getLoginModuleConfiguration() {
    			System.out.println("getLoginModuleConfiguration");
             	// No options are passed for a normal login, so the login module gets an empty map.
             	// The control flag is the inherited controlFlag.
             	HashMap options = new HashMap();

        return (new AppConfigurationEntry(
        		"com.lorrador.icargo.framework.security.loginmodules.wls.portal.WLSPortalLoginModule",
                controlFlag,
                options));
    }

    /**
     * Authentication configuration objects that define an authentication provider
     * in the security framework implement this method to describe the JAAS Login
     * Module that they support for Identity Assertion.
     */
    public AppConfigurationEntry getAssertionModuleConfiguration()
    {
    	
    	System.out.println("getAssertionModuleConfiguration");
    	// Same login module as for login. It differs only in the IdentityAssertion option and in a
    	// fixed SUFFICIENT flag.
    	HashMap options = new HashMap();
    	options.put("IdentityAssertion","true");
    	return (new AppConfigurationEntry(
    			"com.lorrador.icargo.framework.security.loginmodules.wls.portal.WLSPortalLoginModule",
                			AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT,
                			options));
    }
    
    
}
