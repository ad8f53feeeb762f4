package com.lorrador.icargo.framework.security.weblogic;

import weblogic.security.spi.WLSGroup;

/**
 * This represents the Security Group to be used for SSO authentication
 */
public class WLSICargoSSOGroup extends WLSSSOGroupAdapter implements WLSGroup {

	private static final long serialVersionUID = 3646851391753098214L;

	private static final String GROUP_NAME = "icargo.sso.users";
	
	private String airlineCode;
	
	public WLSICargoSSOGroup(String code) {
		super(GROUP_NAME);
		this.airlineCode = code;
	}

    public String getAirlineCode() {
    	return airlineCode;
    }

	public void setName(final String name) {
		//This is set by the constructor
	}
	
	@Override
	public String getName(){
		// Always icargo.sso.users, and setName cannot change it. The authorization provider does
		// not check this name directly.
		return GROUP_NAME;
	}
}
