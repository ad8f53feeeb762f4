package com.lorrador.icargo.framework.security.weblogic.providers.ldap;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.AuthenticatorImpl;

/**
 * Customizer for the ICargo LDAP authenticator MBean.
 * The 'Customizer' class is used to determine the runtime behavior of an
 * MBean.
 */
public class ICargoLDAPAuthenticatorImpl extends AuthenticatorImpl
  implements Serializable {
    static final long serialVersionUID = 1L;

    // Constructor /////////////////////////////////////////////////////////

    public ICargoLDAPAuthenticatorImpl(CommoMBeanInstance mbean)
            throws MBeanException
    {
        // All runtime behaviour comes from AuthenticatorImpl; an MBeanException from the
        // superclass goes straight to the caller.
        super(mbean);
    }
}
