/*
 * Descriptor bean that holds the authenticator provider's configuration: provider class name,
 * description, version, name, realm and a compatibility object name, each keyed by an integer
 * property index from 2 to 7. Each constructor initializes the root bean, builds an
 * ICargoAuthenticatorImpl customizer around this bean and then loads every default through
 * _initializeProperty. The realm and compatibility object name are read back through the
 * customizer rather than from the local fields. The nested Helper maps indices to property names
 * and supports hashing, diffing, update application and copying, while SchemaHelper2 maps the same
 * indices to XML element names. The indices must agree across the setters, _isSet checks, both
 * helpers and the defaults switch.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;
import weblogic.management.commo.RequiredModelMBeanWrapper;
import weblogic.management.security.RealmMBean;
import weblogic.management.security.authentication.AuthenticatorMBeanImpl;
import weblogic.utils.collections.CombinedIterator;

public class ICargoAuthenticatorMBeanImpl extends AuthenticatorMBeanImpl 
implements ICargoAuthenticatorMBean, Serializable {

	
	
	/**
	 * Backing fields for the properties; defaults are assigned in _initializeProperty, not here.
	 */
	private String _CompatibilityObjectName;
    private String _Description;
    private String _Name;
    private String _ProviderClassName;
    private RealmMBean _Realm;
    private String _Version;
    /**
     * Customizer that supplies the realm and compatibility object name returned by the getters.
     */
    private ICargoAuthenticatorImpl _customizer;
    /**
     * Shared by all instances; created lazily on the first _getSchemaHelper2 call.
     */
    private static SchemaHelper2 _schemaHelper;

    public ICargoAuthenticatorMBeanImpl() {
        // Root bean setup comes before the customizer is created, so the wrapper sees an
        // initialized bean.
        _initializeRootBean(getDescriptor());
        
        try {
        	
            // The customizer wraps this bean in a RequiredModelMBeanWrapper; its checked
            // MBeanException is caught below.
            _customizer = new ICargoAuthenticatorImpl(
                    new RequiredModelMBeanWrapper(this));
        } catch (Exception e) {
            // Runtime exceptions pass through unchanged; any checked one is wrapped in
            // UndeclaredThrowableException, since the constructor declares none.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new UndeclaredThrowableException(e);
        }
        
        // Passing -1 runs every case of the defaults switch, so the bean starts with all six
        // properties at their default values.
        _initializeProperty(-1);
    }

    
    /**
     * Child-bean form: the parent and index go to the base class, and then the same setup as the
     * no-argument constructor follows.
     */
    public ICargoAuthenticatorMBeanImpl(DescriptorBean parent, int index)
    {
      super(parent, index);
      _initializeRootBean(getDescriptor());
      
      try
      {
        this._customizer = new ICargoAuthenticatorImpl(new RequiredModelMBeanWrapper(this));
      }
      catch (Exception e)
      {
        if ((e instanceof RuntimeException)) {
          throw ((RuntimeException)e);
        }
        throw new UndeclaredThrowableException(e);
      }
      _initializeProperty(-1);
    }
    
    
    public String getProviderClassName() {
        return this._ProviderClassName;
    }

    /**
     * Index 2 is the ProviderClassName slot in both helpers and the defaults switch.
     */
    public boolean isProviderClassNameSet() {
        return _isSet(2);
    }

    public void setProviderClassName(String value) throws InvalidAttributeValueException {
        this._ProviderClassName = value;
    }

    public String getDescription() {
        return this._Description;
    }

    public boolean isDescriptionSet() {
        return _isSet(3);
    }

    public void setDescription(String value) throws InvalidAttributeValueException {
        this._Description = value;
    }

    public String getVersion() {
        return this._Version;
    }

    public boolean isVersionSet() {
        return _isSet(4);
    }

    public void setVersion(String value) throws InvalidAttributeValueException {
        this._Version = value;
    }

    /**
     * Returns the customizer's realm, not the _Realm field that setRealm writes.
     */
    public RealmMBean getRealm() {
        return this._customizer.getRealm();
    }

    public boolean isRealmSet() {
        return _isSet(5);
    }

    public void setRealm(RealmMBean value) throws InvalidAttributeValueException {
        this._Realm = value;
    }

    public String getName() {
        return this._Name;
    }

    public boolean isNameSet() {
        return _isSet(6);
    }

    /**
     * Trims the value and reports the change with _postSet under index 6, so set-tracking and
     * listeners see it; for example " Auth " is stored as "Auth", and null stays null.
     */
    public void setName(String value) throws InvalidAttributeValueException {
        String trimmed = value == null ? null : value.trim();
        String old = this._Name;
        this._Name = trimmed;
        _postSet(6, old, trimmed);
    }

    /**
     * Read through the customizer; the _CompatibilityObjectName field written by the setter is not
     * consulted here.
     */
    public String getCompatibilityObjectName() {
        return this._customizer.getCompatibilityObjectName();
    }

    public boolean isCompatibilityObjectNameSet()
    {
      return _isSet(7);
    }

    /**
     * Trims like setName and reports the change under index 7.
     */
    public void setCompatibilityObjectName(String value) throws InvalidAttributeValueException
    {
      String trimmed = value == null ? null : value.trim();
      String old = this._CompatibilityObjectName;
      this._CompatibilityObjectName = trimmed;
      _postSet(7,old,trimmed);
    }

    public Object _getKey()
    {
      return super._getKey();
    }

    public void _validate()
      throws IllegalArgumentException
    {
      super._validate();
    }

    /**
     * When the index has a default in _initializeProperty, that default is restored and the
     * property is marked unset; otherwise the base class handles it. For example, _unSet(3) resets
     * Description to "ICargo Authentication Provider" and clears flag 3, while index 1 has no
     * case, so _initializeProperty returns false and super._unSet(1) runs.
     */
    protected void _unSet(int index)
    {
      if (!_initializeProperty(index)) {
        super._unSet(index);
      } else {
        _markSet(index,false);
      }
    }

    /**
     * Supplies the nested Helper, which knows this class's extra property indices.
     */
    protected AbstractDescriptorBeanHelper _createHelper()
    {
      return new Helper(this);
    }

    public boolean _isAnythingSet()
    {
      return super._isAnythingSet();
    }

    // With a negative index all properties get their defaults; otherwise only the given one.
    private boolean _initializeProperty(int index)
    {
      // The cases intentionally fall through with no break: with index -1 control enters at case 7
      // and runs 7, 3, 6, 2, 5, 4 in turn, then returns true; with a single index it stops after
      // that case and returns true. A single index with no case falls out of the switch and
      // returns false. A new property needs its own case inserted into this chain.
      boolean single = index > -1;
      if (!single) {
        index = 7;
      }
      try
      {
        switch (index)
        {
        case 7: 
          this._CompatibilityObjectName = null;
          if (single) {
            return true;
          }
        case 3: 
          this._Description = "ICargo Authentication Provider";
          if (single) {
            return true;
          }
        case 6: 
          this._Name = "ICargoAuthenticator";
          if (single) {
            return true;
          }
        case 2: 
          this._ProviderClassName = "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticationProvider";
          if (single) {
            return true;
          }
        case 5: 
          this._Realm = null;
          if (single) {
            return true;
          }
        case 4: 
          this._Version = "1.0";
          if (single) {
            return true;
          }
        }
      }
      catch (RuntimeException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        // No checked exception is expected here, so any one is turned into an AssertionError with
        // the original as cause.
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
      return !single;
    }

    /**
     * Bean-specific helper; every index or name not handled here is delegated to the authenticator
     * base helper.
     */
    protected static class Helper extends AuthenticatorMBeanImpl.Helper
    {
      private ICargoAuthenticatorMBeanImpl bean;

      protected Helper(ICargoAuthenticatorMBeanImpl bean)
      {
        super(bean);
        this.bean = bean;
      }

      /**
       * Reverse of getPropertyIndex; the two must stay in step with each other and with the
       * defaults switch.
       */
      public String getPropertyName(int index)
      {
        switch (index)
        {
        case 7: 
          return "CompatibilityObjectName";
        case 3: 
          return "Description";
        case 6: 
          return "Name";
        case 2: 
          return "ProviderClassName";
        case 5: 
          return "Realm";
        case 4: 
          return "Version";
        }
        return super.getPropertyName(index);
      }

      public int getPropertyIndex(String propertyName)
      {
        // Matching is exact and case-sensitive; a null name throws NullPointerException.
        if (propertyName.equals("CompatibilityObjectName")) {
          return 7;
        }
        if (propertyName.equals("Description")) {
          return 3;
        }
        if (propertyName.equals("Name")) {
          return 6;
        }
        if (propertyName.equals("ProviderClassName")) {
          return 2;
        }
        if (propertyName.equals("Realm")) {
          return 5;
        }
        if (propertyName.equals("Version")) {
          return 4;
        }
        return super.getPropertyIndex(propertyName);
      }

      /**
       * This bean has no child beans, so the iterator is empty.
       */
      public Iterator getChildren()
      {
        ArrayList children = new ArrayList();
        return new CombinedIterator(children);
      }

      /**
       * Builds one string from the base hash and a name-plus-value pair for each property that is
       * set, in a fixed order, and feeds its bytes to the CRC. For example, with a base hash of 0
       * and only Name set to "ICargoAuthenticator", the hashed text is "NameICargoAuthenticator".
       */
      protected long computeHashValue(CRC32 crc)
      {
        try
        {
          StringBuffer buffer = new StringBuffer();
          long superHash = super.computeHashValue(crc);
          // A zero base hash adds nothing to the buffer.
          if (superHash != 0L) {
            buffer.append(String.valueOf(superHash));
          }
          if (this.bean.isCompatibilityObjectNameSet()) {
            buffer.append("CompatibilityObjectName");
            buffer.append(String.valueOf(this.bean.getCompatibilityObjectName()));
          }
          if (this.bean.isDescriptionSet())
          {
            buffer.append("Description");
            buffer.append(String.valueOf(this.bean.getDescription()));
          }
          if (this.bean.isNameSet())
          {
            buffer.append("Name");
            buffer.append(String.valueOf(this.bean.getName()));
          }
          if (this.bean.isProviderClassNameSet())
          {
            buffer.append("ProviderClassName");
            buffer.append(String.valueOf(this.bean.getProviderClassName()));
          }
          if (this.bean.isRealmSet())
          {
            buffer.append("Realm");
            // String.valueOf prints "null" for a null realm rather than throwing.
            buffer.append(String.valueOf(this.bean.getRealm()));
          }
          if (this.bean.isVersionSet())
          {
            buffer.append("Version");
            buffer.append(String.valueOf(this.bean.getVersion()));
          }
          crc.update(buffer.toString().getBytes());
          return crc.getValue();
        }
        catch (Exception e)
        {
          throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
      }

      /**
       * After the base diff, only CompatibilityObjectName and Name are compared; the other four
       * properties add no differences.
       */
      protected void computeDiff(AbstractDescriptorBean otherBean)
      {
        try
        {
          super.computeDiff(otherBean);
          // A bean of another type fails this cast; the ClassCastException is caught below and
          // rethrown as an AssertionError.
          ICargoAuthenticatorMBeanImpl other = (ICargoAuthenticatorMBeanImpl)otherBean;
          computeDiff("CompatibilityObjectName", this.bean.getCompatibilityObjectName(), other.getCompatibilityObjectName(), false);
          computeDiff("Name", this.bean.getName(), other.getName(), false);
        }
        catch (Exception e)
        {
          throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
      }

      /**
       * Applies one property change from a proposed bean to the source bean. Derived updates are
       * skipped; Name copies the proposed value and is then unset if the update says so;
       * CompatibilityObjectName only handles the unset case; Description, ProviderClassName, Realm
       * and Version are left unchanged; other names go to the base helper.
       */
      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
      {
        try
        {
          ICargoAuthenticatorMBeanImpl sourceBean = (ICargoAuthenticatorMBeanImpl)event.getSourceBean();
          ICargoAuthenticatorMBeanImpl proposedBean = (ICargoAuthenticatorMBeanImpl)event.getProposedBean();
          String propertyName = update.getPropertyName();
          if (update.isDerivedUpdate()) {
            return;
          }
          if (propertyName.equals("CompatibilityObjectName")) {
            sourceBean._conditionalUnset(update.isUnsetUpdate(), 7);
          } else if (propertyName.equals("Description")) {
            return;
          } else if (propertyName.equals("Name")) {
            sourceBean.setName(proposedBean.getName());
            sourceBean._conditionalUnset(update.isUnsetUpdate(), 6);
          } else if ((propertyName.equals("ProviderClassName")) || (propertyName.equals("Realm")) || (propertyName.equals("Version"))) {
            return;
          } else {
            super.applyPropertyUpdate(event, update);
          }
        }
        catch (RuntimeException e)
        {
          throw e;
        }
        catch (Exception e)
        {
          throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
      }

      /**
       * Completes a copy made by the base helper; Name is copied only when it is set in this bean
       * and is not in excludeProps, and a null excludeProps excludes nothing.
       */
      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
      {
        try
        {
          ICargoAuthenticatorMBeanImpl copy = (ICargoAuthenticatorMBeanImpl)initialCopy;
          super.finishCopy(copy, includeObsolete, excludeProps);
          if (((excludeProps == null) || (!excludeProps.contains("CompatibilityObjectName"))) && (this.bean.isCompatibilityObjectNameSet()));
          if (((excludeProps == null) || (!excludeProps.contains("Name"))) && (this.bean.isNameSet())) {
            copy.setName(this.bean.getName());
          }
          return copy;
        }
        catch (RuntimeException e)
        {
          throw e;
        }
        catch (Exception e)
        {
          throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
      }

      /**
       * After the base traversal, the realm returned by the customizer is also walked.
       */
      protected void inferSubTree(Class clazz, Object annotation)
      {
        super.inferSubTree(clazz, annotation);
        
        inferSubTree(this.bean.getRealm(), clazz, annotation);
      }
    }

    public Munger.SchemaHelper _getSchemaHelper()
    {
      return null;
    }

    /**
     * Element names come from the shared SchemaHelper2, not from _getSchemaHelper.
     */
    public String _getElementName(int index)
    {
      return _getSchemaHelper2().getElementName(index);
    }

    protected String getTargetNamespace()
    {
      return "${namespace}";
    }

    public SchemaHelper _getSchemaHelper2()
    {
      if (_schemaHelper == null) {
        _schemaHelper = new SchemaHelper2();
      }
      return _schemaHelper;
    }

    /**
     * Maps XML element names to the bean's property indices and back; names it does not know are
     * left to the abstract base helper.
     */
    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements SchemaHelper
    {
      public int getPropertyIndex(String elementName)
      {
        // Switching on length first narrows each name to a single equals check; for example,
        // "realm" has length 5 and returns 5, and any other five-character name falls through to
        // the base helper.
        switch (elementName.length())
        {
        case 4: 
          if (elementName.equals("name")) {
            return 6;
          }
          break;
        case 5: 
          if (elementName.equals("realm")) {
            return 5;
          }
          break;
        case 7: 
          if (elementName.equals("version")) {
            return 4;
          }
          break;
        case 11: 
          if (elementName.equals("description")) {
            return 3;
          }
          break;
        case 19: 
          if (elementName.equals("provider-class-name")) {
            return 2;
          }
          break;
        case 25: 
          if (elementName.equals("compatibility-object-name")) {
            return 7;
          }
          break;
        }
        return super.getPropertyIndex(elementName);
      }

      /**
       * No index here refers to a nested bean schema, so every call is delegated.
       */
      public SchemaHelper getSchemaHelper(int index)
      {
        switch (index)
        {
        }
        return super.getSchemaHelper(index);
      }

      public String getRootElementName()
      {
        // Name of the root XML element for this bean's descriptor.
        return "i-cargo-authenticatorm";
      }

      public String getElementName(int index)
      {
        switch (index)
        {
        case 2: 
          return "provider-class-name";
        case 3: 
          return "description";
        case 6: 
          return "name";
        case 4: 
          return "version";
        case 5: 
          return "realm";
        case 7: 
          return "compatibility-object-name";
        }
        return super.getElementName(index);
      }

      /**
       * None of this bean's own properties is a nested bean; the base class answers for every
       * index.
       */
      public boolean isBean(int index)
      {
        switch (index)
        {
        }
        return super.isBean(index);
      }
    }

    /**
     * Interface name reported for this implementation; it must match ICargoAuthenticatorMBean's
     * fully qualified name.
     */
    public String wls_getInterfaceClassName()
    {
      return "com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticatorMBean";
    }
    
}
