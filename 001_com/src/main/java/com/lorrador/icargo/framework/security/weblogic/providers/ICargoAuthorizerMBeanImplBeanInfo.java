/*
 * Describes the authorizer MBean to WebLogic's JavaBeans-style management introspection.
 * buildBeanDescriptor tags the bean with its package and interface class name.
 * buildPropertyDescriptors adds a descriptor for each property the map does not already hold, with
 * defaults that match the bean's own defaults, and then lets the parent add the inherited ones.
 * buildMethodDescriptors calls empty fill-in hooks, skipping the collection and factory hooks when
 * read-only, and then defers to the parent.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.internal.mbean.BeanInfoHelper;
import weblogic.management.security.authorization.DeployableAuthorizerMBeanImplBeanInfo;

public class ICargoAuthorizerMBeanImplBeanInfo extends DeployableAuthorizerMBeanImplBeanInfo {
   /**
    * readOnly later decides whether SupportedRoles gets a setter and whether the collection and
    * factory hooks run.
    */
   public ICargoAuthorizerMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
      super(readOnly, targetVersion);
   }

   public ICargoAuthorizerMBeanImplBeanInfo() throws IntrospectionException {
   }

   /**
    * The fallback bean class when the implementation class cannot be used.
    */
   public static Class INTERFACE_CLASS = ICargoAuthorizerMBean.class;

   protected BeanDescriptor buildBeanDescriptor() {
      Class beanClass = null;

      // Any Throwable raised while resolving the implementation class makes the descriptor fall
      // back to the interface class.
      try {
         beanClass = ICargoAuthorizerMBeanImpl.class;
      } catch (Throwable e) {
         beanClass = INTERFACE_CLASS;
      }

      BeanDescriptor bd = new BeanDescriptor(beanClass, null);
      bd.setValue("dynamic", Boolean.TRUE);
      bd.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers");
      String description = (new String("No description provided. ")).intern();
      bd.setShortDescription(description);
      bd.setValue("description", bd.getShortDescription());
      bd.setValue("interfaceclassname", "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthorizerMBean");
      bd.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
      return bd;
   }

   protected void buildPropertyDescriptors(Map props) throws IntrospectionException {
      PropertyDescriptor pd;
      // The containsKey check keeps any entry already in the map; this class's descriptors are put
      // before super runs.
      if(!props.containsKey("Description")) {
         // A null setter makes Description read-only here; its default matches the bean's reset
         // value.
         pd = new PropertyDescriptor("Description", ICargoAuthorizerMBean.class, "getDescription", null);
         props.put("Description", pd);
         pd.setValue("description", "No description provided. ");
         setPropertyDescriptorDefault(pd, "iCargo Authorization Provider");
         pd.setValue("dynamic", Boolean.FALSE);
      }

      if(!props.containsKey("Name")) {
         pd = new PropertyDescriptor("Name", ICargoAuthorizerMBean.class, "getName", null);
         props.put("Name", pd);
         pd.setValue("description", " ");
         setPropertyDescriptorDefault(pd, "ICargoAuthorizer");
         pd.setValue("dynamic", Boolean.FALSE);
      }

      if(!props.containsKey("ProviderClassName")) {
         pd = new PropertyDescriptor("ProviderClassName", ICargoAuthorizerMBean.class, "getProviderClassName", null);
         props.put("ProviderClassName", pd);
         pd.setValue("description", "No description provided. ");
         setPropertyDescriptorDefault(pd, "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthorizationProvider");
         pd.setValue("dynamic", Boolean.FALSE);
      }

      if(!props.containsKey("Realm")) {
         // Realm gets no default and is flagged as a transient reference rather than stored data.
         pd = new PropertyDescriptor("Realm", ICargoAuthorizerMBean.class, "getRealm", null);
         props.put("Realm", pd);
         pd.setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");
         pd.setValue("relationship", "reference");
         pd.setValue("transient", Boolean.TRUE);
         pd.setValue("dynamic", Boolean.FALSE);
      }

      String getterName;
      String setterName = null;
      if(!props.containsKey("SupportedRoles")) {
         getterName = "getSupportedRoles";
         setterName = null;
         // SupportedRoles is the only property here that can get a setter, and only when the info
         // is not read-only.
         if(!this.readOnly) {
            setterName = "setSupportedRoles";
         }

         pd = new PropertyDescriptor("SupportedRoles", ICargoAuthorizerMBean.class, getterName, setterName);
         props.put("SupportedRoles", pd);
         pd.setValue("description", "No description provided. ");
         // Wraps the same one-role default that the bean sets in _initializeProperty.
         setPropertyDescriptorDefault(pd, BeanInfoHelper.stringArray(new String[]{"Administrators"}));
         pd.setValue("dynamic", Boolean.FALSE);
      }

      if(!props.containsKey("Version")) {
         pd = new PropertyDescriptor("Version", ICargoAuthorizerMBean.class, "getVersion", null);
         props.put("Version", pd);
         pd.setValue("description", "No description provided. ");
         setPropertyDescriptorDefault(pd, "1.0");
         pd.setValue("dynamic", Boolean.FALSE);
      }

      super.buildPropertyDescriptors(props);
   }

   private void fillinFactoryMethodInfos(Map methods) throws IntrospectionException, NoSuchMethodException {
   }

   private void fillinCollectionMethodInfos(Map methods) throws IntrospectionException, NoSuchMethodException {
   }

   private void fillinFinderMethodInfos(Map methods) throws IntrospectionException, NoSuchMethodException {
   }

   private void fillinOperationMethodInfos(Map methods) throws IntrospectionException, NoSuchMethodException {
   }

   /**
    * Runs finder hooks first, then collection and factory hooks only when writable, then operation
    * hooks, and finally the parent's method descriptors.
    */
   protected void buildMethodDescriptors(Map methods) throws IntrospectionException, NoSuchMethodException {
      this.fillinFinderMethodInfos(methods);
      if(!this.readOnly) {
         this.fillinCollectionMethodInfos(methods);
         this.fillinFactoryMethodInfos(methods);
      }

      this.fillinOperationMethodInfos(methods);
      super.buildMethodDescriptors(methods);
   }

   /**
    * No event sets are described for this bean.
    */
   protected void buildEventSetDescriptors(Map events) throws IntrospectionException {
   }
}
