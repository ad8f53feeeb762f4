/*
 * Stores the configuration of an authorizer security provider as a WebLogic descriptor bean, with
 * each property addressed by an integer index (2 to 7 and 9) that the bean, its Helper and
 * SchemaHelper2 all share. Both constructors set up the root bean, build a customizer around a
 * model-MBean wrapper of this bean, and only then reset every field to its default. Setters for
 * Name, CompatibilityObjectName and SupportedRoles report old and new values through _postSet, and
 * the isXSet methods query the same indices. Helper relies on that set state to hash, diff, apply
 * updates and copy. SchemaHelper2 maps XML element names to the same indices.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.StringHelper;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;
import weblogic.management.commo.RequiredModelMBeanWrapper;
import weblogic.management.security.RealmMBean;
import weblogic.management.security.authorization.DeployableAuthorizerMBeanImpl;
import weblogic.utils.ArrayUtils;
import weblogic.utils.collections.CombinedIterator;

/**
 * MBean implementation holding the configuration of the iCargo authorizer.
 */
public class ICargoAuthorizerMBeanImpl extends DeployableAuthorizerMBeanImpl implements ICargoAuthorizerMBean, Serializable {
   private String _CompatibilityObjectName;
   private String _Description;
   private String _Name;
   private String _ProviderClassName;
   private RealmMBean _Realm;
   private String[] _SupportedRoles;
   private String _Version;
   private ICargoAuthorizerImpl _customizer;
   private static SchemaHelper2 _schemaHelper;

   /**
    * Builds a root bean in a fixed order: the root bean is initialized from its descriptor, then
    * the customizer is built, then the defaults are applied. A RuntimeException from the
    * customizer is rethrown as is; a checked exception is wrapped in UndeclaredThrowableException.
    */
   public ICargoAuthorizerMBeanImpl() {
      _initializeRootBean(this.getDescriptor());

      try {
         this._customizer = new ICargoAuthorizerImpl(new RequiredModelMBeanWrapper(this));
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         }

         throw new UndeclaredThrowableException(e);
      }

