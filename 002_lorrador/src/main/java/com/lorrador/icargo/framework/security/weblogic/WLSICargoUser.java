/*
 * Principal for a basic-authentication user whose name is a session id. ICargoPrincipalValidator
 * checks that session id against the user code and airline code kept here. The WLSUserAdapter
 * superclass supplies the signing, DN and GUID data from a wrapper built on the same session id.
 */
package com.lorrador.icargo.framework.security.weblogic;

import weblogic.security.spi.WLSUser;

/**
 * This represents the User to be used for Basic authentication
 */
public class WLSICargoUser extends WLSUserAdapter implements WLSUser {

	private static final long serialVersionUID = -2603523034354790438L;

	@Override
	public String getName() {
		return this.sessionId;
	}
	
	/**
     * @return the airlineCode
     */
    public final String getAirlineCode() {
        return airlineCode;
    }
    
	private String sessionId;
	private String userCode;
    
    private String airlineCode;

    public WLSICargoUser(String userCode, String airlineCode, String sessionId) {
    	super(sessionId);
        this.airlineCode = airlineCode;
        this.sessionId = sessionId;
        this.userCode = userCode;
 }

    public String getUserCode() {
    	return this.userCode;
    }

    @Override
	public void setName(String name) {
		// Only this field changes, so getName follows it, while the principal wrapped by the
		// superclass keeps the constructor's session id.
		this.sessionId = name;
	}
}
