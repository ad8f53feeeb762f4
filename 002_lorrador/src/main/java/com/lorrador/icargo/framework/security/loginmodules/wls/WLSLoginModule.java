/*
 * Authenticates a WebLogic login through the database-backed parent module and, on success,
 * prepares a user principal and a group principal. login reads the callbacks, checks the
 * credentials with the inherited validateUser, then reuses or generates a session id and stores
 * both principals in the inherited principals vector. The JDBC validator returned by
 * getUserValidator is the validator this class supplies.
 */
package com.lorrador.icargo.framework.security.loginmodules.wls;

import com.lorrador.icargo.framework.security.loginmodules.DBLoginModule;
import com.lorrador.icargo.framework.security.session.GenerationFailedException;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoGroup;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.user.UserValidator;
import com.lorrador.icargo.framework.security.user.providers.JDBCUserValidator;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoUser;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.callback.Callback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/*
 * WebLogic implementation for ICargoLoginModule.
 */
public class WLSLoginModule extends DBLoginModule implements LoginModule {    
    public WLSLoginModule() {
    }  
    
    /**
     * Overridden method. Splits the user name into the user's details.
     * @param userName
     * @return
     */
    protected String[] decipherUserName(String userName) throws LoginException {
    	StringTokenizer st = new StringTokenizer(userName, "%@%");    	
    	//delimiter separating the user details
    	String delimiter = "%@%";
                
        // String.split takes "%@%" as a regular expression, but it holds no special characters, so
        // the name is cut at each literal occurrence: "u1%@%x" yields {"u1","x"}, and trailing
        // empty pieces are dropped.
        String[] details = userName.split(delimiter);

        return details;
    	
    } 
      
    protected ICargoUser getICargoUser(String userCode, String sessionId, String airlineCode)
    {
    	return new WLSICargoUser(userCode, airlineCode, sessionId);
    }
    
    protected ICargoGroup getICargoGroup(String airlineCode)
    {
    	return new WLSICargoGroup(airlineCode);
    }
    
    /**
     * Overridden method. 
     * @return
     */    
    public boolean login() throws LoginException
    {
    	String userName = null, password = null, airlineCode = null, sessionId = null;
    	try
    	{      	
    		Callback[] callbacks = getCallbacks();
   			userName = getUserName(callbacks);   			
        	sessionId = getSessionIdFromCallBack(callbacks);
    		// Under identity assertion only the user name and session id are read; password and
    		// airline code stay null and are passed to validateUser that way.
    		if(!isIdentityAssertion )
    		{
    			password = getPassword(callbacks); 
				airlineCode = getCompanyCode(callbacks);
    		}
    		isAuthenticated = validateUser( userName, password , airlineCode);
    		if (isAuthenticated)
    		{
    			principals = new Vector();
    			//user id has come to icargo login system. generate sessionId.
    			if(sessionId == null)
    			{
    				// A session id that arrived through the callbacks is kept; one is generated
    				// from the user name and airline code only when none came in.
    				sessionId = new SessionIdGenerator().generateSessionId(userName, airlineCode);
    			}
    			ICargoUser icuser = getICargoUser(userName, sessionId, airlineCode);
    		    ICargoGroup group = getICargoGroup(airlineCode);
    		    principals.add(icuser);
				principals.add(group);
				System.out.println("User " + userName + " logged in");
    		}
    		else {
    			System.out.println("User " + userName + " is not authenticated");
    		}
    	}
    	catch(GenerationFailedException e)
    	{    		
    		e.printStackTrace();
    		// The session-id failure has to be caught before the Throwable clause, because Java
    		// requires a subtype's catch to come first; its message becomes the LoginException
    		// text.
    		throw new LoginException(e.getMessage());
    	}
    	catch(Throwable e)
    	{	
    		e.printStackTrace();
    		// Any other failure, including a LoginException raised while reading callbacks, marks
    		// the login as failed and is rethrown with the exception's toString as its message.
    		isAuthenticated = false;
    		throw new LoginException(e.toString());
    	}
        // False here means validateUser rejected the credentials.
        return isAuthenticated;	
    }   
    protected UserValidator getUserValidator(){
    	return new JDBCUserValidator();
    }
}