      // Passing -1 resets every property this class owns, so the bean starts with the defaults
      // listed in _initializeProperty.
      this._initializeProperty(-1);
   }

   /**
    * Builds a child bean: super registers the parent and index first, and the remaining steps
    * match the no-argument constructor.
    */
   public ICargoAuthorizerMBeanImpl(DescriptorBean parent, int index) {
      super(parent, index);
      this._initializeRootBean(this.getDescriptor());

      try {
         this._customizer = new ICargoAuthorizerImpl(new RequiredModelMBeanWrapper(this));
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         }

         throw new UndeclaredThrowableException(e);
      }

      this._initializeProperty(-1);
   }

   public String getProviderClassName() {
      return this._ProviderClassName;
   }

   public boolean isProviderClassNameSet() {
      // Index 2 is ProviderClassName; Helper and SchemaHelper2 map that property to the same
      // index.
      return this._isSet(2);
   }

   public void setProviderClassName(String providerClassName) throws InvalidAttributeValueException {
      this._ProviderClassName = providerClassName;
   }

   public String getDescription() {
      return this._Description;
   }

   public boolean isDescriptionSet() {
      return this._isSet(3);
   }

   public void setDescription(String description) throws InvalidAttributeValueException {
      this._Description = description;
   }

   public String getVersion() {
      return this._Version;
   }

   public boolean isVersionSet() {
      return this._isSet(4);
   }

   public void setVersion(String version) throws InvalidAttributeValueException {
      this._Version = version;
   }

   public RealmMBean getRealm() {
      // The value is read from the customizer built in the constructor, not from the _Realm field.
      return this._customizer.getRealm();
   }

   public String[] getSupportedRoles() {
      return this._SupportedRoles;
   }

   public boolean isRealmSet() {
      return this._isSet(5);
   }

   public boolean isSupportedRolesSet() {
      return this._isSet(9);
   }

   public void setRealm(RealmMBean realm) throws InvalidAttributeValueException {
      this._Realm = realm;
   }

   public String getName() {
      return this._Name;
   }

   public boolean isNameSet() {
      return this._isSet(6);
   }

   public void setSupportedRoles(String[] supportedRoles) throws InvalidAttributeValueException {
      // A null argument is stored as an empty array, so after this setter the getter returns an
      // array rather than null; the array is passed to the helper's non-null element check before
      // it is stored.
      String[] newVal = supportedRoles == null ? new String[0] : supportedRoles;
      this._getHelper()._ensureNonNullElements(newVal);
      String[] oldVal = this._SupportedRoles;
      this._SupportedRoles = newVal;
      // Reports the change under index 9, which is the index isSupportedRolesSet queries.
      this._postSet(9, oldVal, newVal);
   }

   public void setName(String name) throws InvalidAttributeValueException {
      // The name is trimmed before it is stored, so " ICargoAuthorizer " is stored as
      // "ICargoAuthorizer"; null stays null.
      name = name == null ? null : name.trim();
      String oldVal = this._Name;
      this._Name = name;
      this._postSet(6, oldVal, name);
   }

   public String getCompatibilityObjectName() {
      return this._customizer.getCompatibilityObjectName();
   }

   public boolean isCompatibilityObjectNameSet() {
      return this._isSet(7);
   }

   public void setCompatibilityObjectName(String compatibilityObjectName) throws InvalidAttributeValueException {
      // Trimmed the same way as Name before the old and new values are reported under index 7.
      compatibilityObjectName = compatibilityObjectName == null ? null : compatibilityObjectName.trim();
      String oldVal = this._CompatibilityObjectName;
      this._CompatibilityObjectName = compatibilityObjectName;
      this._postSet(7, oldVal, compatibilityObjectName);
   }
   /**
    * Resets the property at the given index to its default value; an index of -1 resets all properties.
    * @param index property index, or -1 for all
    * @return true if the property was reset here
    */
   private boolean _initializeProperty(int index) {
      // A negative index means reset all: index becomes 7, the first case, and control falls
      // through every case down to default. For example, -1 writes all seven defaults and returns
      // true, 3 writes only Description and returns true, and 8 reaches default and returns false.
      boolean single = index > -1;
      if(!single) {
         index = 7;
      }

      try {
         switch(index) {
         // The order of the cases matters only in reset-all mode: starting at case 7 lets the
         // fall-through reach every property this class owns.
         case 7:
            this._CompatibilityObjectName = null;
            if(single) {
               return true;
            }
         case 3:
            this._Description = "iCargo Authorization Provider";
            if(single) {
               return true;
            }
         case 6:
            this._Name = "ICargoAuthorizer";
            if(single) {
               return true;
            }
         case 2:
            this._ProviderClassName = "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthorizationProvider";
            if(single) {
               return true;
            }
         case 5:
            this._Realm = null;
            if(single) {
               return true;
            }
         case 9:
            // The default roles come from splitting this string; the BeanInfo advertises the same
            // default as a one-element array.
            this._SupportedRoles = StringHelper.split("Administrators");
            if(single) {
               return true;
            }
         case 4:
            this._Version = "1.0";
            if(single) {
               return true;
            }
         default:
            if(single) {
               return false;
            } else {
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         // The body throws no checked exception, so any that did appear is turned into an
         // AssertionError carrying the cause.
         throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
   }

   public Object _getKey() {
      return super._getKey();
   }

   public void _validate() throws IllegalArgumentException {
      super._validate();
   }

   /**
    * If this class owns the index, the field goes back to its default and its set flag is cleared;
    * for example, _unSet(6) restores "ICargoAuthorizer" and marks Name unset. For any other index,
    * the parent class handles the unset.
    */
   protected void _unSet(int index) {
      if(!this._initializeProperty(index)) {
         super._unSet(index);
      } else {
         this._markSet(index, false);
      }

   }

   protected AbstractDescriptorBeanHelper _createHelper() {
      // The base descriptor machinery gets its per-property operations from this Helper.
      return new ICargoAuthorizerMBeanImpl.Helper(this);
   }

   public boolean _isAnythingSet() {
      return super._isAnythingSet();
   }

   /**
    * Carries the per-property metadata and bulk operations (hash, diff, update, copy) for one bean
    * instance.
    */
   protected static class Helper extends DeployableAuthorizerMBeanImpl.Helper {
      private ICargoAuthorizerMBeanImpl bean;

      protected Helper(ICargoAuthorizerMBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      /**
       * Names the indices this class owns; any other index, such as 8, is resolved by the parent
       * helper.
       */
      public String getPropertyName(int index) {
         switch(index) {
         case 2:
            return "ProviderClassName";
         case 3:
            return "Description";
         case 4:
            return "Version";
         case 5:
            return "Realm";
         case 6:
            return "Name";
         case 7:
            return "CompatibilityObjectName";
         case 9:
            return "SupportedRoles";
         default:
            return super.getPropertyName(index);
         }
      }

      /**
       * The inverse of getPropertyName; unknown names fall back to the parent helper.
       */
      public int getPropertyIndex(String propertyName) {
         if(propertyName.equals("CompatibilityObjectName")) {
            return 7;
         } else if(propertyName.equals("Description")) {
            return 3;
         } else if(propertyName.equals("Name")) {
            return 6;
         } else if(propertyName.equals("ProviderClassName")) {
            return 2;
         } else if(propertyName.equals("Realm")) {
            return 5;
         } else if(propertyName.equals("SupportedRoles")) {
            return 9;
         } else {
            return propertyName.equals("Version")?4:super.getPropertyIndex(propertyName);
         }
      }

      public Iterator getChildren() {
         // The list is empty, so the iterator yields no children.
         ArrayList children = new ArrayList();
         return new CombinedIterator(children);
      }

      /**
       * Builds one string from the parent hash (appended only when nonzero) followed by a name and
       * value for each property that is set, in a fixed order, then feeds its bytes into the CRC.
       * A property that is not set adds nothing, even if it holds its default value.
       */
      protected long computeHashValue(CRC32 crc) {
         try {
            StringBuffer buffer = new StringBuffer();
            long superHash = super.computeHashValue(crc);
            if(superHash != 0) {
               buffer.append(String.valueOf(superHash));
            }

            if(this.bean.isCompatibilityObjectNameSet()) {
               buffer.append("CompatibilityObjectName");
               buffer.append(String.valueOf(this.bean.getCompatibilityObjectName()));
            }

            if(this.bean.isDescriptionSet()) {
               buffer.append("Description");
               buffer.append(String.valueOf(this.bean.getDescription()));
            }

            if(this.bean.isNameSet()) {
               buffer.append("Name");
               buffer.append(String.valueOf(this.bean.getName()));
            }

            if(this.bean.isProviderClassNameSet()) {
               buffer.append("ProviderClassName");
               buffer.append(String.valueOf(this.bean.getProviderClassName()));
            }

            if(this.bean.isRealmSet()) {
               buffer.append("Realm");
               buffer.append(String.valueOf(this.bean.getRealm()));
            }

            if(this.bean.isSupportedRolesSet()) {
               buffer.append("SupportedRoles");
               // The roles are sorted before they are printed, so ["b","a"] and ["a","b"] both add
               // "[a, b]" and hash alike.
               buffer.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getSupportedRoles())));
            }

            if(this.bean.isVersionSet()) {
               buffer.append("Version");
               buffer.append(String.valueOf(this.bean.getVersion()));
            }

            crc.update(buffer.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * After the parent diff, only CompatibilityObjectName, Name and SupportedRoles are compared
       * here.
       */
      protected void computeDiff(AbstractDescriptorBean other) {
         try {
            super.computeDiff(other);
            ICargoAuthorizerMBeanImpl otherBean = (ICargoAuthorizerMBeanImpl)other;
            this.computeDiff("CompatibilityObjectName", this.bean.getCompatibilityObjectName(), otherBean.getCompatibilityObjectName(), false);
            this.computeDiff("Name", this.bean.getName(), otherBean.getName(), false);
            this.computeDiff("SupportedRoles", this.bean.getSupportedRoles(), otherBean.getSupportedRoles(), false);
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * Copies an accepted change from the proposed bean onto the live source bean, and returns at
       * once for derived updates. Description, ProviderClassName, Realm and Version are ignored,
       * and CompatibilityObjectName only gets its conditional unset. Names this class does not
       * know go to the parent helper.
       */
      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            ICargoAuthorizerMBeanImpl sourceBean = (ICargoAuthorizerMBeanImpl)event.getSourceBean();
            ICargoAuthorizerMBeanImpl proposedBean = (ICargoAuthorizerMBeanImpl)event.getProposedBean();
            String propertyName = update.getPropertyName();
            if(update.isDerivedUpdate()) {
               return;
            }

            if(propertyName.equals("CompatibilityObjectName")) {
               sourceBean._conditionalUnset(update.isUnsetUpdate(), 7);
            } else if(!propertyName.equals("Description")) {
               if(propertyName.equals("Name")) {
                  // The proposed value is set first; then, when the update is an unset,
                  // _conditionalUnset receives true for index 6.
                  sourceBean.setName(proposedBean.getName());
                  sourceBean._conditionalUnset(update.isUnsetUpdate(), 6);
               } else if(!propertyName.equals("ProviderClassName") && !propertyName.equals("Realm")) {
                  if(propertyName.equals("SupportedRoles")) {
                     // The setter's null-to-empty handling applies to the incoming value as well.
                     sourceBean.setSupportedRoles(proposedBean.getSupportedRoles());
                     sourceBean._conditionalUnset(update.isUnsetUpdate(), 9);
                  } else if(!propertyName.equals("Version")) {
                     super.applyPropertyUpdate(event, update);
                  }
               }
            }
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * After the parent copy, Name and SupportedRoles are copied only when they are set and not
       * named in excludeProps.
       */
      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean includeObsolete, List excludeProps) {
         try {
            ICargoAuthorizerMBeanImpl copyBean = (ICargoAuthorizerMBeanImpl)copy;
            super.finishCopy(copyBean, includeObsolete, excludeProps);
            if(excludeProps != null && excludeProps.contains("CompatibilityObjectName") || this.bean.isCompatibilityObjectNameSet()) {
               ;
            }

            if((excludeProps == null || !excludeProps.contains("Name")) && this.bean.isNameSet()) {
               copyBean.setName(this.bean.getName());
            }

            if((excludeProps == null || !excludeProps.contains("SupportedRoles")) && this.bean.isSupportedRolesSet()) {
               String[] supportedRoles = this.bean.getSupportedRoles();
               // The array is cloned so that the copy and this bean do not share one roles array.
               copyBean.setSupportedRoles(supportedRoles == null?null:supportedRoles.clone());
            }

            return copyBean;
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * Besides the parent's subtree, the realm returned by getRealm is also visited.
       */
      protected void inferSubTree(Class clazz, Object annotation) {
         super.inferSubTree(clazz, annotation);
         this.inferSubTree(this.bean.getRealm(), clazz, annotation);
      }
   }

   public Munger.SchemaHelper _getSchemaHelper() {
      return null;
   }

   public String _getElementName(int index) {
      return this._getSchemaHelper2().getElementName(index);
   }

   protected String getTargetNamespace() {
      return "${namespace}";
   }

   public SchemaHelper _getSchemaHelper2() {
      // The first caller creates the helper, and every instance then shares the static one.
      if(_schemaHelper == null) {
         _schemaHelper = new ICargoAuthorizerMBeanImpl.SchemaHelper2();
      }

      return _schemaHelper;
   }

   /**
    * Translates between XML element names and the property indices the bean and Helper use.
    */
   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements SchemaHelper {
      public SchemaHelper2() {
      }

      public int getPropertyIndex(String elementName) {
         // Branches on the name's length before comparing text, so each name is checked against at
         // most one candidate. For example, "version" has length 7, matches, and gives 4. A length
         // with no case, or a text mismatch, falls to the parent helper.
         switch(elementName.length()) {
         case 4:
            if(elementName.equals("name")) {
               return 6;
            }
            break;
         case 5:
            if(elementName.equals("realm")) {
               return 5;
            }
         case 6:
         case 8:
         case 9:
         case 10:
         case 12:
         case 13:
         case 15:
         case 16:
         case 17:
         case 18:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
         default:
            break;
         case 7:
            if(elementName.equals("version")) {
               return 4;
            }
            break;
         case 11:
            if(elementName.equals("description")) {
               return 3;
            }
            break;
         case 14:
            // The array property uses the singular element name.
            if(elementName.equals("supported-role")) {
               return 9;
            }
            break;
         case 19:
            if(elementName.equals("provider-class-name")) {
               return 2;
            }
            break;
         case 25:
            if(!elementName.equals("compatibility-object-name")) {
               break;
            }

            return 7;
         }

         return super.getPropertyIndex(elementName);
      }

      public SchemaHelper getSchemaHelper(int index) {
         switch(index) {
         default:
            return super.getSchemaHelper(index);
         }
      }

      public String getRootElementName() {
         // The name of the root element when this bean is the document root.
         return "i-cargo-authorizerm";
      }

      public String getElementName(int index) {
         switch(index) {
         case 2:
            return "provider-class-name";
         case 3:
            return "description";
         case 4:
            return "version";
         case 5:
            return "realm";
         case 6:
            return "name";
         case 7:
            return "compatibility-object-name";
         case 9:
            return "supported-role";
         default:
            return super.getElementName(index);
         }
      }

      public boolean isArray(int index) {
         // Only SupportedRoles is array-valued among the properties this class adds.
         switch(index) {
         case 9:
            return true;
         default:
            return super.isArray(index);
         }
      }

      public boolean isBean(int index) {
         switch(index) {
         default:
            return super.isBean(index);
         }
      }
   }

   public String wls_getInterfaceClassName() {
      // The management interface this implementation is exposed under.
      return "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthorizerMBean";
   }

}
