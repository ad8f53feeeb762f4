package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.internal.mbean.BeanInfoHelper;
import weblogic.management.security.authentication.IdentityAsserterMBeanImplBeanInfo;

/**
 * @generated
 */
public class ICargoIdentityAsserterMBeanImplBeanInfo
		extends IdentityAsserterMBeanImplBeanInfo {
	/**
	 * @generated
	 */
	public ICargoIdentityAsserterMBeanImplBeanInfo(boolean readOnly,
			String targetVersion) throws IntrospectionException {
		super(readOnly, targetVersion);
	}

	/**
	 * @generated
	 */
	public ICargoIdentityAsserterMBeanImplBeanInfo()
			throws IntrospectionException {
	}

	/**
	 * @generated
	 */
	public static Class INTERFACE_CLASS = ICargoIdentityAsserterMBean.class;

	/**
	 * @generated
	 */
	@Override
	protected BeanDescriptor buildBeanDescriptor() {
		Class beanClass = null;
		try {
			beanClass = ICargoIdentityAsserterMBeanImpl.class;
		} catch (Throwable t) {
			beanClass = INTERFACE_CLASS;
		}
		BeanDescriptor bd = new BeanDescriptor(beanClass, null /* CUSTOMIZER_CLASS */);
		bd.setValue("dynamic", Boolean.TRUE);
		bd.setValue("package",
				"com.lorrador.icargo.framework.security.weblogic.providers.identityassertion");
		String description = new String("No description provided. ").intern();
		bd.setShortDescription(description);
		bd.setValue("description", description);
		bd.setValue("interfaceclassname",
				"com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.ICargoIdentityAsserterMBean");
		bd.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
		return bd;
	}

	/**
	 * @generated
	 */
	@Override
	protected void buildPropertyDescriptors(Map props)
			throws IntrospectionException {
		// ActiveTypes
		{
			String fieldName = "ActiveTypes";
			if (!props.containsKey(fieldName)) {
				String getter = "getActiveTypes";
				String setter = null;
				if (!readOnly) {
					setter = "setActiveTypes";
				}
				PropertyDescriptor pd = new PropertyDescriptor(fieldName,
						ICargoIdentityAsserterMBean.class, getter, setter);
				props.put(fieldName, pd);
				pd.setValue("description", "No description provided. ");

				setPropertyDescriptorDefault(pd, BeanInfoHelper
						.stringArray("icargo-identitytoken"));

				pd.setValue("dynamic", Boolean.FALSE);
			}
		}
		// Description
		{
			String fieldName = "Description";
			if (!props.containsKey(fieldName)) {
				String getter = "getDescription";
				String setter = null;
				PropertyDescriptor pd = new PropertyDescriptor(fieldName,
						ICargoIdentityAsserterMBean.class, getter, setter);
				props.put(fieldName, pd);
				pd.setValue("description", "No description provided. ");
				setPropertyDescriptorDefault(pd,
						"ICargo Identity Assertion Provider");
				pd.setValue("dynamic", Boolean.FALSE);
			}
		}
		// Name
		{
			String fieldName = "Name";
			if (!props.containsKey(fieldName)) {
				String getter = "getName";
				String setter = null;
				PropertyDescriptor pd = new PropertyDescriptor(fieldName,
						ICargoIdentityAsserterMBean.class, getter, setter);
				props.put(fieldName, pd);
				pd.setValue("description", " ");
				setPropertyDescriptorDefault(pd, "ICargoIdentityAsserter");
				pd.setValue("dynamic", Boolean.FALSE);
			}
		}
		// ProviderClassName
		{
			String fieldName = "ProviderClassName";
			if (!props.containsKey(fieldName)) {
				String getter = "getProviderClassName";
				String setter = null;
				PropertyDescriptor pd = new PropertyDescriptor(fieldName,
						ICargoIdentityAsserterMBean.class, getter, setter);
				props.put(fieldName, pd);
				pd.setValue("description", "No description provided. ");
				setPropertyDescriptorDefault(
						pd,
						"com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.ICargoIdentityAsserterProvider");
				pd.setValue("dynamic", Boolean.FALSE);
			}
		}
		// Realm
		{
			String fieldName = "Realm";
			if (!props.containsKey(fieldName)) {
				String getter = "getRealm";
				String setter = null;
				PropertyDescriptor pd = new PropertyDescriptor(fieldName,
						ICargoIdentityAsserterMBean.class, getter, setter);
				props.put(fieldName, pd);
				pd.setValue("description",
						"Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");
				pd.setValue("relationship", "reference");
				pd.setValue("transient", Boolean.TRUE);
				pd.setValue("dynamic", Boolean.FALSE);
			}
		}
		// SupportedTypes
		{
			String fieldName = "SupportedTypes";
			if (!props.containsKey(fieldName)) {
				String getter = "getSupportedTypes";
				String setter = null;
				PropertyDescriptor pd = new PropertyDescriptor(fieldName,
						ICargoIdentityAsserterMBean.class, getter, setter);
				props.put(fieldName, pd);
				pd.setValue("description", "No description provided. ");

				setPropertyDescriptorDefault(pd, BeanInfoHelper
						.stringArray("icargo-identitytoken"));

				pd.setValue("dynamic", Boolean.FALSE);
			}
		}
		// Version
		{
			String fieldName = "Version";
			if (!props.containsKey(fieldName)) {
				String getter = "getVersion";
				String setter = null;
				PropertyDescriptor pd = new PropertyDescriptor(fieldName,
						ICargoIdentityAsserterMBean.class, getter, setter);
				props.put(fieldName, pd);
				pd.setValue("description", "No description provided. ");
				setPropertyDescriptorDefault(pd, "1.0");
				pd.setValue("dynamic", Boolean.FALSE);
			}
		}
		super.buildPropertyDescriptors(props);
	}

	/**
	 * @generated
	 */
	private void fillinFactoryMethodInfos(Map methods)
			throws IntrospectionException, NoSuchMethodException {
	}

	/**
	 * @generated
	 */
	private void fillinCollectionMethodInfos(Map methods)
			throws IntrospectionException, NoSuchMethodException {
	}

	/**
	 * @generated
	 */
	private void fillinFinderMethodInfos(Map methods)
			throws IntrospectionException, NoSuchMethodException {
	}

	/**
	 * @generated
	 */
	private void fillinOperationMethodInfos(Map methods)
			throws IntrospectionException, NoSuchMethodException {
	}

	/**
	 * @generated
	 */
	protected void buildMethodDescriptors(Map methods)
			throws IntrospectionException, NoSuchMethodException {
		fillinFinderMethodInfos(methods);
		if (!readOnly) {
			fillinCollectionMethodInfos(methods);
			fillinFactoryMethodInfos(methods);
		}
		fillinOperationMethodInfos(methods);
		super.buildMethodDescriptors(methods);
	}

	/**
	 * @generated
	 */
	protected void buildEventSetDescriptors(Map events)
			throws IntrospectionException {
		// This is the right place to manually add 
		// any custom event set descriptors that do   
		// not correspond to a custom operation (above
		// in method fillinOperationMethodInfos) or a 
		// get,set or is property (above in 
		// buildPropertyDescriptors).
	}

}
