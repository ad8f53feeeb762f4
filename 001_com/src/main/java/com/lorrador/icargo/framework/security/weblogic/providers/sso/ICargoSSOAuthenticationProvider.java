package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

/**
 * Authentication provider for SSO. It supplies no login module of its own
 * and configures an identity assertion login module instead.
 */
public class ICargoSSOAuthenticationProvider extends ICargoAuthenticationProvider {
	
	/**
	 * Returns no login module, so this provider never checks passwords itself; users are
	 * authenticated only through the assertion module below.
	 */
	@Override 	
		public AppConfigurationEntry getLoginModuleConfiguration(){
		log.logenter("getLoginModuleConfiguration");
		HashMap<String,String> configProperties = new HashMap<String,String>();
			return null;
	}
	
	@Override 	
		public AppConfigurationEntry getAssertionModuleConfiguration() {
		
	log.logenter("getAssertionModuleConfiguration");
		
		/*
		 This method specifies the LoginModule that is used to
		 perform assertion of identity.
		 */
		String loginModuleName = "com.lorrador.icargo.framework.security.weblogic.providers.sso.SSOIdentityAsserterLoginModule";
		HashMap<String,String> configProperties = new HashMap<String,String>();
		configProperties.put("IdentityAssertion","true");
		// SUFFICIENT: if this module succeeds, the login succeeds without later modules. If it
		// fails, the later modules in the stack still get their turn.
		AppConfigurationEntry.LoginModuleControlFlag controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;

		AppConfigurationEntry entry = null;
		entry = new AppConfigurationEntry(loginModuleName, controlFlag, configProperties);
		

		return entry;
	}

}
