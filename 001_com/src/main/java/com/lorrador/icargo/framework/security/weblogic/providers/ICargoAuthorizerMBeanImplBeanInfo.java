package com.lorrador.icargo.framework.security.weblogic.providers;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.internal.mbean.BeanInfoHelper;
import weblogic.management.security.authorization.DeployableAuthorizerMBeanImplBeanInfo;

/**
 * Describes the authorizer MBean's attributes and defaults for WebLogic's management layer. The
 * defaults here must match those applied in ICargoAuthorizerMBeanImpl._initializeProperty.
 */
public class ICargoAuthorizerMBeanImplBeanInfo extends DeployableAuthorizerMBeanImplBeanInfo {
   public ICargoAuthorizerMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
      super(readOnly, targetVersion);
   }

   public ICargoAuthorizerMBeanImplBeanInfo() throws IntrospectionException {
   }

   public static Class INTERFACE_CLASS = ICargoAuthorizerMBean.class;

   protected BeanDescriptor buildBeanDescriptor() {
      Class beanClass = null;

      try {
         // Falls back to the interface class if the implementation class cannot be resolved.
         beanClass = ICargoAuthorizerMBeanImpl.class;
      } catch (Throwable e) {
         beanClass = INTERFACE_CLASS;
      }

      BeanDescriptor descriptor = new BeanDescriptor(beanClass, (Class)null);
      descriptor.setValue("dynamic", Boolean.TRUE);
      descriptor.setValue("package", "com.lorrador.icargo.framework.security.weblogic.providers");
      String description = (new String("No description provided. ")).intern();
      descriptor.setShortDescription(description);
      descriptor.setValue("description", descriptor.getShortDescription());
      descriptor.setValue("interfaceclassname", "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthorizerMBean");
      descriptor.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
      return descriptor;
   }

   protected void buildPropertyDescriptors(Map descriptors) throws IntrospectionException {
      PropertyDescriptor descriptor;
      // Each property is added only if absent, so a descriptor already in the map is kept. These
      // entries are put before the parent adds its own.
      if(!descriptors.containsKey("Description")) {
         // No setter is given, so Description is exposed as read-only.
         descriptor = new PropertyDescriptor("Description", ICargoAuthorizerMBean.class, "getDescription", (String)null);
         descriptors.put("Description", descriptor);
         descriptor.setValue("description", "No description provided. ");
         setPropertyDescriptorDefault(descriptor, "iCargo Authorization Provider");
         descriptor.setValue("dynamic", Boolean.FALSE);
      }

      if(!descriptors.containsKey("Name")) {
         descriptor = new PropertyDescriptor("Name", ICargoAuthorizerMBean.class, "getName", (String)null);
         descriptors.put("Name", descriptor);
         descriptor.setValue("description", " ");
         setPropertyDescriptorDefault(descriptor, "ICargoAuthorizer");
         descriptor.setValue("dynamic", Boolean.FALSE);
      }

      if(!descriptors.containsKey("ProviderClassName")) {
         descriptor = new PropertyDescriptor("ProviderClassName", ICargoAuthorizerMBean.class, "getProviderClassName", (String)null);
         descriptors.put("ProviderClassName", descriptor);
         descriptor.setValue("description", "No description provided. ");
         setPropertyDescriptorDefault(descriptor, "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthorizationProvider");
         descriptor.setValue("dynamic", Boolean.FALSE);
      }

      if(!descriptors.containsKey("Realm")) {
         // Realm is a transient reference with no default, so it is not persisted as a value.
         descriptor = new PropertyDescriptor("Realm", ICargoAuthorizerMBean.class, "getRealm", (String)null);
         descriptors.put("Realm", descriptor);
         descriptor.setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");
         descriptor.setValue("relationship", "reference");
         descriptor.setValue("transient", Boolean.TRUE);
         descriptor.setValue("dynamic", Boolean.FALSE);
      }

      String getterName;
      String setterName = null;
      if(!descriptors.containsKey("SupportedRoles")) {
         getterName = "getSupportedRoles";
         setterName = null;
         // SupportedRoles is the only attribute given a setter, and only when this BeanInfo is not
         // read-only.
         if(!this.readOnly) {
            setterName = "setSupportedRoles";
         }

         descriptor = new PropertyDescriptor("SupportedRoles", ICargoAuthorizerMBean.class, getterName, setterName);
         descriptors.put("SupportedRoles", descriptor);
         descriptor.setValue("description", "No description provided. ");
         setPropertyDescriptorDefault(descriptor, BeanInfoHelper.stringArray(new String[]{"Administrators"}));
         descriptor.setValue("dynamic", Boolean.FALSE);
      }

      if(!descriptors.containsKey("Version")) {
         descriptor = new PropertyDescriptor("Version", ICargoAuthorizerMBean.class, "getVersion", (String)null);
         descriptors.put("Version", descriptor);
         descriptor.setValue("description", "No description provided. ");
         setPropertyDescriptorDefault(descriptor, "1.0");
         descriptor.setValue("dynamic", Boolean.FALSE);
      }

      super.buildPropertyDescriptors(descriptors);
   }

   private void fillinFactoryMethodInfos(Map descriptors) throws IntrospectionException, NoSuchMethodException {
   }

   private void fillinCollectionMethodInfos(Map descriptors) throws IntrospectionException, NoSuchMethodException {
   }

   private void fillinFinderMethodInfos(Map descriptors) throws IntrospectionException, NoSuchMethodException {
   }

   private void fillinOperationMethodInfos(Map descriptors) throws IntrospectionException, NoSuchMethodException {
   }

   protected void buildMethodDescriptors(Map descriptors) throws IntrospectionException, NoSuchMethodException {
      this.fillinFinderMethodInfos(descriptors);
      // Collection and factory methods are described only for writable beans. All fillin methods
      // are empty, so only the parent contributes descriptors.
      if(!this.readOnly) {
         this.fillinCollectionMethodInfos(descriptors);
         this.fillinFactoryMethodInfos(descriptors);
      }

      this.fillinOperationMethodInfos(descriptors);
      super.buildMethodDescriptors(descriptors);
   }

   protected void buildEventSetDescriptors(Map descriptors) throws IntrospectionException {
   }
}
