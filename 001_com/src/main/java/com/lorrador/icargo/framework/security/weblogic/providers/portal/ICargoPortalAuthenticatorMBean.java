package com.lorrador.icargo.framework.security.weblogic.providers.portal;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.AuthenticatorMBean;

/**
 *         A trival interface holding your configuration data. It adds no
 *         attributes beyond those of AuthenticatorMBean.
 */
public interface ICargoPortalAuthenticatorMBean extends StandardInterface,
		DescriptorBean, AuthenticatorMBean {

    /**
     * <p>Returns the name of the class that supplies the authentication provider's
     * functionallity.</p>
     *
     * @return the name of the class that implements the authentication provider
     * functionallity.
     *
     */
    public String getProviderClassName();

    /**
     * Defaults to "ICargo Portal Authentication Provider" in ICargoPortalAuthenticatorMBeanImpl.
     */
    public String getDescription();

    /**
     * <p>Returns the version of the provider.</p>
     *
     * @return the version of the provider.
     */
    public String getVersion();

    /**
     * Defaults to "ICargoPortalAuthenticator". The implementation trims any value passed to
     * setName.
     */
    public String getName();
}
