/*
 * Concrete WebLogic principal that adds only naming at construction; the adapters delegate their
 * signing and identity data to it.
 */
package com.lorrador.icargo.framework.security.weblogic;

import weblogic.security.principal.WLSAbstractPrincipal;

/**
 * Wrapper principal for Weblogic provider.
 */
public class WLSiCargoPrincipal extends WLSAbstractPrincipal {

	private static final long serialVersionUID = 716019072164711917L;

	  public WLSiCargoPrincipal(String name) {
		 super.setName(name);
	  }


}
