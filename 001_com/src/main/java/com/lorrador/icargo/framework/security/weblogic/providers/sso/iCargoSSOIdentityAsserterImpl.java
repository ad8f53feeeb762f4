package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.IdentityAsserterImpl;

/**
 * Customizer for the SSO identity asserter MBean. All behaviour comes from the WebLogic base class,
 * given the wrapped MBean instance.
 */
public class iCargoSSOIdentityAsserterImpl extends IdentityAsserterImpl implements Serializable {
	/**
	 * Fixed, so serialized forms stay compatible while the class shape is unchanged.
	 */
	static final long serialVersionUID = 1L;
	/**
	 * The wrapped MBean instance is passed unchanged to the base class.
	 */
	public iCargoSSOIdentityAsserterImpl(CommoMBeanInstance mbean) throws MBeanException {
		super(mbean);
	}
}
