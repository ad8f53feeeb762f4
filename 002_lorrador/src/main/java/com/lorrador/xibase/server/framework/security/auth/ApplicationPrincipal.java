package com.lorrador.xibase.server.framework.security.auth;

import java.security.Principal;

/**
 * @Class_Name 	: ApplicationPrincipal
 * @Description	: Principal for the Application authentication
 */

public interface ApplicationPrincipal extends Principal {

    /**
     * Codes this principal adds on top of the Principal name.
     */
    public String getUserCode();
    public String getAirlineCode();
}
