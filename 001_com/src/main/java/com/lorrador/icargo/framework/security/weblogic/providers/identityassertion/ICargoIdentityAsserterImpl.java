/*
 * Customizer for the identity-asserter MBean: it passes the bean's model MBean wrapper straight to
 * the WebLogic IdentityAsserterImpl base and adds no behavior of its own.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.IdentityAsserterImpl;

public class ICargoIdentityAsserterImpl extends IdentityAsserterImpl implements Serializable {
	static final long serialVersionUID = 1L;
	public ICargoIdentityAsserterImpl(CommoMBeanInstance mbean) throws MBeanException {
		super(mbean);
	}
}
