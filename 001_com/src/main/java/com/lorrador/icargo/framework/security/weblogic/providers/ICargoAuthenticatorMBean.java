/*
 * Management interface for the authenticator provider that joins the standard, descriptor and
 * authenticator MBean contracts and adds read accessors for provider class name, description,
 * version and name.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.AuthenticatorMBean;

public interface ICargoAuthenticatorMBean extends 
StandardInterface, DescriptorBean, AuthenticatorMBean {

	public String getProviderClassName();
	    
	public String getDescription();
	    
	public String getVersion();
	    
	public String getName();


}
