package com.lorrador.icargo.framework.security.loginmodules;

import com.lorrador.icargo.framework.security.log.TrivialLog;
import com.lorrador.icargo.framework.security.loginmodules.wls.UserType;
import com.lorrador.icargo.framework.security.session.GenerationFailedException;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoGroup;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.user.UserValidator;
import com.lorrador.icargo.framework.security.user.providers.JDBCSystemUserValidator;
import com.lorrador.icargo.framework.security.user.providers.LDAPUserValidator;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoUser;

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
 * The class is to authenticate user against the LDAP directory
 * Vital things are logged to console
 *
 */
public class LDAPLoginModule implements LoginModule {

  protected Subject subject;
  protected CallbackHandler callbackHandler;

  protected boolean isAuthenticated;
  protected boolean isPrincipalAdded;

  protected Vector principals;
  protected static final String COMPANY_CODE_SEPERATOR = "%@%";
 
  protected TrivialLog log = TrivialLog.getInstance();


  /* (non-Javadoc)
   * @see javax.security.auth.spi.LoginModule#abort()
   */
  @Override
  public boolean abort() throws LoginException {
    // Undoes commit only. If login failed, nothing was added.
    if(isPrincipalAdded){
		subject.getPrincipals().removeAll(principals);
		isPrincipalAdded = false;              
	}
	return true;
  }

  /* (non-Javadoc)
   * @see javax.security.auth.spi.LoginModule#commit()
   */
  @Override
  public boolean commit() throws LoginException {
  	if (isAuthenticated) {
  		subject.getPrincipals().addAll(principals);
  		isPrincipalAdded = true;
  		return true;
  	} else {
  		return false;
  	}
  }

    /* (non-Javadoc)
   * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
   */
  @Override
  public void initialize(Subject subject, CallbackHandler callbackHandler,
      Map<String, ?> sharedState, Map<String, ?> options) {
    // sharedState and options are ignored. This module always asks for a password.
    this.subject = subject;
    this.callbackHandler = callbackHandler;
  }

  /* (non-Javadoc)
   * @see javax.security.auth.spi.LoginModule#login()
   */
  @Override
  public boolean login() throws LoginException {
	  String userName = null;
	  String password = null;
	  // getPassword clears the password callback, so the password is read once, here.
	  Callback[] callbacks = getCallbacks();
	  userName = getUserName(callbacks);
	  password = getPassword(callbacks);
	  String airlineCode = getCompanyCode(callbacks);

	  LDAPUserValidator ldapUserValidator = (LDAPUserValidator)getUserValidator();
	  // The user type chooses the validator: SYSTEM_USER uses the JDBC validator and NORMAL_USER
	  // uses LDAP. Any other type leaves isAuthenticated unchanged, which is false on a new
	  // instance.
	  UserType userType =ldapUserValidator.findUserType(userName,airlineCode);
	  log.log("LDAPLoginModule : userType obtained as "+userType+" for "+userName+" company "+airlineCode);
	  if(UserType.SYSTEM_USER.equals(userType)){
		  isAuthenticated =getSystemUserValidator().isValidUser(userName, password, airlineCode);
	  } else if (UserType.NORMAL_USER.equals(userType)){
		  isAuthenticated = ldapUserValidator.isValidUser(userName, password, airlineCode);  
	  }else{// its neither an S user nor an N user 
		  log.log("Skipping LDAP authentication. Check whether "+userName+" exist in ADMUSRMST. The USRTYP should be N or S");
	  }

	  // Warnings are only logged. They do not affect the result.
	  if(ldapUserValidator.hasWarnings()){
		log.log("DaysBeforeExpiration- > "+ldapUserValidator.getDaysBeforeExpiration());
		log.log("GraceLoginsRemaining- > "+ldapUserValidator.getGraceLoginsRemaining());
	  }
	  log.log("LDAPLoginModule returned " + isAuthenticated +
	  		" for " + userName + " company " + airlineCode);
	  if (isAuthenticated) {
	  	principals = new Vector();
	  	String sessionId;
	  	// The session id is generated only after the credentials are accepted. A generation
	  	// failure makes login throw.
	  	try{
		    SessionIdGenerator sig = new SessionIdGenerator();
		    sessionId = sig.generateSessionId(userName, airlineCode);
	    }catch(GenerationFailedException e){
	    	throw new LoginException(e.getMessage());
	    }
	  	ICargoUser icuser = getICargoUser(userName, sessionId, airlineCode);
  		ICargoGroup group = getICargoGroup(airlineCode);
  	
	  	// User first, then group. commit adds both to the subject.
	  	principals.add(icuser);
	  	principals.add(group);
	  	System.out.println("User " + userName + " logged in");
	  }
	  return isAuthenticated;
  }
	


