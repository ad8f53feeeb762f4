package com.lorrador.icargo.framework.security.loginmodules.wls;

/**
 * Enum for handling user types
 */
public enum UserType {
	/**
	 * SSOLoginModule treats every value except UNAUTHORIZED_USER as authenticated.
	 */
	SYSTEM_USER, NORMAL_USER, UNAUTHORIZED_USER
}
