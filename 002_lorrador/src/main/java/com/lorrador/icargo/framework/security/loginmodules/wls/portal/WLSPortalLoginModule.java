/*
 * Authenticates identity-asserted logins by taking the name delivered through a NameCallback as a
 * role name and turning it into a WebLogic user principal plus a group principal for a company
 * code read from a properties file. The static block loads that file once, when the class is
 * loaded, so every instance shares the same properties and company code. JAAS drives each
 * instance: initialize records the subject, handler and IdentityAssertion option, login builds the
 * principals, commit adds them to the subject, and abort removes them. Without identity assertion
 * the module takes no part and its login returns false.
 */
package com.lorrador.icargo.framework.security.loginmodules.wls.portal;

import com.lorrador.icargo.framework.security.log.TrivialLog;
import com.lorrador.icargo.framework.security.session.GenerationFailedException;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoGroup;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoUser;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Principal;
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
 * Login module that authenticates identity asserted roles.
 */
public class WLSPortalLoginModule implements LoginModule 
{
    /**
     * Looked up in the directory named by the service.properties system property.
     */
    private static final String FILE_NAME      = "portal-login-config.properties";
    
    private static Properties properties;
    /**
     * Shared by all instances; stays null when the file cannot be read or has no company-code key.
     */
    private static String airlineCode;
    
    private TrivialLog log = TrivialLog.getInstance();
    
    private Subject subject;
    private CallbackHandler callbackHandler;
    /**
     * True only when the IdentityAssertion option is the string "true" in any letter case.
     */
    private boolean isIdentityAssertion;
    
    /**
     * Filled by login and handed to the subject in commit; stays null until a login runs under
     * identity assertion.
     */
    private Vector<Principal> principals;
    private boolean isAuthenticated;
    
    /**
     * Loads the properties file and sets the company code.
     */
    static {
        try {
            // If the system property is unset, propHome stays null, the FileInputStream
            // constructor throws, and the Throwable clause catches it, leaving properties and
            // airlineCode null.
            String propHome = System.getProperty("service.properties");
    
            if(propHome != null)
            {
                propHome = propHome + "/" + FILE_NAME;
            }
        
        
            // try-with-resources closes the stream after loading, whether or not load succeeds.
            try (BufferedInputStream bis = new BufferedInputStream(
                                                new FileInputStream(propHome))) {
        
            properties = new Properties();
            properties.load(bis);
            airlineCode = properties.getProperty("company-code");
            }
        } 
        catch (java.io.FileNotFoundException e) 
        {
            // Each failure is only printed, so the class still loads and later logins run with a
            // null company code.
            e.printStackTrace();
        } 
        catch (java.io.IOException e) 
        {
            e.printStackTrace();
        }
        catch (Throwable e) 
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Default constructor
     */
    public WLSPortalLoginModule() 
    {
        super();
    }

    /**
     * initialize method of the LoginModule
     */
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) 
    {
        System.out.println("initialize");
        
        this.subject = subject;
        this.callbackHandler = callbackHandler;
        
        // A missing option gives null, which equalsIgnoreCase treats as unequal, so assertion
        // stays off; sharedState is not used.
        isIdentityAssertion = "true".equalsIgnoreCase((String)options.get("IdentityAssertion"));
        
        System.out.println("isIdentityAssertion "+isIdentityAssertion);
        
        System.out.println("initialize");
    }

    /**
     * Login method of the module
     */
    public boolean login() throws LoginException 
    {
        System.out.println("Inside WLSPortalLoginModule.login()");
        if(isIdentityAssertion)
        {
            
            String roleName = null;
            try
            {
                Callback[] callbacks = getCallbacks();
                // The handler's name is used both as the role name and as the user code of the
                // principal. It is not checked against any store here, so login succeeds whenever
                // the handler fills the callback and a session id can be generated.
                roleName = getRoleName(callbacks);
                
                System.out.println("roleName : "+roleName);
                principals = new Vector();
                // A fresh session id is generated on every login from the role name and the shared
                // company code.
                String sessionId = new SessionIdGenerator().generateSessionId(roleName, airlineCode);
                
                System.out.println("sessionId generated");
                
                ICargoUser icuser = getICargoUser(roleName, sessionId, airlineCode);
                ICargoGroup group = getICargoGroup(airlineCode);
                principals.add(icuser);
                principals.add(group);
                System.out.println("Role " + roleName + " logged in");
                
                isAuthenticated = true;
            }
            catch(GenerationFailedException e)
            {
                // Both failure paths clear isAuthenticated so that a later commit adds nothing.
                isAuthenticated = false;
                
                e.printStackTrace();
                throw new LoginException(e.getMessage());
            }
            catch(Throwable t)
            {
                isAuthenticated = false;
                t.printStackTrace();
                throw new LoginException(t.toString());
            }
            return isAuthenticated;
        }
        else
        {
            // Under JAAS, false from login means this module is to be ignored for logins without
            // identity assertion.
            return false;
        }
    }
    
    private ICargoUser getICargoUser(String roleName, String sessionId, String airlineCode)
    {
        return new WLSICargoUser(roleName, airlineCode, sessionId);
    }
    
    private ICargoGroup getICargoGroup(String airlineCode)
    {
        return new WLSICargoGroup(airlineCode);
    }
       
    /**
     * Returns the callbacks implemented in the callback handler
     * 
     * @return
     * @throws LoginException
     */
    protected Callback[] getCallbacks() throws LoginException {
        
        if (callbackHandler == null)
        {
            throw new LoginException("No CallbackHandler Specified");
        }
        Callback[] callbacks = null;
        // Callbacks are built only under identity assertion; otherwise null is returned, a case
        // login never reaches because it checks the flag first.
        if(isIdentityAssertion)
        {
            //Role Name is available over NameCallback
            callbacks = new Callback[1];

            //stores the roleName
            callbacks[0] = new NameCallback("icSessionId:");
            try 
            {
                callbackHandler.handle(callbacks);
            } 
            catch(java.io.IOException e) 
            {
                e.printStackTrace();
                throw new LoginException(e.toString());
            } 
            catch(UnsupportedCallbackException e) 
            {
                // An unsupported callback fails the login, so the handler must be able to fill a
                // NameCallback.
                throw new LoginException(e.toString());
            }
        }
        return callbacks;
    }
    
    private String getRoleName(Callback[] callbacks)
    {
        // Relies on the array from getCallbacks, whose only element is the NameCallback; a null
        // name gives a null role name.
        return ((NameCallback)callbacks[0]).getName();
    }
    
    /**
     * Abort method of the module
     */
    public boolean abort() throws LoginException 
    {
        System.out.println("Abort called");
        // Principals reach the subject only in commit, so removing them before commit changes
        // nothing; the fields themselves are not reset.
        if (principals != null)
        {
            subject.getPrincipals().removeAll(principals);
        }
        return true;
    }

    /**
     * Commit method of the module
     */
    public boolean commit() throws LoginException 
    {
        System.out.println("WLSPortalLoginModule : commit called");
        if(isAuthenticated)
        {
            // Adds the principals built by login; after a failed or skipped login commit returns
            // false and leaves the subject untouched.
            subject.getPrincipals().addAll(principals);            
            return true;
        }
        return false;
    }

    /**
     * Logout method of the login module
     */
    public boolean logout() throws LoginException 
    {        
        // Removes nothing from the subject and reports false.
        return false;
    }
}
