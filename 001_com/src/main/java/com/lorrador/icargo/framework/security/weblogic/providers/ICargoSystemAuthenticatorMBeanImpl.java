package com.lorrador.icargo.framework.security.weblogic.providers;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;

/**
 * Descriptor bean behind the system provider's MBean: ICargoAuthenticatorMBeanImpl with the
 * system provider's defaults for Description (3), Name (6) and ProviderClassName (2).
 */
public class ICargoSystemAuthenticatorMBeanImpl extends ICargoAuthenticatorMBeanImpl
implements ICargoSystemAuthenticatorMBean {

    public ICargoSystemAuthenticatorMBeanImpl() {
        // Applies the system defaults over those the parent constructor set.
        _initializeProperty(-1);
    }

    public ICargoSystemAuthenticatorMBeanImpl(DescriptorBean parent, int index) {
        super(parent, index);
        // The same for a bean created under a parent descriptor.
        _initializeProperty(-1);
    }

    /**
     * The parent restores its default and clears the set flag; the system default then replaces
     * the parent's.
     */
    protected void _unSet(int index) {
        super._unSet(index);
        _initializeProperty(index);
    }

    // With a negative index all three defaults are set; otherwise only the given one. setName marks
    // Name as set, so its flag is cleared again.
    private void _initializeProperty(int index) {
        try {
            // Indices 3, 6 and 2 are Description, Name and ProviderClassName. They must match the
            // property helper.
            if (index < 0 || index == 3) {
                setDescription("ICargo System Authentication Provider");
            }
            if (index < 0 || index == 6) {
                setName("ICargoSystemAuthenticator");
                _markSet(6, false);
            }
            if (index < 0 || index == 2) {
                setProviderClassName("com.lorrador.icargo.framework.security.weblogic.providers.ICargoSystemAuthenticationProvider");
            }
        } catch (InvalidAttributeValueException e) {
            // The values here are constants, so a rejection means the setters' rules changed.
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
    }

    /**
     * Must equal the name the factory lists for this type. The test invokes it.
     */
    public String wls_getInterfaceClassName() {
        return "com.lorrador.icargo.framework.security.weblogic.providers.ICargoSystemAuthenticatorMBean";
    }
}
