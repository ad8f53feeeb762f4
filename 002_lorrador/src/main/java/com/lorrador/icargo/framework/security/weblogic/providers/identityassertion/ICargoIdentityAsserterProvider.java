/*
 * Plugs into WebLogic as an authentication provider that serves as its own identity asserter.
 * After initialize records the MBean's description and version, assertIdentity accepts only
 * TOKEN_TYPE with a non-empty byte[] token that starts with TOKEN_PREFIX. It strips the prefix and
 * hands the rest to a SessionIdCallbackHandler. Any other type, class or content is logged and
 * raised as an IdentityAssertionException. The login module, assertion module and principal
 * validator getters each return null.
 */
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

public final class  ICargoIdentityAsserterProvider
                        implements  AuthenticationProviderV2,
                                    IdentityAsserterV2 {


    /**
     * assertIdentity rejects every other type name, so WebLogic must pass exactly this string.
     */
    private static final String TOKEN_TYPE =  "icargo-identitytoken";
    /**
     * Public so IdentityAsserterLoginModule can use it as its NameCallback prompt; assertIdentity
     * also requires every token to begin with it.
     */
    public static final String TOKEN_PREFIX =  "icSessionId:";

    /**
     * Stays null until initialize runs.
     */
    private String description;

    private TrivialLog log = TrivialLog.getInstance();

    /* (non-Javadoc)
     * @see weblogic.security.spi.AuthenticationProviderV2#initialize(weblogic.management.security.ProviderMBean, weblogic.security.spi.SecurityServices)
     */
    public void initialize(ProviderMBean mbean, SecurityServices services) {

        System.out.println("  --- Intializing ICargoIdentityAssertionProvider -- ");

        // Assumes the configured MBean is an IdentityAsserterMBean; any other ProviderMBean fails
        // with a ClassCastException here.
        IdentityAsserterMBean myMBean = (IdentityAsserterMBean)mbean;
        // Joins description and version with a newline, and getDescription returns this text.
        description = myMBean.getDescription() + "\n" + myMBean.getVersion();
    }

    /* (non-Javadoc)
     * @see weblogic.security.spi.SecurityProvider#getDescription()
     */
    public String getDescription() {
        return description;
    }

    /* (non-Javadoc)
     * @see weblogic.security.spi.SecurityProvider#shutdown()
     */
    public void shutdown() {
    }

    /* (non-Javadoc)
     * @see weblogic.security.spi.AuthenticationProviderV2#getIdentityAsserter()
     */
    public IdentityAsserterV2 getIdentityAsserter() {
        // The same instance serves as provider and asserter, so both share description and log.
        return this;
    }

    /* (non-Javadoc)
     * @see weblogic.security.spi.IdentityAsserterV2#assertIdentity(java.lang.String, java.lang.Object, weblogic.security.service.ContextHandler)
     */
    public CallbackHandler assertIdentity(String type, Object token, ContextHandler context)
                                    throws IdentityAssertionException {
        log.logenter("assertIdentity");
        log.log("Token Type is " + type);
        log.log("Token is " + token);

        // With the constant first, a null type is rejected as unknown instead of throwing
        // NullPointerException.
        if (!TOKEN_TYPE.equals(type)) {
            String error = "IcargoIdentityAsserter received unknown token type \"" + type + "\"." +
                                    " Expected " + TOKEN_TYPE;
            log.log("\tError: " + error);
            throw new IdentityAssertionException(error);
        }
        
        if (token instanceof byte[]) {
        
            byte[] tokenBytes = (byte[]) token;
            
            // A zero-length array is rejected before any decoding.
            if (tokenBytes == null || tokenBytes.length < 1) {
                String error = "IcargoIdentityAsserter received empty token byte array";
                log.log("\tError: " + error);
                throw new IdentityAssertionException(error);
        
            }
        
            // Decodes with the platform default charset, so non-ASCII bytes can vary between JVMs.
            String tokenStr = new String(tokenBytes);
        
            if (!tokenStr.startsWith(TOKEN_PREFIX)) {
                String error = "IcargoIdentityAsserter received unknown token string \"" + tokenStr + "\"." +
                                        " Expected " + TOKEN_PREFIX + "sessionId";
                log.log("\tError: " + error);
                throw new IdentityAssertionException(error);
            }
        
            // Takes everything after the prefix, e.g. "icSessionId:ab12" gives "ab12"; a bare
            // "icSessionId:" gives an empty string, which is not rejected here.
            String userName = tokenStr.substring(TOKEN_PREFIX.length());
            log.log("\tuserName\t= session id of the token");
            return new SessionIdCallbackHandler(userName);
        }
        else {
            // The message names the actual token class to show what the caller sent.
            String error = "IcargoIdentityAsserter received unknown token class \"" +
            								token.getClass() + "\"." +
                                    " Expected a byte[].";
            log.log("\tError: " + error);
            throw new IdentityAssertionException(error);
        }
        

    }

    /* (non-Javadoc)
     * @see weblogic.security.spi.AuthenticationProviderV2#getLoginModuleConfiguration()
     */
    public AppConfigurationEntry getLoginModuleConfiguration() {
        // Returns null, so no login module is configured for this provider.
        return null;
    }

    /* (non-Javadoc)
     * @see weblogic.security.spi.AuthenticationProviderV2#getAssertionModuleConfiguration()
     */
    public AppConfigurationEntry getAssertionModuleConfiguration() {
        return null;
    }

    /* (non-Javadoc)
     * @see weblogic.security.spi.AuthenticationProviderV2#getPrincipalValidator()
     */
    public PrincipalValidator getPrincipalValidator() {
        // Returns null, so no principal validator is supplied.
        return null;
    }

}
