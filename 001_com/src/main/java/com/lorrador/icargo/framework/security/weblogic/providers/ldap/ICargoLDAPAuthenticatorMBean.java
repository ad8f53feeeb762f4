package com.lorrador.icargo.framework.security.weblogic.providers.ldap;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.AuthenticatorMBean;

/**
 * MBean interface of the ICargo LDAP authenticator.
 * <p/> MBean interfaces are used to group operations and attributes for easy
 * maintenance of an MBean's accessor methods.
 */
public interface ICargoLDAPAuthenticatorMBean 
    extends StandardInterface, DescriptorBean, AuthenticatorMBean
{
    /**
     * returns Java class name that implements the validation defined by the Authenticator.
     */
    String getProviderClassName();

    /**
     * returns the description defined by the Authenticator.
     */
    @Override
    String getDescription();

    /**
     * returns authentication provider version number.
     */
    @Override
    String getVersion();

    /**
     * Returns the name of this security provider.
     * @return String
     */
    String getName();
}
