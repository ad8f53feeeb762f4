/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.IdentityAsserterMBeanImplBeanInfo
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authentication;

import java.beans.IntrospectionException;

import weblogic.management.security.ProviderMBeanImplBeanInfo;

public abstract class IdentityAsserterMBeanImplBeanInfo extends ProviderMBeanImplBeanInfo {

	public IdentityAsserterMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
		super(readOnly, targetVersion);
	}

	public IdentityAsserterMBeanImplBeanInfo() throws IntrospectionException {
	}
}
