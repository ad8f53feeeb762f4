package com.lorrador.icargo.framework.security.user;

/**
 * This represents the group of an authenticated iCargo user.
 */
public abstract class ICargoGroup extends ICargoPrincipal {

	/**
	 * A fixed serialVersionUID keeps serialized group principals readable after a recompile that
	 * leaves the class unchanged.
	 */
	private static final long serialVersionUID = 5526150711466911238L;
}
