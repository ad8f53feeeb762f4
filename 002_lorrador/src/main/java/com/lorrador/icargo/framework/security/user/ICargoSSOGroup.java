package com.lorrador.icargo.framework.security.user;

/**
 * This represents the group of a user authenticated through SSO.
 */
public abstract class ICargoSSOGroup extends ICargoGroup {

	/**
	 * A fixed serialVersionUID keeps serialized SSO groups readable across recompiles.
	 */
	private static final long serialVersionUID = -1190392452632640498L;
}
