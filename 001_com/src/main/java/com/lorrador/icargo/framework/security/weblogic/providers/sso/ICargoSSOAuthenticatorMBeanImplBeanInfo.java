package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo;

/**
 * BeanInfo for the SSO authenticator MBean. It describes the bean, its properties and their
 * defaults for WebLogic management.
 */
public class ICargoSSOAuthenticatorMBeanImplBeanInfo extends AuthenticatorMBeanImplBeanInfo
{

    public ICargoSSOAuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion)
        throws IntrospectionException
    {
        super(readOnly, targetVersion);
    }

    public ICargoSSOAuthenticatorMBeanImplBeanInfo()
        throws IntrospectionException
    {
    }

    public static Class INTERFACE_CLASS = com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBean.class;

    protected BeanDescriptor buildBeanDescriptor()
    {

        Object unused = null;
        Class beanClass;
        try
        {
            // If loading the implementation class throws anything, the interface class is used
            // instead.
            beanClass = com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBeanImpl.class;
        }
        catch (Throwable e)
        {
            beanClass = INTERFACE_CLASS;
        }
        BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, null);
        beanDescriptor.setValue("dynamic", Boolean.TRUE);
        beanDescriptor.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers.sso");

        String description = new String("No description provided. ").intern();
        beanDescriptor.setShortDescription(description);
        beanDescriptor.setValue("description", description);
        beanDescriptor.setValue("interfaceclassname", "com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBean");

        beanDescriptor.setValue("generatedByWLSInfoBinder", Boolean.TRUE);

        return beanDescriptor;
    }

    /**
     * A descriptor is added only when the map has no entry for that name yet, so an entry already
     * in the map is kept. This class adds its entries before the parent adds its own.
     */
    protected void buildPropertyDescriptors(Map descriptors)
        throws IntrospectionException
    {

        Object descriptor = null;
        if (!descriptors.containsKey("Description"))
        {
            // The write method is null, so each property here gets a getter only.
            descriptor = new PropertyDescriptor("Description", ICargoSSOAuthenticatorMBean.class, "getDescription", null);
            descriptors.put("Description", descriptor);
            ((PropertyDescriptor)descriptor).setValue("description", "No description provided. ");

            // These defaults must match the values set in
            // ICargoSSOAuthenticatorMBeanImpl._initializeProperty.
            setPropertyDescriptorDefault((PropertyDescriptor)descriptor, "ICargo SSO Authentication Provider");
            ((PropertyDescriptor)descriptor).setValue("dynamic", Boolean.FALSE);
        }
        if (!descriptors.containsKey("Name"))
        {
            descriptor = new PropertyDescriptor("Name", ICargoSSOAuthenticatorMBean.class, "getName", null);
            descriptors.put("Name", descriptor);
            ((PropertyDescriptor)descriptor).setValue("description", " ");

            setPropertyDescriptorDefault((PropertyDescriptor)descriptor, "ICargoSSOAuthenticator");
            ((PropertyDescriptor)descriptor).setValue("dynamic", Boolean.FALSE);
        }
        if (!descriptors.containsKey("ProviderClassName"))
        {
            descriptor = new PropertyDescriptor("ProviderClassName", ICargoSSOAuthenticatorMBean.class, "getProviderClassName", null);
            descriptors.put("ProviderClassName", descriptor);
            ((PropertyDescriptor)descriptor).setValue("description", "No description provided. ");

            setPropertyDescriptorDefault((PropertyDescriptor)descriptor, "com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticationProvider");
            ((PropertyDescriptor)descriptor).setValue("dynamic", Boolean.FALSE);
        }
        if (!descriptors.containsKey("Realm"))
        {
            // Realm has no default. It is a transient reference to the containing realm.
            descriptor = new PropertyDescriptor("Realm", ICargoSSOAuthenticatorMBean.class, "getRealm", null);
            descriptors.put("Realm", descriptor);

            ((PropertyDescriptor)descriptor).setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");

            ((PropertyDescriptor)descriptor).setValue("relationship", "reference");
            ((PropertyDescriptor)descriptor).setValue("transient", Boolean.TRUE);
            ((PropertyDescriptor)descriptor).setValue("dynamic", Boolean.FALSE);
        }
        if (!descriptors.containsKey("Version"))
        {
            descriptor = new PropertyDescriptor("Version", ICargoSSOAuthenticatorMBean.class, "getVersion", null);
            descriptors.put("Version", descriptor);
            ((PropertyDescriptor)descriptor).setValue("description", "No description provided. ");

            setPropertyDescriptorDefault((PropertyDescriptor)descriptor, "1.0");
            ((PropertyDescriptor)descriptor).setValue("dynamic", Boolean.FALSE);
        }
        super.buildPropertyDescriptors(descriptors);
    }

    private void fillinFactoryMethodInfos(Map methods)
        throws IntrospectionException, NoSuchMethodException
    {
    }

    private void fillinCollectionMethodInfos(Map methods)
        throws IntrospectionException, NoSuchMethodException
    {
    }

    private void fillinFinderMethodInfos(Map methods)
        throws IntrospectionException, NoSuchMethodException
    {
    }

    private void fillinOperationMethodInfos(Map methods)
        throws IntrospectionException, NoSuchMethodException
    {
    }

    /**
     * Finder and operation infos are always filled in; collection and factory infos only when the
     * bean is not read-only. All four fill-in methods add nothing.
     */
    protected void buildMethodDescriptors(Map methods)
        throws IntrospectionException, NoSuchMethodException
    {
        fillinFinderMethodInfos(methods);
        if (!readOnly)
        {
            fillinCollectionMethodInfos(methods);
            fillinFactoryMethodInfos(methods);
        }
        fillinOperationMethodInfos(methods);
        super.buildMethodDescriptors(methods);
    }

    protected void buildEventSetDescriptors(Map events)
        throws IntrospectionException
    {
    }
}
