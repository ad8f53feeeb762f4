package com.lorrador.icargo.framework.security.weblogic.providers;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.ProviderImpl;

/**
 * Customizer for the authorizer MBean: all behaviour comes from ProviderImpl, bound to the wrapped
 * MBean it receives.
 */
public class ICargoAuthorizerImpl extends ProviderImpl 
implements Serializable {

	/**
	 * Fixed, so serialized forms stay compatible while the class shape is unchanged.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * The wrapped MBean instance is passed unchanged to ProviderImpl.
	 */
	public ICargoAuthorizerImpl(CommoMBeanInstance mbean) 
          throws MBeanException {
		super(mbean);
    }
}
