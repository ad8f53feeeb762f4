/*
 * Performs logins that accept either a system user with a matching password or a normal user known
 * by user id and company code alone. getCallbacks gathers the name and, without identity
 * assertion, the password and company code. validate asks SSOUserValidator about each kind of user
 * in turn. On success a new session id and the user and group principals from the parent are
 * stored in the inherited fields.
 */
package com.lorrador.icargo.framework.security.loginmodules.wls.sso;

import com.lorrador.icargo.framework.security.loginmodules.wls.UserType;
import com.lorrador.icargo.framework.security.loginmodules.wls.WLSLoginModule;
import com.lorrador.icargo.framework.security.session.GenerationFailedException;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoGroup;
import com.lorrador.icargo.framework.security.user.ICargoUser;

import java.io.IOException;
import java.util.Vector;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;

public class SSOLoginModule extends WLSLoginModule
{
    public SSOLoginModule()
    {
        super();
    }
    
    /**
     * Perform Authentication
     */
    public boolean login() throws LoginException
    {
        String userId = null, password = null, airlineCode = null;
        try
        {
            Callback[] callbacks = getCallbacks();
            userId = getUserName(callbacks);
            if(!isIdentityAssertion )
            {
                // The password is read only without identity assertion, while the company code is
                // read in both modes.
                password = getPassword(callbacks); 
            }
            airlineCode = getCompanyCode(callbacks);
            UserType userType = validate( userId, password , airlineCode);
            // SYSTEM_USER and NORMAL_USER both count as authenticated; which kind matched is not
            // kept.
            isAuthenticated = userType != UserType.UNAUTHORIZED_USER;
            if (isAuthenticated)
            {
                principals = new Vector();
                
                //user id has come to icargo login system. generate sessionId.
                String sessionId = new SessionIdGenerator().generateSessionId(userId, airlineCode);
                // Unlike the parent, a session id is always generated here from user id and
                // company code, never taken from the callbacks.
                ICargoUser icuser = getICargoUser(userId, sessionId, airlineCode);
                ICargoGroup group = getICargoGroup(airlineCode);
                principals.add(icuser);
                principals.add(group);
                System.out.println("User " + userId + " logged in");
            }
            else {
                System.out.println("User " + userId + " is not authenticated");
            }
        }
        catch(GenerationFailedException e)
        {            
            // Only GenerationFailedException is wrapped; a LoginException from getCallbacks or a
            // runtime exception leaves login unchanged.
            isAuthenticated = false;
            e.printStackTrace();
            throw new LoginException(e.getMessage());
        }

        return isAuthenticated; 
    }
    
    @Override
    protected String getPassword( Callback[] callbacks ) throws LoginException
    {
        // Index 1 holds the PasswordCallback that getCallbacks creates when identity assertion is
        // off.
        PasswordCallback passwordCallback = (PasswordCallback)callbacks[1]; 
        char[] password = passwordCallback.getPassword();
        // The callback's stored password is cleared once it has been copied out.
        passwordCallback.clearPassword();
        String passwd = null;
        // A null or empty password becomes null, which makes isSystemUser reject before any query,
        // so such a user can pass only as a normal user.
        if(password!=null && password.length>0)
        {
            passwd = new String(password);
        }
        return passwd;
    }
    
    @Override
    protected Callback[] getCallbacks() throws LoginException
    {
        if(callbackHandler == null) throw new LoginException("No CallbackHandler Specified");
        Callback[] callbacks = null;
        
        if(isIdentityAssertion)
        {
            callbacks = new Callback[1];
        }
        else
        {
            // The order is fixed: index 0 name, 1 password, 2 company code, matching the index
            // getPassword reads.
            callbacks = new Callback[3];
            callbacks[1] = new PasswordCallback("password: ", false);
            callbacks[2] = new TextInputCallback("companyCode");
        }
        
        callbacks[0] = new NameCallback("username: ");
        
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
            //ignore it
        }
        
        // Because an unsupported callback is ignored, whatever the handler did fill still goes on
        // through sanitizeCallbacks and the login continues.
        return sanitizeCallbacks(callbacks);
    }
    
    private UserType validate( String userId, String password , String companyCode )
    {
        // A failed system-user check, including one with no password, falls through to the
        // normal-user check, which does not look at the password.
        if(SSOUserValidator.isSystemUser(userId, password, companyCode))
            return UserType.SYSTEM_USER;
        else if(SSOUserValidator.isNormalUser(userId, companyCode))
            return UserType.NORMAL_USER;
        return UserType.UNAUTHORIZED_USER;
    }
}
