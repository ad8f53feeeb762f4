/*
 * Stand-in for WebLogic Server's provider customizer base (the host program, which no registry
 * serves): only the members this project calls or implements.
 */
package weblogic.management.security;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;

/**
 * Customizer base: what a provider's MBean reads from the host rather than from its own fields.
 */
public class ProviderImpl {

	public ProviderImpl(CommoMBeanInstance mbean) throws MBeanException {
	}

	/**
	 * Null: the providers here are not contained by a realm MBean.
	 */
	public RealmMBean getRealm() {
		return null;
	}

	/**
	 * Null: the providers here are not registered under a compatibility object name.
	 */
	public String getCompatibilityObjectName() {
		return null;
	}
}
