/*
 * Makes the WebLogic login module check credentials with a JDBCSystemUserValidator, a new one on
 * each getUserValidator call.
 */
package com.lorrador.icargo.framework.security.loginmodules.wls;

import com.lorrador.icargo.framework.security.user.UserValidator;
import com.lorrador.icargo.framework.security.user.providers.JDBCSystemUserValidator;

/*
 * WebLogic login module for system users.
 */
public class SystemLoginModule extends WLSLoginModule {

    protected UserValidator getUserValidator(){
    	return new JDBCSystemUserValidator();
    }
}
