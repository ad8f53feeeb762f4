/*
 * Checks credentials by passing user, password and company to SSOUserValidator.isSystemUser and
 * returning its answer.
 */
package com.lorrador.icargo.framework.security.user.providers;

import com.lorrador.icargo.framework.security.loginmodules.wls.sso.SSOUserValidator;
import com.lorrador.icargo.framework.security.user.UserValidator;

/**
 * Validates the credentials of system users against the database.
 */
public class JDBCSystemUserValidator implements UserValidator {

	@Override
	public boolean isValidUser(String userName, String password, String airlineCode) {
		// Since no LoginException is declared, failures can only surface as false or an unchecked
		// exception.
		return SSOUserValidator.isSystemUser(userName, password, airlineCode);
	}
}
