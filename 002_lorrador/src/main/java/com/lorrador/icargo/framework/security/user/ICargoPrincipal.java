package com.lorrador.icargo.framework.security.user;

import java.io.Serializable;
import java.security.Principal;

/**
 * Base class of every principal the iCargo login modules put in a subject.
 */
public abstract class ICargoPrincipal implements Principal, Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized principals of every subclass compatible across
	 * recompiles.
	 */
	private static final long serialVersionUID = -4217366383226436546L;

	/**
	 * The name must be settable after construction. The tests read a user's name back as a session
	 * id.
	 */
	public abstract void setName(String name);
}
