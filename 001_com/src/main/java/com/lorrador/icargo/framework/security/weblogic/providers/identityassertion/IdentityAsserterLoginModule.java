package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import com.lorrador.icargo.framework.security.log.TrivialLog;
import com.lorrador.icargo.framework.security.session.GenerationFailedException;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoGroup;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.user.providers.JDBCUserValidator;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoUser;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/*--------------------------------------------------------------------------------------
This LoginModule works as part of the identity asserter provider.
It populates the wls subject with the iCargo user and group principals.
--------------------------------------------------------------------------------------*/
public class IdentityAsserterLoginModule implements LoginModule {
	private TrivialLog log = TrivialLog.getInstance();


    private Subject subject;
    private CallbackHandler callbackHandler;
    private boolean isIdentityAssertion;
    protected boolean isAuthenticated;
    protected boolean isPrincipalAdded;
    protected Vector principals;

    private final String ANONYMOUS_SESS_ID = "sessionId.anonymous";
    private final String ICARGO_AUTHENTICATION_PROP_FILE = "iCargoAuthentication.properties";

    /*
     * (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#abort()
     */
    public boolean abort() throws LoginException {
        log.log("Abort called");
        if(isPrincipalAdded){
            subject.getPrincipals().removeAll(principals);
            isPrincipalAdded = false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#commit()
     */
    public boolean commit() throws LoginException {
        if (isAuthenticated) {
            subject.getPrincipals().addAll(principals);
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject,
     *      javax.security.auth.callback.CallbackHandler, java.util.Map,
     *      java.util.Map)
     */

    @SuppressWarnings("rawtypes")
	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map<String, ?> sharedState, Map<String, ?> options) {
		log.logenter("initialize");
        // For the weblogic case, we store the wls subject,
        // the callbackhandler and other info as instance vars.
        // For this subject, we later add all the icargo specific principals
        this.subject = subject;
        this.callbackHandler = callbackHandler;
        isIdentityAssertion = "true".equalsIgnoreCase((String) options
                .get("IdentityAssertion"));
		log.log("isIdentityAssertion " + isIdentityAssertion);
		log.logexit("initialize");
	}

    /*
     * (non-Javadoc)
     *
     * @see javax.security.auth.spi.LoginModule#login()
     */
    @SuppressWarnings("unused")
	public boolean login() throws LoginException {
    	String sessionId = null;
        if (isIdentityAssertion) {
			try {
				log.log("IdentityAssertion: Fetching the ANONYMOUS token...");
				if (getConfigFilePath(ICARGO_AUTHENTICATION_PROP_FILE) == null) {
					log
							.log("<IdentityAsserterLoginModule> : jvm arg service.properties not set. For Admin server, please ignore this log");
					return false;
				}
				Properties authenticationProp = loadAuthenticationProperties();

				/*
				 * With WebLogic the NameCallback is meant to hold the user's
				 * name.
				 * 
				 * But with iCargo token based authentication The session-id is
				 * passed.
				 */
				Callback[] callbacks = getCallbacks();
				if (callbacks == null || callbacks.length != 1
						|| !(callbacks[0] instanceof NameCallback)) {
					return isAuthenticated;
				}
				sessionId = ((NameCallback) callbacks[0]).getName();

				String userId = null;
				String accessControlConfig = null;

				String[] sessionIdSplits = (new SessionIdGenerator())
						.degenerateSessionId(sessionId);

				userId = sessionIdSplits[0];
				accessControlConfig = sessionIdSplits[1];

				if (sessionId.equals(authenticationProp
						.getProperty(ANONYMOUS_SESS_ID))) {
					log
							.log("IdentityAssertion: ANONYMOUS token found in request header...");
					isAuthenticated = true;
				} else {
					log
							.log("IdentityAssertion: Not ANONYMOUS, proceeding to validate token...");
					isAuthenticated = validateSessionId(sessionId, accessControlConfig);
				}

				if (isAuthenticated) {
					log.log("IdentityAssertion: Authenticated...");
					principals = new Vector();
					ICargoUser objUser = getICargoUser(userId, sessionId,
							accessControlConfig);
					ICargoGroup tgroup = getICargoGroup(accessControlConfig);

					principals.add(objUser);
					principals.add(tgroup);
					log.log("SessionId is valid");
				} else {
					log.log("SessionId is invalid");
				}

				return isAuthenticated;
			} catch (GenerationFailedException e) {
				log.log("<IdentityAsserterLoginModule> :  " + e.getMessage());
				throw new LoginException(e.getMessage());
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
        return false;
    }
    
    private Properties loadAuthenticationProperties() throws IOException {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(
				getConfigFilePath(ICARGO_AUTHENTICATION_PROP_FILE))) {
			properties.load(in);
		}
		return properties;
	}
    
    private final String getConfigFilePath(String propertyFile){
    	String cfgFile = System.getProperty("service.properties");
		if (cfgFile != null) {
			cfgFile = cfgFile + "/" + propertyFile;
		}
		return cfgFile;
    }

    /**
	 * Checks with the user validator whether the token passed is a valid session id.
	 * @param sessionId
	 * @return
	 */
	private boolean validateSessionId(String sessionId, String sessionConfig) {
		JDBCUserValidator userValidator = getUserValidator();
		return userValidator.isSessionValid(sessionId, sessionConfig);
	}


	/**
	 * Returns the validator used to check session ids.
	 * @return JDBCUserValidator
	 */
	private JDBCUserValidator getUserValidator() {
		return (new JDBCUserValidator());
	}

	
	/**
     *  Get the callbacks from the callback-handler passed
     *  into this instance. For identity assertion a single
     *  NameCallback carrying the session id is used.
     */
    protected Callback[] getCallbacks()
        throws LoginException
    {
        if (callbackHandler == null) {
            throw new LoginException("No CallbackHandler Specified");
        }

        Callback[] callbacks = null;
        if (isIdentityAssertion) {
            callbacks = new Callback[1];
            callbacks[0] = new NameCallback(ICargoIdentityAsserterProvider.TOKEN_PREFIX);
            try {
            	callbackHandler.handle(callbacks);
            } catch (java.io.IOException ioe) {
            	ioe.printStackTrace();
                throw new LoginException(ioe.toString());
            } catch (UnsupportedCallbackException uce) {
                throw new LoginException(uce.toString());
            }
        }
        return callbacks;
    }

	/*
     * (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#logout()
     */
    public boolean logout() throws LoginException {
        return false;
    }
    
	protected ICargoUser getICargoUser(String username, String token, String sessionData) {
		ICargoUser user = new WLSICargoUser(username, sessionData, token);
		return user;
	}

	/**
	 * This returns an instance of a ICargoGroup.
	 * This can be overridden by child classes.
	 *
	 * @param vectorDNData
	 * @return
	 */
	protected ICargoGroup getICargoGroup(String vectorDNData) {
		return new WLSICargoGroup(vectorDNData);
	}

}
