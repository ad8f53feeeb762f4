/*
 * Describes the ICargo LDAP authenticator bean to the WebLogic descriptor framework through
 * java.beans descriptors. buildBeanDescriptor names the impl class and marks the bean as dynamic.
 * buildPropertyDescriptors adds read-only entries for Description, Name, ProviderClassName, Realm
 * and Version before handing the map to the superclass. buildMethodDescriptors runs the finder,
 * collection, factory and operation fill-in steps, which all have empty bodies, and then the
 * superclass.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.ldap;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo;

/**
 * The BeanInfo class describes the bean, its properties and methods
 * to the descriptor framework.
 * Not much magic here, just extends the AuthenticatorMBeanImplBeanInfo class.
 */
public class ICargoLDAPAuthenticatorMBeanImplBeanInfo extends AuthenticatorMBeanImplBeanInfo {

    /**
     * readOnly is stored by the superclass and later decides which fill-in steps
     * buildMethodDescriptors runs.
     */
    public ICargoLDAPAuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException{
        super(readOnly, targetVersion);
    }
    /**
     * Calls the superclass no-argument constructor implicitly.
     */
    public ICargoLDAPAuthenticatorMBeanImplBeanInfo() throws IntrospectionException{
    }

    /**
     * Public and static, so other code can read or reassign it; buildBeanDescriptor uses it only
     * as a fallback.
     */
    public static Class INTERFACE_CLASS = com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean.class; 
    
    /**********************************************************************************************************************/
    /* Bean descriptors .... */
    /**********************************************************************************************************************/
    
    protected  BeanDescriptor buildBeanDescriptor() {

		Class beanClass = null;
		try
		{
			beanClass = com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBeanImpl.class;
		}
		catch(Throwable e)
		{
			// Any Throwable while resolving the impl class falls back to the MBean interface as
			// the bean class.
			beanClass = com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBeanImplBeanInfo.INTERFACE_CLASS; 
		}
		
        BeanDescriptor bd =
            new BeanDescriptor( beanClass , null);

        // Flags the bean itself as dynamic, while each property built below is marked non-dynamic.
        bd.setValue("dynamic", Boolean.TRUE);	    
        bd.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers.ldap");
        String description="No description provided. ";
        // intern returns the canonical instance of the text, equal to the literal.
        description=  new String( description ).intern();
        bd.setShortDescription(description);       
        bd.setValue("description", description);
        // Must name the same interface that wls_getInterfaceClassName returns in the impl.
        bd.setValue("interfaceclassname","com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean");
        
        
		bd.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
	    return bd;
    }

    /**********************************************************************************************************************/
    /* Property descriptors .... */
	/**********************************************************************************************************************/
    @Override
    protected void buildPropertyDescriptors( Map props ) throws IntrospectionException {
             // pd is reused across the blocks below, each of which replaces it with a new
             // descriptor.
             PropertyDescriptor pd = null;
            String description;
            
            
    	// Each property is added only when the map has no entry for it yet, so an existing entry
    	// is kept as is.
    	if (!props.containsKey("Description")) {	
        	// The write-method name is null, so the descriptor has a getter only and the property
        	// is read-only.
        	pd = new PropertyDescriptor("Description",com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean.class, "getDescription",null);
        	props.put("Description", pd);
            // Begin grabbing "description" attribute
            description="No description provided. ";
		    pd.setValue("description", description);
            // End grabbing "description" attribute
            // Begin grabbing "default" attribute
            setPropertyDescriptorDefault(pd,"ICargo LDAP Authentication Provider");
            // End grabbing "default" attribute
            pd.setValue("dynamic", Boolean.FALSE);
        	}

    	if (!props.containsKey("Name")) {	
        	pd = new PropertyDescriptor("Name",com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean.class, "getName",null);
        	props.put("Name", pd);
            // Begin grabbing "description" attribute
		    pd.setValue("description", " ");
            // End grabbing "description" attribute
            // Begin grabbing "default" attribute
            setPropertyDescriptorDefault(pd,"ICargoLDAPAuthenticator");
            // End grabbing "default" attribute
            pd.setValue("dynamic", Boolean.FALSE);
        	}

    	if (!props.containsKey("ProviderClassName")) {	
        	pd = new PropertyDescriptor("ProviderClassName",com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean.class, "getProviderClassName",null);
        	props.put("ProviderClassName", pd);
            // Begin grabbing "description" attribute
            description="No description provided. ";
		    pd.setValue("description", description);
            // End grabbing "description" attribute
            // Begin grabbing "default" attribute
            setPropertyDescriptorDefault(pd,"com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticationProvider");
            // End grabbing "default" attribute
            pd.setValue("dynamic", Boolean.FALSE);
        	}

    	// Realm gets no default; it is a transient reference to the containing realm.
    	if (!props.containsKey("Realm")) {	
        	pd = new PropertyDescriptor("Realm",com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean.class, "getRealm",null);
        	props.put("Realm", pd);
            // Begin grabbing "description" attribute
		    pd.setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");
            // End grabbing "description" attribute
            // Begin grabbing "relationship" attribute
		    pd.setValue("relationship", "reference");
		    pd.setValue("transient", Boolean.TRUE);
            // End grabbing "relationship" attribute
            pd.setValue("dynamic", Boolean.FALSE);
        	}

    	if (!props.containsKey("Version")) {	
        	pd = new PropertyDescriptor("Version",com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean.class, "getVersion",null);
        	props.put("Version", pd);
            // Begin grabbing "description" attribute
            description="No description provided. ";
		    pd.setValue("description", description);
            // End grabbing "description" attribute
            // Begin grabbing "default" attribute
            setPropertyDescriptorDefault(pd,"1.0");
            // End grabbing "default" attribute
            pd.setValue("dynamic", Boolean.FALSE);
        	}


        // The superclass runs last and therefore sees the entries added above.
        super.buildPropertyDescriptors(props);
    }


     /**********************************************************************************************************************/
     /* Method Descriptor related methods .... */
     /**********************************************************************************************************************/

     private void fillinFactoryMethodInfos( Map methods )
         throws IntrospectionException, NoSuchMethodException
    {
    }

     private void fillinCollectionMethodInfos( Map methods )
         throws IntrospectionException, NoSuchMethodException
    {
    }

    private void fillinFinderMethodInfos( Map methods )
         throws IntrospectionException, NoSuchMethodException
    {
    }

     private void fillinOperationMethodInfos( Map methods )
         throws IntrospectionException, NoSuchMethodException
    {
    }

    /**********************************************************************************************************************/
	/* Event Set Descriptors .... */
	/**********************************************************************************************************************/
    protected  void buildEventSetDescriptors(Map events) throws IntrospectionException {
     }

    @Override
    protected  void buildMethodDescriptors(Map methods) throws IntrospectionException, NoSuchMethodException  {	
    	this.fillinFinderMethodInfos( methods );
    	// Collection and factory descriptors are filled in only when the BeanInfo is not
    	// read-only; finder and operation steps always run.
    	if (!readOnly) {
    	   	this.fillinCollectionMethodInfos( methods );
    	   	this.fillinFactoryMethodInfos( methods );
		} 
    	this.fillinOperationMethodInfos( methods );
    	// Each fill-in method has an empty body, so the map reaches the superclass unchanged.
    	super.buildMethodDescriptors(methods);
    }
 }
