package com.lorrador.icargo.framework.security.weblogic.providers;

import com.lorrador.icargo.framework.security.log.TrivialLog;
import com.lorrador.icargo.framework.security.session.GenerationFailedException;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoGroup;
import com.lorrador.icargo.framework.security.user.ICargoPrincipal;
import com.lorrador.icargo.framework.security.user.ICargoUser;

import java.security.Principal;

import weblogic.security.spi.PrincipalValidator;

/**
 * Validates iCargo principals. Groups are accepted as they are, and users are checked against
 * their session id.
 */
public class ICargoPrincipalValidator implements PrincipalValidator {
	private TrivialLog log;

	public ICargoPrincipalValidator() {
		this.log = TrivialLog.getInstance();
	}

	public boolean validate(Principal principal) throws SecurityException {
		this.log.logenter("validate");
		boolean valid = false;
		// Any principal that is not a group is cast to ICargoUser. Another principal type fails
		// with ClassCastException.
		if (principal instanceof ICargoGroup) {
			valid = true;
		} else {
			ICargoUser user = (ICargoUser) principal;
			String name = user.getName();
			String userCode = user.getUserCode();
			String airlineCode = user.getAirlineCode();

			try {
				new SessionIdGenerator();
				// A principal is valid only if its name, user code and airline code pass the
				// session id check.
				valid = SessionIdGenerator.isSessionIdValid(name, userCode, airlineCode);
				this.log.log("Principal is " + (valid ? "Valid " : " INVALID !!!"));
			} catch (GenerationFailedException e) {
				e.printStackTrace();
				// A failed check is reported as a SecurityException, not as an invalid principal.
				throw new SecurityException(e);
			}
		}

		this.log.logexit("validate");
		return valid;
	}

	public boolean sign(Principal principal) {
		// Principals are never signed here.
		return false;
	}

	public Class getPrincipalBaseClass() {
		return ICargoPrincipal.class;
	}
}
