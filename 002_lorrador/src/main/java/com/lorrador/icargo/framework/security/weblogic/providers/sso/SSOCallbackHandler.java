package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.SessionIdCallbackHandler;

/**
 * Callback handler giving the asserted SSO user id to the NameCallback.
 */
public class SSOCallbackHandler extends SessionIdCallbackHandler {

	public SSOCallbackHandler(String userId) {
		// The SSO user id takes the place of the session id; the handling is otherwise the same.
		super(userId);
	}
}
