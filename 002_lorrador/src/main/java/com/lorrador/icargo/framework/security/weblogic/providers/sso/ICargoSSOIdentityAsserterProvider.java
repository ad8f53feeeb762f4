/*
 * A WebLogic security provider that acts as both the authentication provider and its own identity
 * asserter. initialize builds the description from the MBean. assertIdentity turns a non-empty
 * byte[] token into a user name and returns it inside an SSOCallbackHandler. The login module,
 * assertion module and principal validator accessors all return null.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import com.lorrador.icargo.framework.security.log.TrivialLog;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;

import weblogic.management.security.ProviderMBean;
import weblogic.management.security.authentication.IdentityAsserterMBean;
import weblogic.security.service.ContextHandler;
import weblogic.security.spi.AuthenticationProviderV2;
import weblogic.security.spi.IdentityAsserterV2;
import weblogic.security.spi.IdentityAssertionException;
import weblogic.security.spi.PrincipalValidator;
import weblogic.security.spi.SecurityServices;

public final class ICargoSSOIdentityAsserterProvider
		implements AuthenticationProviderV2, IdentityAsserterV2 {

	private static final String TOKEN_TYPE = "X-userid";
	
	private String description;

	private TrivialLog log = TrivialLog.getInstance();

	public void initialize(ProviderMBean mbean, SecurityServices services) {
		System.out
				.println("  --- Intializing ICargoSSOIdentityAssertionProvider -- ");
		// The cast assumes WebLogic passes an IdentityAsserterMBean; any other MBean type throws
		// ClassCastException.
		IdentityAsserterMBean myMBean = (IdentityAsserterMBean) mbean;
		// Config data common to all Weblogic Security Providers:
		description = myMBean.getDescription() + "\n" + myMBean.getVersion();
	}

	public String getDescription() {
		return description;
	}

	public void shutdown() {
	}

	/**
	 * Returning this makes the same instance serve as the provider and the asserter, so the
	 * description set in initialize is shared.
	 */
	public IdentityAsserterV2 getIdentityAsserter() {
		return this;
	}

	// methods from IdentityAsserterV2
	public CallbackHandler assertIdentity(String type, Object token,
			ContextHandler context) throws IdentityAssertionException {
		log.logenter("assertIdentity");
		log.log("Token Type is " + type);
		log.log("Token is " + token);
		// Only byte[] tokens are accepted; any other class raises IdentityAssertionException
		// naming that class.
		if (!(token instanceof byte[])) {
			String error = "IcargoIdentityAsserter received unknown token class \""
					+ token.getClass() + "\"." + " Expected a byte[].";
			log.log("\tError: " + error);
			throw new IdentityAssertionException(error);
		}

		byte[] tokenBytes = (byte[]) token;
		// An empty array is rejected before decoding, so an empty user name is never asserted.
		if ((tokenBytes == null) || (tokenBytes.length < 1)) {
			String error = "IcargoIdentityAsserter received empty token byte array";
			log.log("\tError: " + error);
			throw new IdentityAssertionException(error);
		}
		String userName;
		// the token bytes carry the user name
		userName = new String(tokenBytes);
		// The handler carries the name to the JAAS login module, which reads it back through a
		// NameCallback.
		return new SSOCallbackHandler(userName);
	}

	public AppConfigurationEntry getLoginModuleConfiguration() {
		return null;
	}

	public AppConfigurationEntry getAssertionModuleConfiguration() {
		return null;
	}

	public PrincipalValidator getPrincipalValidator() {
		return null;
	}
}
