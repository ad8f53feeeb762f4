/*
 * Provides the system authenticator's metadata by reusing ICargoAuthenticatorMBeanImplBeanInfo.
 * The bean descriptor is copied from the parent's and re-pointed at the system bean class and
 * interface. The property descriptors are built by the parent and then given the system defaults,
 * which must equal what a new ICargoSystemAuthenticatorMBeanImpl returns.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Collections;
import java.util.Map;

/**
 * Bean metadata for the system authenticator: that of ICargoAuthenticatorMBeanImplBeanInfo with
 * the defaults of ICargoSystemAuthenticatorMBeanImpl.
 */
public class ICargoSystemAuthenticatorMBeanImplBeanInfo extends ICargoAuthenticatorMBeanImplBeanInfo
{
    public ICargoSystemAuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
        super(readOnly, targetVersion);
    }
    public ICargoSystemAuthenticatorMBeanImplBeanInfo() throws IntrospectionException {
    }

    public static Class INTERFACE_CLASS = ICargoSystemAuthenticatorMBean.class;
    // The parent's descriptor, for the system bean class and interface.
    protected BeanDescriptor buildBeanDescriptor() {
        BeanDescriptor parent = super.buildBeanDescriptor();
        // A BeanDescriptor's bean class is fixed when it is constructed, so a new descriptor is
        // made and every named value of the parent's descriptor is copied into it.
        BeanDescriptor bd = new BeanDescriptor(ICargoSystemAuthenticatorMBeanImpl.class, null);
        for (String name : Collections.list(parent.attributeNames())) {
            bd.setValue(name, parent.getValue(name));
        }
        bd.setShortDescription(parent.getShortDescription());
        // Overwrites the interface name copied from the parent.
        bd.setValue("interfaceclassname", "com.lorrador.icargo.framework.security.weblogic.providers.ICargoSystemAuthenticatorMBean");
        return bd;
    }
    protected void buildPropertyDescriptors(Map props) throws IntrospectionException {
        // Must run first, because the three lookups below expect the parent to have created these
        // descriptors.
        super.buildPropertyDescriptors(props);
        setPropertyDescriptorDefault((PropertyDescriptor) props.get("Description"), "ICargo System Authentication Provider");
        setPropertyDescriptorDefault((PropertyDescriptor) props.get("Name"), "ICargoSystemAuthenticator");
        setPropertyDescriptorDefault((PropertyDescriptor) props.get("ProviderClassName"), "com.lorrador.icargo.framework.security.weblogic.providers.ICargoSystemAuthenticationProvider");
    }
}
