/*
 * Management interface of the identity asserter, combining WebLogic's standard, descriptor and
 * identity-asserter MBean contracts; of the accessors declared here, only ActiveTypes has a
 * setter, and the implementation bean answers them all.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.IdentityAsserterMBean;

public interface ICargoIdentityAsserterMBean extends StandardInterface, DescriptorBean, IdentityAsserterMBean {

	String getProviderClassName();
	String getDescription();
	String getVersion();
	String[] getSupportedTypes();
	String[] getActiveTypes();
	void setActiveTypes(String[] activeTypes) throws InvalidAttributeValueException;
	String getName();
}
