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

/**
 * Used as an Identity Assertion Module as well as a LoginModule
 * 
 */
public class IdentityAsserterLoginModule implements LoginModule {

	private TrivialLog log = TrivialLog.getInstance();

	/**
	 * Login Module's subject This is set in initialize method
	 */
	private Subject subject;

	/**
	 * Callback Handler Set in initialize method
	 */
	private CallbackHandler callbackHandler;

	/**
	 * Identity Assertion Option & Jaas Options Set in initialize method Based
	 * on this, this module works as a simple Login Module or Assertion Module
	 */
	private boolean isIdentityAssertion;

	/**
	 * Login state used within this module
	 */
	protected boolean isAuthenticated;

	/**
	 * This used to indicate whether principal made it to the subject This is
	 * used by the abort method
	 */
	protected boolean isPrincipalAdded;

	/**
	 * Stores the Login Module generated Principals, which are added to Subject
	 * during commit
	 */
	protected Vector principals;

	/**
	 * Properties key whose value is the one session id that is accepted without database
	 * validation.
	 */
	private final String ANONYMOUS_SESS_ID = "sessionId.anonymous";

	private final String ICARGO_AUTHENTICATION_PROP_FILE = "iCargoAuthentication.properties";

	/**
	 * If the authentication overall failed, the abort method is called to abort
	 * whole authentication attempt. In this method, the Login Module should
	 * return to its original state and remove all the states, if any.
	 */
	@Override
	public boolean abort() throws LoginException {
		log.log("Abort called");

		// Removes only what commit added, so an abort before commit leaves the subject untouched.
		if (isPrincipalAdded) {
			subject.getPrincipals().removeAll(principals);
			isPrincipalAdded = false;
		}

		return true;

	}

	/**
	 * If the overall authentication succeeded, then this method is called by
	 * weblogic.
	 */
	@Override
	public boolean commit() throws LoginException {
		boolean committed;

		// Principals reach the subject only after a successful login. Otherwise commit returns
		// false and adds nothing.
		if (isAuthenticated) {
			subject.getPrincipals().addAll(principals);
			isPrincipalAdded = true;
			committed = true;
		} else {
			committed = false;
		}
		return committed;
	}

