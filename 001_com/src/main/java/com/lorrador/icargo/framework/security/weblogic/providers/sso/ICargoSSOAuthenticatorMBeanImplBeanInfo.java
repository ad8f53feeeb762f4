/*
 * Describes the SSO authenticator MBean to WebLogic's bean introspection: a bean descriptor naming
 * the implementation class and interface, read-only property descriptors carrying the same
 * defaults that ICargoSSOAuthenticatorMBeanImpl assigns, and method descriptors that come from the
 * superclass alone. The property and method builders fill the given map before calling the
 * superclass, while the event-set builder adds nothing.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo;

public class ICargoSSOAuthenticatorMBeanImplBeanInfo extends AuthenticatorMBeanImplBeanInfo
{

    /**
     * readOnly and targetVersion go unchanged to the superclass; buildMethodDescriptors later
     * consults the readOnly flag.
     */
    public ICargoSSOAuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion)
        throws IntrospectionException
    {
        super(readOnly, targetVersion);
    }

    public ICargoSSOAuthenticatorMBeanImplBeanInfo()
        throws IntrospectionException
    {
    }

    /**
     * Fallback class for the bean descriptor when the implementation class cannot be resolved.
     */
    public static Class INTERFACE_CLASS = com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBean.class;

    protected BeanDescriptor buildBeanDescriptor()
    {

        Class beanClass;
        try
        {
            // Resolving the class literal inside try lets any failure fall back to
            // INTERFACE_CLASS.
            beanClass = com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBeanImpl.class;
        }
        catch (Throwable e)
        {
            beanClass = INTERFACE_CLASS;
        }
        // The descriptor is flagged dynamic and tagged with its package and interface name; the
        // same default text serves as both short description and "description" value.
        BeanDescriptor bd = new BeanDescriptor(beanClass, null);
        bd.setValue("dynamic", Boolean.TRUE);
        bd.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers.sso");

        String description = new String("No description provided. ").intern();
        bd.setShortDescription(description);
        bd.setValue("description", description);
        bd.setValue("interfaceclassname", "com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBean");

        bd.setValue("generatedByWLSInfoBinder", Boolean.TRUE);

        return bd;
    }

    protected void buildPropertyDescriptors(Map props)
        throws IntrospectionException
    {

        PropertyDescriptor pd = null;
        // Each entry is added only when absent, so a descriptor already in props is kept; the null
        // setter makes every one read-only, and the defaults repeat those in _initializeProperty,
        // so changing one requires changing the other.
        if (!props.containsKey("Description"))
        {
            pd = new PropertyDescriptor("Description", ICargoSSOAuthenticatorMBean.class, "getDescription", null);
            props.put("Description", pd);
            pd.setValue("description", "No description provided. ");

            setPropertyDescriptorDefault(pd, "ICargo SSO Authentication Provider");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("Name"))
        {
            pd = new PropertyDescriptor("Name", ICargoSSOAuthenticatorMBean.class, "getName", null);
            props.put("Name", pd);
            pd.setValue("description", " ");

            setPropertyDescriptorDefault(pd, "ICargoSSOAuthenticator");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("ProviderClassName"))
        {
            pd = new PropertyDescriptor("ProviderClassName", ICargoSSOAuthenticatorMBean.class, "getProviderClassName", null);
            props.put("ProviderClassName", pd);
            pd.setValue("description", "No description provided. ");

            setPropertyDescriptorDefault(pd, "com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticationProvider");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("Realm"))
        {
            // Realm gets no default and is marked a transient reference, matching its null default
            // in the bean.
            pd = new PropertyDescriptor("Realm", ICargoSSOAuthenticatorMBean.class, "getRealm", null);
            props.put("Realm", pd);

            pd.setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");

            pd.setValue("relationship", "reference");
            pd.setValue("transient", Boolean.TRUE);
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("Version"))
        {
            pd = new PropertyDescriptor("Version", ICargoSSOAuthenticatorMBean.class, "getVersion", null);
            props.put("Version", pd);
            pd.setValue("description", "No description provided. ");

            setPropertyDescriptorDefault(pd, "1.0");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        // The superclass runs after these entries are in place.
        super.buildPropertyDescriptors(props);
    }

    /**
     * Empty, like the other three fill-in methods, so these calls add no method descriptors of
     * their own.
     */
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

    protected void buildMethodDescriptors(Map methods)
        throws IntrospectionException, NoSuchMethodException
    {
        fillinFinderMethodInfos(methods);
        // Collection and factory methods are filled in only for a writable BeanInfo; finder and
        // operation methods always are.
        if (!readOnly)
        {
            fillinCollectionMethodInfos(methods);
            fillinFactoryMethodInfos(methods);
        }
        fillinOperationMethodInfos(methods);
        super.buildMethodDescriptors(methods);
    }

    /**
     * Declares no event sets.
     */
    protected void buildEventSetDescriptors(Map events)
        throws IntrospectionException
    {
    }
}
