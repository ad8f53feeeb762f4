/*
 * Answers a JAAS login by setting the session id given at construction on every NameCallback; any
 * other callback kind makes handle throw.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Callback handler giving the asserted session id to the NameCallback.
 */
public class SessionIdCallbackHandler implements CallbackHandler {

	private String sessionId;

	public SessionIdCallbackHandler(String sessionId) {
		this.sessionId = sessionId;
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.callback.CallbackHandler#handle(javax.security.auth.callback.Callback[])
	 */
	public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
		// Callbacks are filled in order, so those before an unsupported one are already set when
		// the exception is thrown.
		for (Callback callback : callbacks) {
			if (!(callback instanceof NameCallback)) {
				throw new UnsupportedCallbackException(callback, "Unrecognized Callback");
			}
			((NameCallback) callback).setName(sessionId);
		}
	}
}
