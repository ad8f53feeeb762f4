package com.lorrador.icargo.framework.security.weblogic.providers.portal;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.AuthenticatorImpl;

/**
 *         A trival implementation of the MBean customizer. It adds nothing
 *         to its parent.
 */
public class ICargoPortalAuthenticatorImpl extends AuthenticatorImpl implements
		Serializable {

    /**
     * A fixed serial version keeps serialized instances readable while the fields stay compatible.
     */
    static final long serialVersionUID = 1L;

    /**
     * ICargoPortalAuthenticatorMBeanImpl builds this around a wrapper of itself and reads Realm
     * and CompatibilityObjectName back from it.
     */
    public ICargoPortalAuthenticatorImpl(CommoMBeanInstance mbean)
            throws MBeanException {
        super(mbean);
    }
}
