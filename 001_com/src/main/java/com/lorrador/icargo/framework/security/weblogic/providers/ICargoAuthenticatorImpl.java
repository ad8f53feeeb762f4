/*
 * Serializable customizer for the authenticator MBean; its only behavior is handing the given
 * CommoMBeanInstance to the AuthenticatorImpl base constructor.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.AuthenticatorImpl;

public class ICargoAuthenticatorImpl extends AuthenticatorImpl 
implements Serializable {
	
	
	
	static final long serialVersionUID = 1L;

	/**
	 * Throws MBeanException when the base constructor rejects the wrapped instance.
	 */
	public ICargoAuthenticatorImpl(CommoMBeanInstance mbean) 
          throws MBeanException {
		super(mbean);
    }
}
