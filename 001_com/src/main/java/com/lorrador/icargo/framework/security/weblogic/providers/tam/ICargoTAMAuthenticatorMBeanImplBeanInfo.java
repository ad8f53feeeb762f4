/*
 * Describes the authentication provider bean to JavaBeans introspection for WebLogic management.
 * It builds a bean descriptor naming the implementation class and its interface, plus read-only
 * property descriptors for five of the bean's properties, four of which carry default values. Each
 * builder adds its own entries before calling the parent builder. The defaults given here repeat
 * those set in the bean's _initializeProperty and must be kept in step with them.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.tam;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo;

public class ICargoTAMAuthenticatorMBeanImplBeanInfo extends AuthenticatorMBeanImplBeanInfo
{
    /**
     * The readOnly flag passed to the parent here is the one that buildMethodDescriptors checks
     * later.
     */
    public ICargoTAMAuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
        super(readOnly,targetVersion);
    }
    public ICargoTAMAuthenticatorMBeanImplBeanInfo() throws IntrospectionException {
    }

    /**
     * Serves as the bean class whenever the implementation class cannot be referenced.
     */
    public static Class INTERFACE_CLASS = ICargoTAMAuthenticatorMBean.class;
    protected BeanDescriptor buildBeanDescriptor() {
        BeanDescriptor bd = null;
        Class beanClass = null;
        // Any Throwable while resolving the implementation class makes the descriptor use
        // INTERFACE_CLASS instead.
        try {
            beanClass = com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBeanImpl.class;
        } catch (Throwable t) {
            beanClass = INTERFACE_CLASS;
        }
        bd = new BeanDescriptor(beanClass,null);
        bd.setValue("dynamic", Boolean.TRUE);
        bd.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers.tam");
        // intern returns the canonical instance of this text, so the short description and the
        // "description" value share one string.
        String description = (new String("No description provided. ")).intern();
        bd.setShortDescription(description);
        bd.setValue("description", description);
        bd.setValue("interfaceclassname","com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean");
        bd.setValue("generatedByWLSInfoBinder",Boolean.TRUE);
        return bd;
    }
    /**
     * Each property is added only when the map has no entry for it yet, so an entry that is
     * already present is kept. A null setter name makes each descriptor read-only.
     * CompatibilityObjectName gets no descriptor here.
     */
    protected void buildPropertyDescriptors(Map props) throws IntrospectionException{
        PropertyDescriptor pd = null;
        String description = null;

        if(!props.containsKey("Description")) {
            pd = new PropertyDescriptor("Description", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getDescription", null);
            props.put("Description",pd);
            description = "No description provided. ";
            pd.setValue("description", description);

            // This default must equal the value that _initializeProperty assigns to Description.
            setPropertyDescriptorDefault(pd,"ICargo TAM Authentication Provider");

            pd.setValue("dynamic", Boolean.FALSE);
        }
        if(!props.containsKey("Name")) {
            pd = new PropertyDescriptor("Name", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getName", null);
            props.put("Name",pd);
            description = " ";
            pd.setValue("description", description);

            // This default must equal the value that _initializeProperty assigns to Name.
            setPropertyDescriptorDefault(pd,"ICargoTAMAuthenticator");

            pd.setValue("dynamic", Boolean.FALSE);
        }
        if(!props.containsKey("ProviderClassName")) {
            pd = new PropertyDescriptor("ProviderClassName", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getProviderClassName", null);
            props.put("ProviderClassName",pd);
            description = "No description provided. ";
            pd.setValue("description", description);

            setPropertyDescriptorDefault(pd,"com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticationProvider");

            pd.setValue("dynamic", Boolean.FALSE);
        }
        if(!props.containsKey("Realm")) {
            pd = new PropertyDescriptor("Realm", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getRealm", null);
            props.put("Realm",pd);
            description = "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ";
            pd.setValue("description", description);

            // Realm is marked as a transient reference and, unlike the other properties, gets no
            // default, which matches its null starting value.
            pd.setValue("relationship","reference");

            pd.setValue("transient", Boolean.TRUE);
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if(!props.containsKey("Version")) {
            pd = new PropertyDescriptor("Version", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getVersion", null);
            props.put("Version",pd);
            description = "No description provided. ";
            pd.setValue("description", description);

            // This default must equal the value that _initializeProperty assigns to Version.
            setPropertyDescriptorDefault(pd,"1.0");

            pd.setValue("dynamic", Boolean.FALSE);
        }

        super.buildPropertyDescriptors(props);
    }
    private void fillinFactoryMethodInfos(Map methods) throws IntrospectionException,NoSuchMethodException {
    }
    private void fillinCollectionMethodInfos(Map methods) throws IntrospectionException,NoSuchMethodException {

    }
    private void fillinFinderMethodInfos(Map methods) throws IntrospectionException,NoSuchMethodException {

    }
    private void fillinOperationMethodInfos(Map methods) throws IntrospectionException,NoSuchMethodException {

    }
    /**
     * Collection and factory entries are filled only when the view is not read-only; all four fill
     * methods add nothing in this class before the parent builder runs.
     */
    protected void buildMethodDescriptors(Map methods) throws IntrospectionException,NoSuchMethodException{
        fillinFinderMethodInfos(methods);
        if (!readOnly) {
            fillinCollectionMethodInfos(methods);
            fillinFactoryMethodInfos(methods);
        }
        fillinOperationMethodInfos(methods);
        super.buildMethodDescriptors(methods);
    }
    /**
     * No event sets are described for this bean.
     */
    protected void buildEventSetDescriptors(Map events) throws IntrospectionException{}
}
