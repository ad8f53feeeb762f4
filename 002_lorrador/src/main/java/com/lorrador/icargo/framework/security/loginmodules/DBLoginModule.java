package com.lorrador.icargo.framework.security.loginmodules;

import com.lorrador.icargo.framework.security.log.TrivialLog;
import com.lorrador.icargo.framework.security.user.ICargoGroup;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.user.UserValidator;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Base JAAS module. After sanitizeCallbacks the array holds: [0] the bare user name, [1] the
 * password callback or null, [2] the company code, and [3] the session id when one was given.
 */
public abstract class DBLoginModule implements LoginModule {

	protected Subject subject;
	protected CallbackHandler callbackHandler;
	protected boolean isIdentityAssertion;

	protected boolean isAuthenticated;
	protected boolean isPrincipalAdded;//flag to determine if the
	//authenticated subject has added a 
	//Principal so that the principal can 
	//be removed in case of an abort

	protected Vector principals;
	
	protected static final String COMPANY_CODE_SEPERATOR = "%@%";

	protected TrivialLog log = TrivialLog.getInstance();
	
	protected Map<String, ?> sharedState;

	/**
	 * The method is to initialize the login module
	 * @param subject
	 * @param callbackHandler
	 * @param sharedState
	 * @param options
	 */

	public void initialize(Subject subject,
			CallbackHandler callbackHandler,
			Map<String, ?> sharedState,
			Map<String, ?> options) {

		log.logenter("initialize");
		this.subject = subject;
		this.callbackHandler = callbackHandler;
		// options must not be null. With IdentityAssertion "true" (any case), only a user name is
		// requested.
		this.isIdentityAssertion = (
			"true".equalsIgnoreCase((String)options.get("IdentityAssertion")));
		this.sharedState = sharedState;
		log.log("isIdentityAssertion " + isIdentityAssertion);
		log.logexit("initialize");
	}


	/**
	 * The subclasses must implement this method
	 * @return
	 * @throws LoginException
	 */

	public abstract boolean login()
			throws LoginException;


	/**
	 * The method is to obtain the callbacks from the callback handler
	 * @return
	 * 
	 * @throws LoginException
	 */
	protected Callback[] getCallbacks()
	throws LoginException {


		if (callbackHandler == null) {
			throw new LoginException("No CallbackHandler Specified");
		}

		Callback[] callbacks = null;

		// Identity assertion asks for no password, so index 1 ends up null after sanitizing.
		// getPassword must not be called in that case.
		if (isIdentityAssertion) {
			callbacks = new Callback[1];
		}
		else {
			callbacks = new Callback[2];
			callbacks[1] = new PasswordCallback("password: ", false);
		}


		callbacks[0] = new NameCallback("username: ");

		try {
			callbackHandler.handle(callbacks);
			// The handler must fill the name before the sanitize step splits it.
			callbacks = sanitizeCallbacks(callbacks);
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			throw new LoginException(ioe.toString());
		} catch (UnsupportedCallbackException uce) {
			uce.printStackTrace();
			throw new LoginException(uce.toString() +
					" " + uce.getCallback().toString());
		}//no need to close the callback handler

		return callbacks;

	}
	/**
	 * The method is to obtain the callbacks from the callback handler
	 * @return
	 * 
	 * @throws LoginException
	 */
	protected Callback[] getCallbacksForThickClient() throws LoginException {
			Callback[] callbacks = null;
			log.log("This is a login from a Thick Client");
			// Always asks for both name and password, whatever IdentityAssertion says.
			callbacks = new Callback[2];
			callbacks[0] = new NameCallback("username: ");
			callbacks[1] = new PasswordCallback("password: ", false);
			try {
				callbackHandler.handle(callbacks);
				callbacks = sanitizeCallbacks(callbacks);
			} 
			catch (java.io.IOException ioe) {
				ioe.printStackTrace();
				throw new LoginException(ioe.toString());
			}
			catch(UnsupportedCallbackException uce) {
				uce.printStackTrace();
				throw new LoginException(uce.toString() + " " + uce.getCallback().toString());			
			}
			return callbacks;
	}
	/**
	 * This method ensures that a user name does not contain the company code
	 * The system creates a new callback
	 * @param callbacks - The callbacks obtained from getCallbacks
	 * @return - The array of callbacks with CompanyCode belonging to a new callback
	 * @throws LoginException
	 */
	protected Callback[] sanitizeCallbacks(Callback[] callbacks) throws LoginException {

		// The name callback is reused, and its text is replaced by the bare user name.
		NameCallback nc = (NameCallback)callbacks[0];
		String userName = nc.getName();
		String[] details = decipherUserName(userName);
		nc.setName(details[0]);	
		TextInputCallback tc = null;
		// When no company code was embedded, the text of a new callback stays null, so
		// getCompanyCode throws later.
		if(details.length == 1){
			tc =  callbacks.length > 2 ? (TextInputCallback)callbacks[2] : new TextInputCallback("companyCode");
		}
		else{
			tc = new TextInputCallback("companyCode");
			tc.setText(details[1]);
		}
		Callback[] sanitizedCallbacks=null;
		// Exactly three parts means a session id is present. With any other count, only parts 0
		// and 1 are used.
		if(details.length==3){
			TextInputCallback tic=null;
			tic=new TextInputCallback("sessionId");
			tic.setText(details[2]);
			sanitizedCallbacks = new Callback[4];
			sanitizedCallbacks[3]=tic;
		}else{
			sanitizedCallbacks = new Callback[3];
		}

		sanitizedCallbacks[0] = nc;
		// With a single-element input, this slot becomes null.
		sanitizedCallbacks[1] = callbacks.length > 1 ? callbacks[1] : null;
		sanitizedCallbacks[2] = tc;
		
		return sanitizedCallbacks;
	}


