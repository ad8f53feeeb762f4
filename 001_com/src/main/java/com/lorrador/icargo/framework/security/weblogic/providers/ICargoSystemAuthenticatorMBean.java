package com.lorrador.icargo.framework.security.weblogic.providers;

/**
 * Management interface for the system provider: the same attributes as ICargoAuthenticatorMBean.
 * ICargoSystemAuthenticatorMBeanImpl supplies their defaults.
 */
public interface ICargoSystemAuthenticatorMBean extends ICargoAuthenticatorMBean {
}
