/*
 * A JAAS login module for SSO identity assertion. initialize records the subject and handler, and
 * enables assertion mode only when the IdentityAssertion option is "true". login loads
 * iCargoAuthentication.properties and asks the handler for the SSO id. It splits the id into a
 * user name and an optional airline code, validates them, and builds user, group and SSO group
 * principals. The expected call order is initialize, then login, then commit or abort; commit adds
 * the principals to the subject and abort removes them.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import com.lorrador.icargo.framework.security.log.TrivialLog;
import com.lorrador.icargo.framework.security.loginmodules.wls.sso.SSOUserValidator;
import com.lorrador.icargo.framework.security.session.GenerationFailedException;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoGroup;
import com.lorrador.icargo.framework.security.user.ICargoSSOGroup;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoSSOGroup;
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

public class SSOIdentityAsserterLoginModule implements LoginModule {

	private TrivialLog log = TrivialLog.getInstance();

	private Subject subject;

	private CallbackHandler callbackHandler;

	/**
	 * When this is false, login returns false and getCallbacks never calls the handler.
	 */
	private boolean isIdentityAssertion;

	/**
	 * Set by login and read by commit, so commit succeeds only after a successful login.
	 */
	protected boolean isAuthenticated;

	/**
	 * Lets abort remove principals only when commit has actually added them.
	 */
	protected boolean isPrincipalAdded;

	/**
	 * Built only on successful login and holds the user, group and SSO group principals, in that
	 * order.
	 */
	protected Vector principals;
	
	private final String ICARGO_AUTHENTICATION_PROP_FILE = "iCargoAuthentication.properties";

	public boolean abort() throws LoginException {
		log.log("Abort called");
		// abort returns true in every case, whether or not it had anything to remove.
		if (isPrincipalAdded) {
			subject.getPrincipals().removeAll(principals);
			isPrincipalAdded = false;
		}
		return true;
	}

	public boolean commit() throws LoginException {
		// If login did not authenticate, commit returns false and leaves the subject unchanged.
		if (isAuthenticated) {
			subject.getPrincipals().addAll(principals);
			isPrincipalAdded = true;
			return true;
		}
		return false;
	}

	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map<String, ?> sharedState, Map<String, ?> options) {

		log.logenter("initialize");

		this.subject = subject;
		this.callbackHandler = callbackHandler;
		// A missing option gives null, and equalsIgnoreCase(null) is false, so assertion mode is
		// off by default.
		isIdentityAssertion = "true".equalsIgnoreCase((String) options
				.get("IdentityAssertion"));

		log.log("isIdentityAssertion " + isIdentityAssertion);

		log.logexit("initialize");
	}

	public boolean login() throws LoginException {
		if (!isIdentityAssertion) {
			return false;
		}

		try {

			log
					.log("IdentityAssertion: Fetching the ANONYMOUS token...");

			// The properties are read on every login. A missing file or an unset
			// service.properties ends in the Throwable handler as a LoginException.
			Properties properties = loadAuthenticationProperties();
			Callback[] callbacks = getCallbacks();
			// If the callbacks do not match this shape, login returns the current isAuthenticated,
			// which is false on a fresh instance.
			if ((callbacks != null) && (callbacks.length == 1)
					&& callbacks[0] instanceof NameCallback) {
				NameCallback callback = (NameCallback) callbacks[0];
				
				String userSSOId = callback.getName();
				log.log("\n\n\n User SSOId --> " + userSSOId);

				String ssoTokenSeperator = properties
						.getProperty("SSO_TOKEN_SEPERATOR");

				// the SSO id is "<user>[<separator><airline code>]"
				String[] token = userSSOId.split(ssoTokenSeperator);

				String userName = null;
				String airlineCode = properties.getProperty("company.code");

				userName = token[0];

				if (token.length == 2) {

					airlineCode = token[1];

				}

				isAuthenticated = SSOUserValidator.isNormalUser(userName, airlineCode);

				if (isAuthenticated) {

					log.log("IdentityAssertion: Authenticated...");
					principals = new Vector();

					// A GenerationFailedException from here is rethrown as a LoginException
					// carrying its message.
					String sessionId = SessionIdGenerator.generateSessionId(
							userName, airlineCode);

					ICargoUser icuser = getICargoUser(userName, sessionId,
							airlineCode);
					ICargoGroup group = getICargoGroup(airlineCode);
					ICargoSSOGroup ssogroup = getICargoSSOGroup(airlineCode);

					principals.add(icuser);
					principals.add(group);
					principals.add(ssogroup);

				} else {

					log.log("userName " + userName + " is not invalid");

				}

			}

			return isAuthenticated;

		} catch (GenerationFailedException e) {
			e.printStackTrace();
			throw new LoginException(e.getMessage());
		}

		catch (Throwable e) {
			e.printStackTrace();
			throw new LoginException(e.toString());
		}
	}
	
	/**
	 * Loads the authentication properties
	 */
	private Properties loadAuthenticationProperties() throws IOException {
			Properties properties = new Properties();
			FileInputStream propertyStream = null;
			// When service.properties is unset, the path is null and this constructor throws
			// NullPointerException.
			propertyStream = new FileInputStream(getConfigFilePath(ICARGO_AUTHENTICATION_PROP_FILE));
			try {
				properties.load(propertyStream);
			} finally {
				// The stream is closed even when load fails.
				propertyStream.close();
			}
		  
		  return properties;
	}
	
	private final String getConfigFilePath(String fileName){
		// The path joins the property value and the file name with "/", so "/opt/conf" gives
		// "/opt/conf/iCargoAuthentication.properties".
		String propHome = System.getProperty("service.properties");
		if(propHome != null){
			propHome = propHome+"/"+fileName;
			return propHome;
		}
		return propHome;
		
	}
	
	/**
	 * gets the user id callback
	 */
	protected Callback[] getCallbacks() throws LoginException {
		if (callbackHandler == null)
			throw new LoginException("No CallbackHandler Specified");

		Callback[] callbacks = null;
		// Outside assertion mode this returns null without calling the handler.
		if (isIdentityAssertion) {
			callbacks = new Callback[1];
			callbacks[0] = new NameCallback("userId");

			try {
				// The handler fills in the name. IOException and UnsupportedCallbackException are
				// both converted to LoginException.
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

	public boolean logout() throws LoginException {
		// logout returns false and does not remove the committed principals from the subject.
		return false;
	}

	/**
	 * returns an instance of ICargoUser to be added to the Principal list
	 * 
	 * @param userCode
	 * @param sessionId
	 * @param airlineCode
	 */
	protected ICargoUser getICargoUser(String userCode, String sessionId,
			String airlineCode) {
		// This and the two group factories are protected, so subclasses can supply other principal
		// types.
		return new WLSICargoUser(userCode, airlineCode, sessionId);
	}

	/**
	 * returns an instance of ICargoGroup to be added to the Principal list
	 * 
	 * @param airlineCode
	 */
	protected ICargoGroup getICargoGroup(String airlineCode) {
		return new WLSICargoGroup(airlineCode);
	}
	
	/**
	 * returns an instance of ICargoSSOGroup to be added to the Principal list
	 * 
	 * @param airlineCode
	 */
	protected ICargoSSOGroup getICargoSSOGroup(String airlineCode) {
		return new WLSICargoSSOGroup(airlineCode);
	}

}
