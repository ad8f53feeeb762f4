/*
 * Supplies the customizer that ICargoSSOAuthenticatorMBeanImpl creates for each of its instances;
 * it adds no behaviour of its own and hands the wrapped MBean straight to AuthenticatorImpl.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.AuthenticatorImpl;

public class ICargoSSOAuthenticatorImpl extends AuthenticatorImpl implements Serializable
{
    static final long serialVersionUID = 1L;


    public ICargoSSOAuthenticatorImpl(CommoMBeanInstance mbean) throws MBeanException
    {
        super(mbean);
    }
}
