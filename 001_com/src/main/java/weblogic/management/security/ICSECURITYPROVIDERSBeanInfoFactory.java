/*
 * Maps each security provider MBean interface name to the name of its BeanInfo implementation
 * class, and exposes that map through one shared factory instance. The static initializer fills
 * the map, creates an empty role-info list, and then builds the instance, so every lookup only
 * reads state fixed at class load. Callers get the factory from getInstance and query it per
 * interface or for whole name arrays.
 */
package weblogic.management.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import weblogic.utils.codegen.ImplementationFactory;
import weblogic.utils.codegen.RoleInfoImplementationFactory;

public class ICSECURITYPROVIDERSBeanInfoFactory implements RoleInfoImplementationFactory {

	private final static Map interfaceMap;
	private static final ArrayList roleInfoList;
	private static final ICSECURITYPROVIDERSBeanInfoFactory SINGLETON;
	static {
		{
			// HashMap rounds the initial capacity of 9 up to 16, so the nine distinct entries
			// below fit without a rehash.
			interfaceMap = new HashMap(9);
			interfaceMap.put(
				"com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticatorMBean",
				"com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticatorMBeanImplBeanInfo");
			interfaceMap.put(
				"com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthorizerMBean",
				"com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthorizerMBeanImplBeanInfo");
			interfaceMap.put(
				"com.lorrador.icargo.framework.security.weblogic.providers.ICargoSystemAuthenticatorMBean",
				"com.lorrador.icargo.framework.security.weblogic.providers.ICargoSystemAuthenticatorMBeanImplBeanInfo");
			interfaceMap
					.put(
						"com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.ICargoIdentityAsserterMBean",
						"com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.ICargoIdentityAsserterMBeanImplBeanInfo");
			interfaceMap
					.put(
						"com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean",
						"com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBeanImplBeanInfo");
			interfaceMap
					.put(
						"com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean",
						"com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBeanImplBeanInfo");
			interfaceMap
					.put(
						"com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBean",
						"com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBeanImplBeanInfo");
			interfaceMap
					.put(
						"com.lorrador.icargo.framework.security.weblogic.providers.sso.iCargoSSOIdentityAsserterMBean",
						"com.lorrador.icargo.framework.security.weblogic.providers.sso.iCargoSSOIdentityAsserterMBeanImplBeanInfo");
			interfaceMap
					.put(
						"com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean",
						"com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBeanImplBeanInfo");
		}
		{
			// Nothing ever adds to this list, so no interface is reported as carrying role info.
			roleInfoList = new ArrayList(0);
		}
		{
			// Created last, after the map and list are assigned, so the instance never sees them
			// unset.
			SINGLETON = new ICSECURITYPROVIDERSBeanInfoFactory();
		}
	}

	public static final ImplementationFactory getInstance() {
		return SINGLETON;
	}

	public String getImplementationClassName(String interfaceName) {
		// Yields null for any name not among the nine keys, including a null argument.
		return (String) interfaceMap.get(interfaceName);
	}

	public String[] getInterfaces() {
		Set set = interfaceMap.keySet();
		// Array order follows HashMap iteration order, not the order of the puts above.
		return (String[]) set.toArray(new String[set.size()]);
	}

	public String[] getInterfacesWithRoleInfo() {
		// Always a zero-length array, since the list stays empty.
		return (String[]) roleInfoList
				.toArray(new String[roleInfoList.size()]);
	}

	/**
	 *
	 * Returns the fixed timestamp of this factory.
	 *
	 * @return a string specifying the timestamp
	 */
	public String getRoleInfoImplementationFactoryTimestamp() {
		// A constant string, so every call returns the same value.
		return "1403173237984";
	}
}
