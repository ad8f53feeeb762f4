/*
 * Implementation class for the TAM authenticator MBean; it adds no behaviour and passes the
 * management bean instance straight to AuthenticatorImpl, which handles everything.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.tam;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.AuthenticatorImpl;

public class ICargoTAMAuthenticatorImpl extends AuthenticatorImpl implements Serializable {

        /**
         * Default serial version UID
         */
        static final long serialVersionUID = 1L;
    	
        public ICargoTAMAuthenticatorImpl(CommoMBeanInstance mbean) throws MBeanException
        {
            super(mbean);
        }	
	
}