	/**
	 * This method returns the user name, the company code and, if supplied,
	 * the session id contained in the given user name
	 * @param userName
	 * @return
	 * @throws LoginException
	 */
	protected abstract String[] decipherUserName(String userName) throws LoginException; 


	/**
	 * The method obtains the username from the callback
	 * @param callbacks
	 * @return String - The user name for authentication, as entered.
	 * @throws LoginException if the username does not exist
	 */
	protected String getUserName(Callback[] callbacks)
	throws LoginException {

		String userName = ((NameCallback)callbacks[0]).getName();

		if (userName == null || userName.length() < 1) {
			throw new LoginException("Username not supplied.");
		}

		return userName;

	}

	/**
	 * The method obtains the password
	 * @param callbacks
	 * @return String - The password as entered
	 * @throws LoginException if the password is not entered
	 */
	protected String getPassword(Callback[] callbacks)
	throws LoginException {

		PasswordCallback passwordCallback =
			(PasswordCallback)callbacks[1];
		char[] password = passwordCallback.getPassword();
		// getPassword returns a copy, so clearing the callback's array leaves the local array
		// usable. The returned String keeps the password in memory.
		passwordCallback.clearPassword(); //clear the memory

		if (password == null || password.length < 1) {
			throw new LoginException
			("Authentication Failed: Password not supplied");
		}

		String passwd = new String(password);

		return passwd;

	}

	/**
	 * The method obtains the Company Code from the TextInput Callback
	 * 
	 * @param callbacks
	 * @return java.lang.String
	 */
	protected String getCompanyCode(Callback[] callbacks)
	throws LoginException {

		String airlineCode =  ((TextInputCallback)callbacks[2]).getText();

		// Only null is rejected. An empty company code passes.
		if (airlineCode == null) {
			throw new LoginException("Company Code not supplied.");
		}

		return airlineCode;
	}

	/**
	 * The method obtains the SessionId from the TextInput Callback if the
	 * user name was supplied in the form username%@%companycode%@%sessionid
	 * @param callbacks
	 * @return
	 * @throws LoginException
	 */
	protected String getSessionIdFromCallBack(Callback[] callbacks)
	throws LoginException {
		String sessionId = null;
		// A fourth callback exists only when the user name carried a session id.
		if (callbacks.length == 4) {
			sessionId = ((TextInputCallback)callbacks[3]).getText(); 
		}else{
			log.log("Session Id not available from Call Back");
		}
		return sessionId;
	}


	/**
	 * The method asks the UserValidator to validate the user
	 * 
	 * @param userName
	 * @param password
	 * @param airlineCode
	 * @return boolean
	 */

	protected boolean validateUser(String userName, String password,
			String airlineCode) {
		log.logenter("validateUser");
		boolean isUserValid = false;

		try {
			// A LoginException from the validator is swallowed, and the user is reported as
			// invalid.
			isUserValid = getUserValidator().isValidUser(userName, password,
					airlineCode);
		} catch (LoginException ex) {
			ex.printStackTrace();
		}

		log.log("User validator returned " +
				isUserValid + " for user " + userName);


		return isUserValid;
	}

	/**
	 * UserValidator object specific to the concrete LoginModule must be
	 * instantiated here
	 * 
	 * @return
	 */
	protected abstract UserValidator getUserValidator();


	/**
	 * Subclass has to over ride this method.
	 * 
	 * @param userCode
	 * @param sessionId
	 * @param airlineCode
	 * @return
	 */

	protected abstract ICargoUser getICargoUser(String userCode,
			String sessionId,
			String airlineCode);

	/**
	 * Subclass has to over ride this method.
	 * 
	 * @param airlineCode
	 * @return
	 */

	protected abstract ICargoGroup getICargoGroup(String airlineCode);


	/**
	 * The method adds the Principals to the subject if the validation
	 * was successful
	 */
	public boolean commit() throws LoginException {

		// Adds the principals only when login succeeded. Subclasses must set isAuthenticated and
		// fill principals in login.
		if (isAuthenticated) {
			subject.getPrincipals().addAll(principals);
			isPrincipalAdded = true;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The method removes the principals from the subject if logins
	 * abort due to exception/cancellations
	 * @return boolean
	 */
	public boolean abort() throws LoginException {
		log.log("Abort called");
		// Removes principals only if commit added them, so a failed login leaves the subject
		// untouched.
		if (isPrincipalAdded) {
			subject.getPrincipals().removeAll(principals);
			isPrincipalAdded = false;
		}
		return true;
	}

	/**
	 * The method removes the principals from the subject if
	 * the user logsout.
	 * 
	 * @return boolean
	 */

	public boolean logout() throws LoginException {
		System.out.println("Loggin out of application...");
		// principals must have been set by a successful login; removeAll rejects null.
		subject.getPrincipals().removeAll(principals);
		return true;

	}


}