  /* (non-Javadoc)
   * @see javax.security.auth.spi.LoginModule#logout()
   */
  @Override
  public boolean logout() throws LoginException {
    System.out.println("Loggin out of application...");
    subject.getPrincipals().removeAll(principals);
    return true;

  }
  
  
  /**
   * The method is to obtain the callbacks from the callback handler
   * @return Array of <javax.security.auth.callback.Callback> objects
   * @throws LoginException 
   */
  protected Callback[] getCallbacks() throws LoginException {

    if (callbackHandler == null)
      throw new LoginException("No CallbackHandler Specified");

    Callback[] callbacks = null;
    // Unlike DBLoginModule, this always requests both a name and a password.
    callbacks = new Callback[2];
    callbacks[1] = new PasswordCallback("password: ", false);

    callbacks[0] = new NameCallback("username: ");

    try {
      callbackHandler.handle(callbacks);
      callbacks = sanitizeCallbacks(callbacks);
    } catch(java.io.IOException ioe) {
      ioe.printStackTrace();
      throw new LoginException(ioe.toString());
    }catch(UnsupportedCallbackException uce) {
      uce.printStackTrace();
      throw new LoginException(uce.toString() + " " + uce.getCallback().toString());
    }//no need to close the callback handler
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
		NameCallback nc = (NameCallback)callbacks[0];
		String userName = nc.getName();
		// decipherUserName guarantees exactly two parts, so details[1] exists. No session id slot
		// is created here.
		String[] details = decipherUserName(userName);
		nc.setName(details[0]);	
		TextInputCallback tc = new TextInputCallback("companyCode");
		tc.setText(details[1]);
		Callback[] sanitizedCallbacks = new Callback[3];
		sanitizedCallbacks[0] = nc;
		sanitizedCallbacks[1] = callbacks[1];
		sanitizedCallbacks[2] = tc;
		return sanitizedCallbacks;
	}


	/**
	 * This method splits the user name into user name and company code
	 * @param userName
	 * @return
	 * @throws LoginException
	 */
	protected String[] decipherUserName(String userName)  throws LoginException{
		// split takes a regex, but "%@%" has no metacharacters. For example, "user1%@%AB" gives
		// ["user1", "AB"]. "user1" alone, "user1%@%" (the trailing empty part is dropped) and
		// "%@%AB" are all rejected. A null name throws a NullPointerException.
		String[] details = userName.split(COMPANY_CODE_SEPERATOR);
		if (details.length != 2 || details[0].isEmpty()) {
			throw new LoginException("INVALID CREDENTIALS");
		}
		return details;
	}

  
  /**
   * The method obtains the username from the callback
   * @param callbacks
   * @return String - The user name for authentication, as entered.
   * @throws LoginException if the username does not exist
   */
  protected String getUserName(Callback[] callbacks)
      throws LoginException {
 
    String userName = ((NameCallback)callbacks[0]).getName();

    if (userName == null || userName.length() < 1)
      throw new LoginException("Username not supplied.");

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

    PasswordCallback passwordCallback = (PasswordCallback)callbacks[1];
    char[] password = passwordCallback.getPassword();
    passwordCallback.clearPassword(); //clear the memory

    if (password == null || password.length < 1)
      throw new LoginException
          ("Authentication Failed: Password not supplied");

     String passwd = new String(password);

    return passwd;

  }

  /**
   * The method is to return a <com.lorrador.icargo.framework.security.user.UserValidator>
   * instance
   * @return
   */
  private UserValidator getUserValidator(){
  	// A new validator is created on each call. login gets it once, so findUserType, isValidUser
  	// and the warnings all use the same instance.
  	return new LDAPUserValidator();
  }

  private UserValidator getSystemUserValidator(){
  	return new JDBCSystemUserValidator();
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

		// Only null is rejected. An empty code passes.
		if (airlineCode == null) {
			throw new LoginException("Company Code not supplied.");
		}
		return airlineCode;
	}
	
	/**
	 * The method is to explicitly generate a <code>ICargoUser</code> instance
	 * @param userCode
	 * @param sessionId
	 * @param airlineCode
	 * @return
	 */
 protected ICargoUser getICargoUser(String userCode, String sessionId, String airlineCode){
 	// WLSICargoUser takes the airline code before the session id, unlike this method's parameter
 	// order.
 	return new WLSICargoUser(userCode, airlineCode, sessionId);
 	
 }
 
 /**
  * The method is to explicitly generate a <code>ICargoGroup</code> instance
  * @param airlineCode
  * @return
  */
 protected ICargoGroup getICargoGroup(String airlineCode){

 	return new WLSICargoGroup(airlineCode);

 }
}
