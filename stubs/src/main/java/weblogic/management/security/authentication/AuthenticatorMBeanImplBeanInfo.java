/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authentication;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.ProviderMBeanImplBeanInfo;

/**
 * Describes ControlFlag, which every authenticator inherits: default REQUIRED, writable unless read-only.
 */
public abstract class AuthenticatorMBeanImplBeanInfo extends ProviderMBeanImplBeanInfo {

	public AuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
		super(readOnly, targetVersion);
	}

	public AuthenticatorMBeanImplBeanInfo() throws IntrospectionException {
	}

	@Override
	protected void buildPropertyDescriptors(Map descriptors) throws IntrospectionException {
		if (!descriptors.containsKey("ControlFlag")) {
			PropertyDescriptor pd = new PropertyDescriptor("ControlFlag", AuthenticatorMBeanImpl.class, "getControlFlag",
					readOnly ? null : "setControlFlag");
			descriptors.put("ControlFlag", pd);
			setPropertyDescriptorDefault(pd, "REQUIRED");
		}
	}
}
