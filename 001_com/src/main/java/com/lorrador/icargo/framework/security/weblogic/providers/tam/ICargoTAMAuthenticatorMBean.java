/*
 * Management interface for the TAM authenticator, joining the standard, descriptor-bean and
 * authenticator MBean contracts and declaring four string getters with no setters.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.tam;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.AuthenticatorMBean;

public interface ICargoTAMAuthenticatorMBean extends 
    StandardInterface, DescriptorBean, AuthenticatorMBean { 

	public String getProviderClassName();
    public String getDescription();
    public String getVersion();
    public String getName();

}
