package com.lorrador.icargo.framework.security.user;

import javax.security.auth.login.LoginException;

/**
 * Checks the credentials of a user of a company.
 */
public interface UserValidator {

	/**
	 * @param userName
	 * @param password
	 * @param airlineCode
	 * @return boolean
	 * @throws LoginException
	 */
	boolean isValidUser(String userName, String password, String airlineCode) throws LoginException;
}
