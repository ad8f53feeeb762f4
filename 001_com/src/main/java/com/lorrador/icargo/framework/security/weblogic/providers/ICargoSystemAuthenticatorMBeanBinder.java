package com.lorrador.icargo.framework.security.weblogic.providers;

/**
 * Applies configured attribute values to an ICargoSystemAuthenticatorMBeanImpl, as
 * ICargoAuthenticatorMBeanBinder does.
 */
public class ICargoSystemAuthenticatorMBeanBinder extends ICargoAuthenticatorMBeanBinder
{
	public ICargoSystemAuthenticatorMBeanBinder()
	{
		// Gives the parent binder the system bean to configure instead of a plain authenticator
		// bean.
		super(new ICargoSystemAuthenticatorMBeanImpl());
	}
}
