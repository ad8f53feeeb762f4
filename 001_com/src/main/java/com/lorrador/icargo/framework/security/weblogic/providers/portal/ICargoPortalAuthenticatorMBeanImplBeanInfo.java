/*
 * Describes ICargoPortalAuthenticatorMBeanImpl to JavaBeans introspection. It builds a bean
 * descriptor carrying the package and interface name, plus read-only property descriptors for
 * Description, Name, ProviderClassName, Realm and Version. Their defaults match the values
 * _initializeProperty assigns in the impl. Each build method adds its own entries to the map first
 * and then calls the superclass. The method fill-in steps are empty, so the method descriptors
 * come only from the superclass.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.portal;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo;

/**
 *         Bean info describing the bean and the properties of
 *         ICargoPortalAuthenticatorMBeanImpl.
 */
public class ICargoPortalAuthenticatorMBeanImplBeanInfo
        extends AuthenticatorMBeanImplBeanInfo
{

    /**
     * readOnly goes to the superclass. buildMethodDescriptors reads the inherited readOnly
     * flag to decide whether the collection and factory steps run.
     */
    public ICargoPortalAuthenticatorMBeanImplBeanInfo(boolean readOnly, String targetVersion ) throws IntrospectionException {
    	super(readOnly, targetVersion);
    }

    public ICargoPortalAuthenticatorMBeanImplBeanInfo() throws IntrospectionException {
        super();
    }

	/**
	 * Public static class used as the fallback when the impl class cannot be loaded for the bean
	 * descriptor.
	 */
	public static Class INTERFACE_CLASS = 
			com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean.class;


    protected BeanDescriptor buildBeanDescriptor()
    {
        Class beanClass = null;
        // If loading the impl class throws, the descriptor falls back to describing the interface
        // class.
        try {
            beanClass = com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBeanImpl.class;
        } catch (Throwable ignore) {
            beanClass = INTERFACE_CLASS;
        }
        BeanDescriptor bd = new BeanDescriptor(beanClass,null);
        bd.setValue("dynamic", Boolean.TRUE);
        bd.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers.portal");
        // intern() returns the canonical instance of this text, so the short description and the
        // "description" value share one string.
        String description = (new String("No description provided. ")).intern();
        bd.setShortDescription( description );
        bd.setValue("description", description);
        bd.setValue("interfaceclassname", "com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean");
        bd.setValue("generatedByWLSInfoBinder", Boolean.TRUE);


        return bd;
    }

    protected void buildPropertyDescriptors(java.util.Map props)
            throws IntrospectionException
    {
        PropertyDescriptor pd = null;
        // A null write method makes each property read-only. The containsKey check leaves any
        // entry already in the map untouched, and the superclass only runs after these entries are
        // added.
        if (!props.containsKey("Description")) {
            pd = new PropertyDescriptor("Description",com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean.class,"getDescription",null);
			props.put("Description", pd);
            pd.setValue("description", "No description provided. ");
            // Same default text that _initializeProperty assigns to _Description; Name,
            // ProviderClassName and Version below follow the same pattern.
            setPropertyDescriptorDefault(pd, "ICargo Portal Authentication Provider");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("Name")) {
            pd = new PropertyDescriptor("Name",com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean.class,"getName",null);
			props.put("Name", pd);
            pd.setValue("description", " ");
            setPropertyDescriptorDefault(pd, "ICargoPortalAuthenticator");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("ProviderClassName")) {
            pd = new PropertyDescriptor("ProviderClassName",com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean.class,"getProviderClassName",null);
			props.put("ProviderClassName", pd);
            pd.setValue("description", "No description provided. ");
            setPropertyDescriptorDefault(pd, "com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticationProvider");
            pd.setValue("dynamic", Boolean.FALSE);
        }
        // Realm has no default; it is marked as a transient reference relationship instead.
        if (!props.containsKey("Realm")) {
            pd = new PropertyDescriptor("Realm",com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean.class,"getRealm",null);
			props.put("Realm", pd);
            pd.setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");
            pd.setValue("relationship", "reference");
            pd.setValue("transient", Boolean.TRUE);
            pd.setValue("dynamic", Boolean.FALSE);
        }
        if (!props.containsKey("Version")) {
            pd = new PropertyDescriptor("Version",com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean.class,"getVersion",null);
			props.put("Version", pd);
            pd.setValue("description", "No description provided. ");
            setPropertyDescriptorDefault(pd, "1.0");
            pd.setValue("dynamic", Boolean.FALSE);
        }
		 super.buildPropertyDescriptors(props);
	}
	 /**
	  * The four fill-in methods are empty, so buildMethodDescriptors adds no methods of its own.
	  */
	 private void fillinFactoryMethodInfos( java.util.Map methods )
            throws IntrospectionException, NoSuchMethodException
    {
    }

	 private void fillinCollectionMethodInfos( java.util.Map methods )
            throws IntrospectionException, NoSuchMethodException
    {
    }


    private void fillinFinderMethodInfos(java.util.Map methods)
            throws IntrospectionException, NoSuchMethodException
    {
    }


	 private void fillinOperationMethodInfos( java.util.Map methods )
            throws IntrospectionException, NoSuchMethodException
    {
    }

	/**
	 * Runs finder, then collection and factory when writable, then operation, and finally the
	 * superclass; since every fill-in is empty, only the superclass adds descriptors.
	 */
	protected void buildMethodDescriptors( java.util.Map methods )
            throws IntrospectionException, NoSuchMethodException
    {
	   fillinFinderMethodInfos(methods);
	   if(!readOnly) {
	        fillinCollectionMethodInfos(methods);
	        fillinFactoryMethodInfos(methods);
	   }
	   fillinOperationMethodInfos(methods);

		super.buildMethodDescriptors(methods);
    }


    /**
     * Declares no event sets; the events map is left unchanged.
     */
    protected void buildEventSetDescriptors( java.util.Map events )
            throws IntrospectionException
    {
     }

}
