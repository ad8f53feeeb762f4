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
 * This class is used to validate the principal involved while creating the
 * same and to perform other validation on the principal instance.<br>
 * <b>Note: While extending this class you must follow usage of TrivialLog
 * activation with meaningful logging details. </b><br>
 * <br>
 */
public class ICargoPrincipalValidator implements PrincipalValidator {

	private TrivialLog log = TrivialLog.getInstance();

	@Override
	public boolean validate(Principal principal) throws SecurityException {
		log.logenter("validate");
		boolean valid = false;
		// Groups are accepted without further checks.
		if (principal instanceof ICargoGroup) {
			valid = true;
		} else {
			// Any principal that is not an ICargoGroup must be an ICargoUser, or this cast fails.
			ICargoUser user = (ICargoUser) principal;
			// For WLSICargoUser the name is the session id.
			String crySessionId = user.getName();
			String userId = user.getUserCode();
			String companyCode = user.getAirlineCode();
			try {
				valid = SessionIdGenerator.isSessionIdValid(crySessionId, userId, companyCode);
				log.log("Principal is " + (valid ? "Valid " : " INVALID !!!"));
			} catch (GenerationFailedException e) {
				e.printStackTrace();
				// A generation failure is reported as a SecurityException rather than as a false
				// result.
				throw new SecurityException(e);
			}
		}
		log.logexit("validate");
		return valid;
	}

	@Override
	public boolean sign(Principal arg0) {
		// Never signs principals.
		return false;
	}

	@Override
	public Class getPrincipalBaseClass() {
		// Base type of the principals this validator handles.
		return ICargoPrincipal.class;
	}

}
