package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.AuthenticatorMBean;

/**
 * MBean interface of the ICargo SSO authenticator.
 */
public abstract interface ICargoSSOAuthenticatorMBean extends StandardInterface, DescriptorBean, AuthenticatorMBean
{

    /**
     * Return the name of the authentication provider class.
     */
    public abstract String getProviderClassName();

    /**
     * Read-only view. The setters and the default values live in ICargoSSOAuthenticatorMBeanImpl.
     */
    public abstract String getDescription();

    public abstract String getVersion();

    public abstract String getName();

}
