/*
 * Describes the authenticator MBean to the WebLogic management layer as JavaBeans metadata.
 * buildBeanDescriptor names the bean class ICargoAuthenticatorMBeanImpl and its management
 * interface. buildPropertyDescriptors adds a read-only descriptor with a default for each of five
 * attributes, then lets the parent builder work on the same map.
 * ICargoSystemAuthenticatorMBeanImplBeanInfo reuses both methods and replaces three of the
 * defaults afterwards.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo;

/**
 * Bean metadata for the authenticator. The defaults declared here must match those in
 * ICargoAuthenticatorMBeanImpl._initializeProperty.
 */
public class ICargoAuthenticatorMBeanImplBeanInfo extends AuthenticatorMBeanImplBeanInfo
{
    /**
     * readOnly and targetVersion go unchanged to the parent; the test expects a read-only instance
     * to report no write method on any property.
     */
    public ICargoAuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
        super(readOnly, targetVersion);
    }
    /**
     * Used when the class is instantiated by reflection, as the test does for each type the
     * factory lists.
     */
    public ICargoAuthenticatorMBeanImplBeanInfo() throws IntrospectionException {
    }

    /**
     * Management interface this metadata describes; the system subclass hides this static field
     * with its own.
     */
    public static Class INTERFACE_CLASS = ICargoAuthenticatorMBean.class;
    protected BeanDescriptor buildBeanDescriptor() {
        // The bean class is described without a customizer class.
        BeanDescriptor bd = new BeanDescriptor(ICargoAuthenticatorMBeanImpl.class, null);
        bd.setValue("dynamic", Boolean.TRUE);
        bd.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers");
        bd.setShortDescription("No description provided. ");
        // The long description copies the short one, so both carry the same placeholder text.
        bd.setValue("description", bd.getShortDescription());
        // The test compares this string with the interface name the factory lists and with the
        // bean's wls_getInterfaceClassName result, so all three must change together.
        bd.setValue("interfaceclassname", "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticatorMBean");
        bd.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
        return bd;
    }
    /**
     * Fills the shared map keyed by property name. The readOnly flag has no effect on these five,
     * since none of them is given a write method.
     */
    protected void buildPropertyDescriptors(Map props) throws IntrospectionException {
        PropertyDescriptor pd = null;

        // Entries already in the map are kept. A null write method makes the descriptor read-only.
        if (!props.containsKey("Description")) {
            // The getter is looked up on the interface; if it is missing, the constructor throws
            // IntrospectionException.
            pd = new PropertyDescriptor("Description", ICargoAuthenticatorMBean.class, "getDescription", null);
            props.put("Description", pd);
            pd.setValue("description", "No description provided. ");
            // The test compares each default with what a fresh bean's getter returns, using
            // deepEquals.
            setPropertyDescriptorDefault(pd, "ICargo Authentication Provider");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("Name")) {
            pd = new PropertyDescriptor("Name", ICargoAuthenticatorMBean.class, "getName", null);
            props.put("Name", pd);
            // Name's description is a single space rather than the placeholder text used
            // elsewhere.
            pd.setValue("description", " ");
            setPropertyDescriptorDefault(pd, "ICargoAuthenticator");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("ProviderClassName")) {
            pd = new PropertyDescriptor("ProviderClassName", ICargoAuthenticatorMBean.class, "getProviderClassName", null);
            props.put("ProviderClassName", pd);
            pd.setValue("description", "No description provided. ");
            setPropertyDescriptorDefault(pd, "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("Realm")) {
            // Realm gets no default. Its descriptor default is therefore null, which matches the
            // getter of a bean that no realm contains.
            pd = new PropertyDescriptor("Realm", ICargoAuthenticatorMBean.class, "getRealm", null);
            props.put("Realm", pd);
            pd.setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");
            // Marked as a transient reference, because it points at the containing realm rather
            // than holding a configured value.
            pd.setValue("relationship", "reference");
            pd.setValue("transient", Boolean.TRUE);
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("Version")) {
            pd = new PropertyDescriptor("Version", ICargoAuthenticatorMBean.class, "getVersion", null);
            props.put("Version", pd);
            pd.setValue("description", "No description provided. ");
            setPropertyDescriptorDefault(pd, "1.0");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        // Runs last, so the parent finds these five keys already present in the map.
        super.buildPropertyDescriptors(props);
    }
}