	/**
	 * Called to initialize the login module
	 */
	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map<String, ?> sharedState, Map<String,?> options) {
		log.logenter("initialize");
		this.subject = subject;
		this.callbackHandler = callbackHandler;

		// Only the string "true", in any case, switches on assertion mode. A missing option leaves
		// it off.
		isIdentityAssertion =
				"true".equalsIgnoreCase((String) options.get("IdentityAssertion"));
		log.log("isIdentityAssertion " + isIdentityAssertion);
		log.logexit("initialize");
	}

	/**
	 * After the initialize method is called, this login method is called. This
	 * authenticates the user and return the status. If false is returned,
	 * either user is not meant to authenticated OR some other Login Module is
	 * configured, for this user, to authenticate.
	 */
	@Override
	public boolean login() throws LoginException {

		Callback[] callbacks;
		// Outside assertion mode, login always returns false, so this module never authenticates a
		// user.
		if (isIdentityAssertion) {
			String sessionId = null;
			try {
				log.log("IdentityAssertion: Fetching the ANONYMOUS token...");

				String iCargoAuthenticationPropFileLocation =
						getConfigFilePath(ICARGO_AUTHENTICATION_PROP_FILE);
				// The path is null when the service.properties system property is unset. Login
				// then returns false instead of failing.
				if (iCargoAuthenticationPropFileLocation == null) {
					log.log("<IdentityAsserterLoginModule> : " +
							"jvm arg service.properties not set. For Admin server, please ignore this log");
					return false;
				}

				// A missing or unreadable file raises IOException. The Throwable handler below
				// turns it into false.
				Properties properties = loadAuthenticationProperties();

				callbacks = getCallbacks();

				// When the handler does not yield exactly one NameCallback, isAuthenticated is
				// returned unchanged.
				if (callbacks != null && callbacks.length == 1 &&
						callbacks[0] instanceof NameCallback) {
					NameCallback callback = (NameCallback) callbacks[0];
					sessionId = callback.getName();
					// Element 0 is taken as the user name and element 1 as the airline code.
					// GenerationFailedException from here is rethrown as LoginException.
					String[] tokens =
							SessionIdGenerator.degenerateSessionId(sessionId);

					String userName = tokens[0];
					String airlineCode = tokens[1];

					// If the key is absent, getProperty returns null, this test is false, and the
					// session id goes to database validation.
					if (sessionId.equals(properties.getProperty(ANONYMOUS_SESS_ID))) {
						log.log("IdentityAssertion: ANONYMOUS token found in request header...");
						isAuthenticated = true;
					} else {
						log.log("IdentityAssertion: Not ANONYMOUS, proceeding to validate token...");
						isAuthenticated = validateSessionId(sessionId, airlineCode);
					}

					if (isAuthenticated) {
						log.log("IdentityAssertion: Authenticated...");
						// Rebuilt on every successful login, with the user first and then the
						// group.
						principals = new Vector();
						ICargoUser icuser =
								getICargoUser(userName, sessionId, airlineCode);
						ICargoGroup group = getICargoGroup(airlineCode);
						principals.add(icuser);
						principals.add(group);
						log.log("SessionId of " + userName + " is valid");
					} else {
						log.log("SessionId of " + userName + " is invalid");
					}
				}
				return isAuthenticated;
			} catch (GenerationFailedException ge) {
				log.log("<IdentityAsserterLoginModule> :  " +
						ge.getMessage() + "  : SessionId - " + sessionId);
				throw new LoginException(ge.getMessage());
			} catch (Throwable t) {
				t.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	private Properties loadAuthenticationProperties() throws IOException {

		Properties properties = new Properties();

		try (FileInputStream propertyStream =
				new FileInputStream(getConfigFilePath(ICARGO_AUTHENTICATION_PROP_FILE))) {
			properties.load(propertyStream);
		}
		return properties;
	}

	/**
	 * For example, service.properties "/opt/conf" gives
	 * "/opt/conf/iCargoAuthentication.properties". The result is null when the property is unset.
	 */
	private final String getConfigFilePath(String fileName) {
		String propHome = System.getProperty("service.properties");
		if (propHome != null) {
			propHome = propHome + "/" + fileName;
		}
		return propHome;
	}

	private boolean validateSessionId(String sessionId, String airlineCode) {
		JDBCUserValidator validator = getUserValidator();
		return (validator.isSessionValid(sessionId, airlineCode));
	}

	private JDBCUserValidator getUserValidator() {
		return new JDBCUserValidator();
	}

	/**
	 * Gets the Callbacks given by Weblogic It is used extract sessionId from
	 * CallbackHandler
	 * 
	 * @return the handled callbacks, or null when not in identity assertion mode
	 */
	protected Callback[] getCallbacks() throws LoginException {

		Callback[] callbacks;
		// A null handler fails here whatever the mode is.
		if (callbackHandler == null) {
			throw new LoginException("No CallbackHandler Specified");
		}


		callbacks = null;
		if (isIdentityAssertion) {
			callbacks = new Callback[1];
			// The token prefix is used as the prompt, and the handler fills in the name with the
			// session id.
			callbacks[0] = new NameCallback(ICargoIdentityAsserterProvider.TOKEN_PREFIX);
			try {
				// Both handler failures are wrapped as LoginException, which login() turns into
				// false.
				callbackHandler.handle(callbacks);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw new LoginException(ioe.toString());
			} catch (UnsupportedCallbackException uce) {
				throw new LoginException(uce.toString());
			}
		}

		return callbacks;
	}

	/**
	 * Called by Weblogic to logout a user. This is not supported here. This
	 * module returns simply false.
	 */
	@Override
	public boolean logout() throws LoginException {
		// Principals added in commit are not removed here.
		return false;
	}

	/**
	 * To be provide the implementation of ICargoUser
	 * 
	 * @param userCode
	 * @param sessionId
	 * @param airlineCode
	 */
	protected ICargoUser getICargoUser(String userCode, String sessionId,
			String airlineCode) {
		// The constructor takes the airline code before the session id, which is not the order of
		// this method's parameters.
		return new WLSICargoUser(userCode, airlineCode, sessionId);
	}

	/**
	 * To be provide the implementation of ICargoGroup
	 * 
	 * @param airlineCode
	 */
	protected ICargoGroup getICargoGroup(String airlineCode) {
		return new WLSICargoGroup(airlineCode);
	}

}
