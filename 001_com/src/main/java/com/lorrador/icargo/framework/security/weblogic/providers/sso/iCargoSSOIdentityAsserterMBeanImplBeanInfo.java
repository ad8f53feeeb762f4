/*
 * Describes the single sign-on identity asserter MBean to WebLogic's bean introspection, in the
 * form the management runtime reads. The bean descriptor is marked dynamic and names the MBean
 * interface. buildPropertyDescriptors adds a descriptor for each of eight attributes that the
 * incoming map lacks, then hands the map to the superclass. The inherited readOnly flag decides
 * whether the ActiveTypes and Base64DecodingRequired descriptors also name a setter. The method
 * and event-set builders contribute nothing of their own, so method descriptors come only from the
 * superclass.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.internal.mbean.BeanInfoHelper;
import weblogic.management.security.authentication.IdentityAsserterMBeanImplBeanInfo;

public class iCargoSSOIdentityAsserterMBeanImplBeanInfo extends IdentityAsserterMBeanImplBeanInfo {

    /**
     * Passes readOnly and targetVersion to the superclass; readOnly is read later to decide
     * whether setter names are registered.
     */
    public iCargoSSOIdentityAsserterMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
        super(readOnly, targetVersion);
    }

    /**
     * Relies on the superclass no-argument constructor running implicitly.
     */
    public iCargoSSOIdentityAsserterMBeanImplBeanInfo() throws IntrospectionException {
    }

    /**
     * Used as the descriptor's bean class only when the branch at the catch below is taken.
     */
    public static Class INTERFACE_CLASS = iCargoSSOIdentityAsserterMBean.class;

    /**
     * Builds the bean descriptor.
     */
    protected BeanDescriptor buildBeanDescriptor() {
        Class beanClass;
        try {
            beanClass = iCargoSSOIdentityAsserterMBeanImpl.class;
        } catch (Throwable ex) {
            beanClass = INTERFACE_CLASS;
        }
        // No customizer class is given, so the descriptor carries the bean class alone.
        BeanDescriptor bd = new BeanDescriptor(beanClass, null);
        
        bd.setValue("dynamic", Boolean.TRUE);
        bd.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers.sso");
        
        String description;
        // Interning gives the canonical pooled copy, and that one string is used both as the short
        // description and as the "description" value.
        description = new String("No description provided. ").intern();
        bd.setShortDescription(description);
        bd.setValue("description", description);
        bd.setValue("interfaceclassname",
                    "com.lorrador.icargo.framework.security.weblogic.providers.sso.iCargoSSOIdentityAsserterMBean");

        bd.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
        return bd;
    }
  
    /**
     * Adds the property descriptors missing from the map.
     */
    @Override
    protected void buildPropertyDescriptors(Map props) throws IntrospectionException {
    	// One descriptor variable is reused for each attribute block below.
    	PropertyDescriptor pd;
    
    	// Every block is guarded by containsKey, so an entry already in the map is kept as it is
    	// and only missing attributes are created.
    	if(!props.containsKey("ActiveTypes")) {
            String getter = "getActiveTypes";
            String setter = null;
            // With readOnly true the setter stays null, and PropertyDescriptor then treats the
            // property as read-only.
            if (!this.readOnly) {
                setter = "setActiveTypes";
            }
    	    pd= new PropertyDescriptor("ActiveTypes", iCargoSSOIdentityAsserterMBean.class, getter, setter);
    	    props.put("ActiveTypes", pd);
    	    pd.setValue("description", "No description provided. ");
            // The default is a one-element string array built by the helper.
            setPropertyDescriptorDefault(pd, BeanInfoHelper.stringArray("X-userid"));
    	    pd.setValue("dynamic", Boolean.FALSE);
    	}
    
    	if(!props.containsKey("Base64DecodingRequired")) {
            String getter = "getBase64DecodingRequired";
            String setter = null;
            if (!this.readOnly) {
                setter = "setBase64DecodingRequired";
            }
    	    pd= new PropertyDescriptor("Base64DecodingRequired", iCargoSSOIdentityAsserterMBean.class, getter, setter);
    	    props.put("Base64DecodingRequired", pd);
    	    pd.setValue("description", "No description provided. ");
            // The flag defaults to false.
            setPropertyDescriptorDefault(pd, new Boolean(false));
    	    pd.setValue("dynamic", Boolean.FALSE);
    	}
     
    	if(!props.containsKey("Description")) {
    	    // No setter is named here in either mode, so Description is always exposed read-only;
    	    // the same holds for the blocks that follow.
    	    pd= new PropertyDescriptor("Description", iCargoSSOIdentityAsserterMBean.class, "getDescription", null);
    	    props.put("Description", pd);
    	    pd.setValue("description", "No description provided. ");
            setPropertyDescriptorDefault(pd, "ICargo SSO Identity Assertion Provider");
    	    pd.setValue("dynamic", Boolean.FALSE);
    	}
    
    	if(!props.containsKey("Name")) {
    	    pd= new PropertyDescriptor("Name", iCargoSSOIdentityAsserterMBean.class, "getName", null);
    	    props.put("Name", pd);
    	    pd.setValue("description", " ");
            setPropertyDescriptorDefault(pd, "iCargoSSOIdentityAsserter");

    	    pd.setValue("dynamic", Boolean.FALSE);
    	}
    
    	if(!props.containsKey("ProviderClassName")) {
    	    pd= new PropertyDescriptor("ProviderClassName", iCargoSSOIdentityAsserterMBean.class, "getProviderClassName", null);
    	    props.put("ProviderClassName", pd);
    	    pd.setValue("description", "No description provided. ");
            setPropertyDescriptorDefault(pd, "com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOIdentityAsserterProvider");

    	    pd.setValue("dynamic", Boolean.FALSE);
    	}
    
    	// Realm gets no default value; it is marked as a transient reference rather than a stored
    	// value.
    	if(!props.containsKey("Realm")) {
    	    pd= new PropertyDescriptor("Realm", iCargoSSOIdentityAsserterMBean.class, "getRealm", null);
    	    props.put("Realm", pd);
    	    pd.setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");
    	    pd.setValue("relationship", "reference");
    	    pd.setValue("transient", Boolean.TRUE);
    	    pd.setValue("dynamic", Boolean.FALSE);
    	}
    
    	if(!props.containsKey("SupportedTypes")) {
    	    pd= new PropertyDescriptor("SupportedTypes", iCargoSSOIdentityAsserterMBean.class, "getSupportedTypes", null);
    	    props.put("SupportedTypes", pd);
    	    pd.setValue("description", "No description provided. ");
    	    // This default is placed directly under the "default" key as a three-element array,
    	    // not through setPropertyDescriptorDefault.
    	    pd.setValue("default",  new String[] {
        "X-userid", 
        "ACENTELER-LOGINNAME", 
        "THY-LOGINNAME"
    	    
                    });
    	    pd.setValue("dynamic", Boolean.FALSE);
    	}
    
    	if(!props.containsKey("Version")) {
    	    pd= new PropertyDescriptor("Version", iCargoSSOIdentityAsserterMBean.class, "getVersion", null);
    	    props.put("Version", pd);
    	    pd.setValue("description", "No description provided. ");
            setPropertyDescriptorDefault(pd, "1.0");
    	    pd.setValue("dynamic", Boolean.FALSE);
    	}
    
        // The superclass runs only after these entries are in the map, so it sees them as already
        // present.
        super.buildPropertyDescriptors(props);
    }

    /**
     * No factory methods to describe.
     */
    private void fillinFactoryMethodInfos(Map methods) throws  IntrospectionException, NoSuchMethodException{
    }

    /**
     * No collection methods to describe.
     */
    private void fillinCollectionMethodInfos(Map methods) throws  IntrospectionException, NoSuchMethodException{
    }

    /**
     * No finder methods to describe.
     */
    private void fillinFinderMethodInfos(Map methods) throws  IntrospectionException, NoSuchMethodException{
    }

    /**
     * No other methods to describe.
     */
    private void fillinOperationMethodInfos(Map methods) throws  IntrospectionException, NoSuchMethodException{
    }

    /**
     * All four fill-in helpers have empty bodies, so the readOnly branch has no effect and the map
     * receives only what the superclass adds.
     */
    @Override
    protected void buildMethodDescriptors(Map methods) throws  IntrospectionException, NoSuchMethodException{
        fillinFinderMethodInfos(methods);
        if(!readOnly) {
            fillinCollectionMethodInfos(methods);
            fillinFactoryMethodInfos(methods);
        }

        fillinOperationMethodInfos(methods);
        super.buildMethodDescriptors(methods);
    }

    /**
     * No event sets to describe.
     */
    protected void buildEventSetDescriptors(Map events) throws  IntrospectionException {
    }
}
