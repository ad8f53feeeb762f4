package com.lorrador.icargo.framework.security.weblogic.providers.tam;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo;

/**
 * Bean metadata for the TAM authenticator. The defaults declared here must match those in
 * _initializeProperty.
 */
public class ICargoTAMAuthenticatorMBeanImplBeanInfo extends AuthenticatorMBeanImplBeanInfo
{
    public ICargoTAMAuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
        super(readOnly,targetVersion);
    }
    public ICargoTAMAuthenticatorMBeanImplBeanInfo() throws IntrospectionException {
    }

    public static Class INTERFACE_CLASS = ICargoTAMAuthenticatorMBean.class;
    protected BeanDescriptor buildBeanDescriptor() {
        BeanDescriptor bd = null;
        Class c = null;
        try {
            c = com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBeanImpl.class;
        } catch (Throwable t) {
            // If the implementation class cannot be loaded, the descriptor is built against the
            // interface instead.
            c = INTERFACE_CLASS;
        }
        bd = new BeanDescriptor(c,null);
        bd.setValue("dynamic", Boolean.TRUE);
        bd.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers.tam");
        String d = (new String("No description provided. ")).intern();
        bd.setShortDescription(d);
        bd.setValue("description", d);
        bd.setValue("interfaceclassname","com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean");
        bd.setValue("generatedByWLSInfoBinder",Boolean.TRUE);
        return bd;
    }
    protected void buildPropertyDescriptors(Map props) throws IntrospectionException{
        PropertyDescriptor pd = null;
        String d = null;

        // Entries already in the map are kept, so callers can override a descriptor before this
        // runs.
        if(!props.containsKey("Description")) {
            // A null write method makes the descriptor read-only.
            pd = new PropertyDescriptor("Description", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getDescription", null);
            props.put("Description",pd);
            d = "No description provided. ";
            pd.setValue("description", d);

            // Must equal the Description default in the implementation bean.
            setPropertyDescriptorDefault(pd,"ICargo TAM Authentication Provider");

            pd.setValue("dynamic", Boolean.FALSE);
        }
        if(!props.containsKey("Name")) {
            pd = new PropertyDescriptor("Name", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getName", null);
            props.put("Name",pd);
            d = " ";
            pd.setValue("description", d);

            setPropertyDescriptorDefault(pd,"ICargoTAMAuthenticator");

            pd.setValue("dynamic", Boolean.FALSE);
        }
        if(!props.containsKey("ProviderClassName")) {
            pd = new PropertyDescriptor("ProviderClassName", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getProviderClassName", null);
            props.put("ProviderClassName",pd);
            d = "No description provided. ";
            pd.setValue("description", d);

            setPropertyDescriptorDefault(pd,"com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticationProvider");

            pd.setValue("dynamic", Boolean.FALSE);
        }
        if(!props.containsKey("Realm")) {
            pd = new PropertyDescriptor("Realm", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getRealm", null);
            props.put("Realm",pd);
            d = "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ";
            pd.setValue("description", d);

            pd.setValue("relationship","reference");

            // Realm is a transient reference. It has no default value.
            pd.setValue("transient", Boolean.TRUE);
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if(!props.containsKey("Version")) {
            pd = new PropertyDescriptor("Version", com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean.class,
                                        "getVersion", null);
            props.put("Version",pd);
            d = "No description provided. ";
            pd.setValue("description", d);

            setPropertyDescriptorDefault(pd,"1.0");

            pd.setValue("dynamic", Boolean.FALSE);
        }

        // Called last, so the parent sees the entries added above.
        super.buildPropertyDescriptors(props);
    }
    private void fillinFactoryMethodInfos(Map mdList) throws IntrospectionException,NoSuchMethodException {
    }
    private void fillinCollectionMethodInfos(Map mdList) throws IntrospectionException,NoSuchMethodException {

    }
    private void fillinFinderMethodInfos(Map mdList) throws IntrospectionException,NoSuchMethodException {

    }
    private void fillinOperationMethodInfos(Map mdList) throws IntrospectionException,NoSuchMethodException {

    }
    protected void buildMethodDescriptors(Map mdList) throws IntrospectionException,NoSuchMethodException{
        fillinFinderMethodInfos(mdList);
        // Finder and operation methods are always filled in. Collection and factory methods are
        // added only for a writable view.
        if (!readOnly) {
            fillinCollectionMethodInfos(mdList);
            fillinFactoryMethodInfos(mdList);
        }
        fillinOperationMethodInfos(mdList);
        super.buildMethodDescriptors(mdList);
    }
    protected void buildEventSetDescriptors(Map esdList) throws IntrospectionException{}
}
