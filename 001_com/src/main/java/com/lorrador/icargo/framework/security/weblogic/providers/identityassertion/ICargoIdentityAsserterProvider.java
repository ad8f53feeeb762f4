package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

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

/**
 * This is the main IdentityAsserterProvider class for the iCargo Identity
 * Assertion security provider.
 */
public final class ICargoIdentityAsserterProvider implements
		AuthenticationProviderV2, IdentityAsserterV2 {

	private static final String TOKEN_TYPE = "icargo-identitytoken";

	public static final String TOKEN_PREFIX = "icSessionId:";

	/**
	 * The provider's description. It contains the provider's version
	 * concatenated with the provider description as specified in the MBean.
	 */
	private String description;

	/**
	 * A trivial logger.
	 */
	private TrivialLog log = TrivialLog.getInstance();

	// Implementation of AuthenticationProviderV2 methods

	/**
	 * Called by WebLogic to initialize the provider when it is loaded.
	 */
	public void initialize(ProviderMBean mbean, SecurityServices services) {
		System.out
				.println("  --- Intializing ICargoIdentityAssertionProvider -- ");
		IdentityAsserterMBean myMBean = (IdentityAsserterMBean) mbean;
		description = myMBean.getDescription() + "\n" + myMBean.getVersion();
	}

	/**
	 * Called by WebLogic after initialize() to get a short string description
	 * of the provider.
	 *
	 * @returns description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Called by WebLogic to finalize the provider when the server shuts down.
	 */
	public void shutdown() {
	}

	/**
	 * Returns the identity asserter for this provider.
	 *
	 * @return this provider
	 */
	public IdentityAsserterV2 getIdentityAsserter() {
		return this;
	}

	// Implementation of IdentityAsserterV2 methods

	/*
	 * Tokens are byte arrays holding TOKEN_PREFIX followed by the session id.
	 */
	public CallbackHandler assertIdentity(String type, Object token,
			ContextHandler contextHandler) throws IdentityAssertionException {
		log.logenter("assertIdentity");
		log.log("Token Type is " + type);
		log.log("Token is " + token);
		if (!TOKEN_TYPE.equals(type)) {
			String m = "IcargoIdentityAsserter received unknown token type \""
					+ type + "\"." + " Expected " + TOKEN_TYPE;
			log.log("\tError: " + m);
			throw new IdentityAssertionException(m);
		}
		if (!(token instanceof byte[])) {
			String m = "IcargoIdentityAsserter received unknown token class \""
					+ token.getClass() + "\"." + " Expected a byte[].";
			log.log("\tError: " + m);
			throw new IdentityAssertionException(m);
		}
		byte[] byteToken = (byte[]) token;
		if (byteToken == null || byteToken.length < 1) {
			String m = "IcargoIdentityAsserter received empty token byte array";
			log.log("\tError: " + m);
			throw new IdentityAssertionException(m);
		}

		String stringToken = new String(byteToken);
		String userName = null;

		if (stringToken.startsWith(TOKEN_PREFIX)) {
			userName = stringToken.substring(TOKEN_PREFIX.length());
		} else {
			String m = new StringBuilder().append(
					"IcargoIdentityAsserter received unknown token string \"")
					.append(stringToken).append("\".").append(" Expected ")
					.append(TOKEN_PREFIX).append("sessionId").toString();
			log.log("\tError: " + m);
			throw new IdentityAssertionException(m);
		}

		log.log("\tuserName extracted from token");

		return new SessionIdCallbackHandler(userName);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * weblogic.security.spi.AuthenticationProviderV2#getAssertionModuleConfiguration
	 * ()
	 */
	public AppConfigurationEntry getAssertionModuleConfiguration() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * weblogic.security.spi.AuthenticationProviderV2#getLoginModuleConfiguration
	 * ()
	 */
	public AppConfigurationEntry getLoginModuleConfiguration() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see weblogic.security.spi.AuthenticationProvider#getPrincipalValidator()
	 */
	public PrincipalValidator getPrincipalValidator() {
		return null;
	}

}
