package com.lorrador.icargo.framework.security.user;

import com.lorrador.icargo.framework.security.crypto.DigestFailedException;
import com.lorrador.icargo.framework.security.crypto.DigesterFactory;
import com.lorrador.xibase.server.framework.security.auth.ApplicationPrincipal;

/**
 * This represents an authenticated iCargo user.
 */
public abstract class ICargoUser extends ICargoPrincipal implements ApplicationPrincipal {

	/**
	 * A fixed serialVersionUID keeps serialized users readable across recompiles.
	 */
	private static final long serialVersionUID = 2236911960214633707L;

	/**
	 * Digests a password into the form stored in the user master.
	 *
	 * @param password
	 * @return the digested password
	 * @throws DigestFailedException
	 */
	public static String digestPassword(String password) throws DigestFailedException {
		// The tests store this result in ADMUSRMST.USRPWD, so passwords written elsewhere must go
		// through the same digester.
		return DigesterFactory.getInstance().getDigester().digestPassword(password);
	}
}
