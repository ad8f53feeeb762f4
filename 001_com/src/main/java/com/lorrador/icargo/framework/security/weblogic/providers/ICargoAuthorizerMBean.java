package com.lorrador.icargo.framework.security.weblogic.providers;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authorization.DeployableAuthorizerMBean;

/**
 * Management interface for the authorizer. ICargoAuthorizerMBeanImpl serves these getters and
 * supplies their defaults; SupportedRoles is the only writable attribute.
 */
public interface ICargoAuthorizerMBean extends 
StandardInterface, DescriptorBean, DeployableAuthorizerMBean {

	/**
	 * Read by the binder test through the bean's getter after binding.
	 */
	public String[] getSupportedRoles();

	/**
	 * A rejected value surfaces from the binder as an IllegalArgumentException.
	 */
	public void setSupportedRoles(String[] supportedRoles) throws InvalidAttributeValueException;
}
