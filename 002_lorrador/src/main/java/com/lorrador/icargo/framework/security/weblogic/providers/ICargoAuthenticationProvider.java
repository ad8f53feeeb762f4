package com.lorrador.icargo.framework.security.weblogic.providers;

import com.lorrador.icargo.framework.security.log.TrivialLog;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

import weblogic.management.security.ProviderMBean;
import weblogic.management.security.authentication.AuthenticatorMBean;
import weblogic.security.spi.AuthenticationProviderV2;
import weblogic.security.spi.IdentityAsserterV2;
import weblogic.security.spi.PrincipalValidator;
import weblogic.security.spi.SecurityServices;

/**
 * This class actually represents a custom security provider for iCargo based on
 * Weblogic Server Security.
 * This provider uses its own LoginModule implementation for checking
 * user authentication.<br>
 * <br>
 * <b>Note: While extending this class you must follow usage of
 * TrivialLog activation with meaningful logging details. </b><br>
 * <br>
 */
public class ICargoAuthenticationProvider implements AuthenticationProviderV2 {

	protected String description;
	/**
	 * Null until initialize runs. AppConfigurationEntry rejects a null flag, so the login module
	 * getter needs initialize first.
	 */
	protected AppConfigurationEntry.LoginModuleControlFlag controlFlag;
	protected TrivialLog log = TrivialLog.getInstance();

	/**
	 * Getter for LoginModule configuration for iCargo Authentication
	 */
	@Override
	public AppConfigurationEntry getLoginModuleConfiguration() {
		log.logenter("getLoginModuleConfiguration");
		HashMap options = new HashMap();
		// Subclasses change only the login module class name here.
		return new AppConfigurationEntry(
				"com.lorrador.icargo.framework.security.loginmodules.wls.WLSLoginModule",
				controlFlag, options);
	}

	/**
	 * Getter for Assertion Loginmodule handler for iCargo authentication
	 */
	@Override
	public AppConfigurationEntry getAssertionModuleConfiguration() {
		log.logenter("getAssertionModuleConfiguration");
		HashMap options = new HashMap();
		options.put("IdentityAssertion", "true");
		// Always SUFFICIENT, whatever flag is configured, and the module is given the option
		// IdentityAssertion=true.
		return new AppConfigurationEntry(
				"com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.IdentityAsserterLoginModule",
				AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT, options);
	}

	/**
	 * Getter for PrincipalValidator associated with this provider
	 */
	@Override
	public PrincipalValidator getPrincipalValidator() {
		return new ICargoPrincipalValidator();
	}

	/**
	 * Getter for Identity Asserter provider for this authentication provider.
	 */
	@Override
	public IdentityAsserterV2 getIdentityAsserter() {
		// This provider supplies no identity asserter.
		return null;
	}

	/**
	 * Initialize method for iCargo Authentication provider.
	 */
	@Override
	public void initialize(ProviderMBean mbean, SecurityServices services) {
		/*Debug*/
		System.out.println(" --- Intializing " + getClass().getSimpleName() + "   -- ");

		// The cast fails unless the provider's MBean is an AuthenticatorMBean.
		AuthenticatorMBean myMBean = (AuthenticatorMBean) mbean;
		description = myMBean.getDescription() + "\n" + myMBean.getVersion();

		// Matched ignoring case, so "required" gives REQUIRED. Any other value throws, and a null
		// flag fails on the first comparison.
		String flag = myMBean.getControlFlag();
		if (flag.equalsIgnoreCase("REQUIRED")) {
			controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
		} else if (flag.equalsIgnoreCase("OPTIONAL")) {
			controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
		} else if (flag.equalsIgnoreCase("REQUISITE")) {
			controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
		} else if (flag.equalsIgnoreCase("SUFFICIENT")) {
			controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
		} else {
			throw new IllegalArgumentException("invalid flag value" + flag);
		}
	}

	/**
	 * Getter for Description
	 */
	@Override
	public String getDescription() {
		// Fixed text, independent of the MBean description.
		return "A custom Weblogic Authentication provider for " + "iCargo";
	}

	/**
	 * Shutdown method for cleanup.
	 */
	@Override
	public void shutdown() {
		// There is nothing to release, so only entry and exit are logged.
		log.logenter("shutdown");
		log.logexit("shutdown");
	}

}
