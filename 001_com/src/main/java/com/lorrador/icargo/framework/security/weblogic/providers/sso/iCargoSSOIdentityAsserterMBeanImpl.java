/*
 * Holds the settings of a WebLogic identity asserter provider as a descriptor bean. Each property
 * has a fixed index from 2 to 10, and the same numbers appear in four places: the `_isSet` checks,
 * the default table in `_initializeProperty`, the name maps in `Helper` and the element-name maps
 * in `SchemaHelper2`, so all four must change together. Both constructors load every default.
 * `Helper` then hashes, diffs, applies updates to and copies only the properties it lists. `Realm`
 * and `CompatibilityObjectName` are read through `_customizer` rather than from their fields.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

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
import weblogic.management.configuration.LegalHelper;
import weblogic.management.security.RealmMBean;
import weblogic.management.security.authentication.IdentityAsserterMBeanImpl;
import weblogic.utils.ArrayUtils;
import weblogic.utils.collections.CombinedIterator;

public class iCargoSSOIdentityAsserterMBeanImpl extends IdentityAsserterMBeanImpl implements iCargoSSOIdentityAsserterMBean,
    Serializable {
  private String _ActiveTypes[];
  private boolean _Base64DecodingRequired;
  private String _CompatibilityObjectName;
  private String _Description;
  private String _Name;
  private String _ProviderClassName;
  private RealmMBean _Realm;
  private String _SupportedTypes[];
  private String _Version;
  /**
   * Built in both constructors around a wrapper of this bean; `getRealm` and
   * `getCompatibilityObjectName` read from it, so it must exist before either is called.
   */
  private iCargoSSOIdentityAsserterImpl _customizer;
  /**
   * Static, so it is created once on the first `_getSchemaHelper2` call and shared by every
   * instance of this bean.
   */
  private static SchemaHelper2 _schemaHelper;
  
  public boolean isProviderClassNameSet() {
      return _isSet(2);
  }
  
  public boolean isSupportedTypesSet() {
      return _isSet(8);
  }
  
  /**
   * The name is checked by `LegalHelper` before it is stored. If the check throws, the old value
   * stays.
   */
  public void setProviderClassName(String value) throws InvalidAttributeValueException {
      value = LegalHelper.checkClassName(value);
      _ProviderClassName = value;
  }
  
  public void setSupportedTypes(String[] value) throws InvalidAttributeValueException {
      // Null becomes an empty array, so this setter never leaves the field null.
      if(value == null) {
          value = new String[0];
      }
      _getHelper()._ensureNonNullElements(value);
      
      _SupportedTypes = value;
  }
  
  public String getProviderClassName()
  {
    return _ProviderClassName;
  }
  
  public String[] getSupportedTypes()
  {
    return _SupportedTypes;
  }



  /**
   * Order matters here: root-bean setup comes first, then the customizer that wraps this bean, and
   * `_initializeProperty(-1)` last, which fills every property with its default.
   */
  public iCargoSSOIdentityAsserterMBeanImpl() {
    _initializeRootBean(getDescriptor());
		try
		{
		_customizer = new iCargoSSOIdentityAsserterImpl(new RequiredModelMBeanWrapper(this));
		}
		// checked exceptions are rethrown unchecked
		catch (Exception e) {
			// Unchecked exceptions pass through unchanged; any checked one is wrapped so the
			// constructor need not declare it.
			if (e instanceof RuntimeException)
				throw (RuntimeException)e;
			throw new UndeclaredThrowableException(e);
		}
    _initializeProperty(-1);
  }

  /**
   * Child-bean form taking a parent and index; it sets up the customizer and defaults in the same
   * order as the no-argument constructor.
   */
  public iCargoSSOIdentityAsserterMBeanImpl(DescriptorBean parent, int index)
  {
    super(parent, index);
    _initializeRootBean(getDescriptor());
		try
		{
		_customizer = new iCargoSSOIdentityAsserterImpl(new RequiredModelMBeanWrapper(this));
		}
		// checked exceptions are rethrown unchecked
		catch (Exception e) {
			if (e instanceof RuntimeException)
				throw (RuntimeException)e;
			throw new UndeclaredThrowableException(e);
		}
    _initializeProperty(-1);
  }


  public String[] getActiveTypes() {
      return _ActiveTypes;
  }

  public String getDescription() {
      return _Description;
  }

  public boolean isActiveTypesSet() {
      return _isSet(9);
  }

  public boolean isDescriptionSet() {
      return _isSet(3);
  }

  public void setDescription(String value) throws InvalidAttributeValueException {
      _Description = value;
  }

  public String getVersion() {
      return _Version;
  }

  public boolean isVersionSet() {
      return _isSet(4);
  }

  public void setActiveTypes(String[] value) throws InvalidAttributeValueException {
      // As with `SupportedTypes`, null is stored as an empty array.
      if(value == null) {
          value = new String[0];
      }
      _getHelper()._ensureNonNullElements(value);
      String[] old = _ActiveTypes;
      _ActiveTypes = value;
      // Passes index 9 with the old and new arrays to the base class. `ActiveTypes`,
      // `Base64DecodingRequired`, `Name` and `CompatibilityObjectName` are the setters here that
      // call `_postSet`.
      _postSet( 9, old, value );
  }

  public void setVersion(String value) throws InvalidAttributeValueException {
      _Version = value;
  }

  public boolean getBase64DecodingRequired() {
      return _Base64DecodingRequired;
  }

  /**
   * The value comes from `_customizer`, not from the `_Realm` field that `setRealm` writes.
   */
  public RealmMBean getRealm() {
      return _customizer.getRealm();
  }

  public boolean isBase64DecodingRequiredSet() {
      return _isSet(10);
  }

  public boolean isRealmSet() {
      return _isSet(5);
  }

  public void setRealm(RealmMBean value) throws InvalidAttributeValueException {
      _Realm = value;
  }

  public String getName() {
      return _Name;
  }

  public boolean isNameSet() {
      return _isSet(6);
  }

  public void setBase64DecodingRequired(boolean value) throws InvalidAttributeValueException {
      boolean old = _Base64DecodingRequired;
      _Base64DecodingRequired = value;
      _postSet( 10, old, value );
  }

  public void setName(String value) throws InvalidAttributeValueException {
      // Surrounding whitespace is trimmed while null stays null, so " asserter " is stored as
      // "asserter".
      value = (value == null) ? null : value.trim();
      String old = _Name;
      _Name = value;
      _postSet( 6, old, value );
  }

  public String getCompatibilityObjectName() {
      // Read through `_customizer`; the trimmed value that `setCompatibilityObjectName` stores is
      // not what this returns.
      return _customizer.getCompatibilityObjectName();
  }

  public boolean isCompatibilityObjectNameSet() {
      return _isSet(7);
  }

  public void setCompatibilityObjectName(String value) throws InvalidAttributeValueException {
      value = (value == null) ? null : value.trim();
      String old = _CompatibilityObjectName;
      _CompatibilityObjectName = value;
      _postSet( 7, old, value );
  }

  public Object _getKey() {
      return super._getKey();
  }

  public void _validate() throws IllegalArgumentException {
      super._validate();
  }

  /**
   * Restores a known property's default and clears its set mark. For example, `_unSet(6)` puts
   * "iCargoSSOIdentityAsserter" back into `_Name` and calls `_markSet(6, false)`. An index not
   * handled here, such as 1, makes `_initializeProperty` return false, and the base class handles
   * it.
   */
  protected void _unSet(int propIndex) {
      if (!_initializeProperty(propIndex))
          super._unSet(propIndex);
      else
          _markSet(propIndex, false);
  }
  
  /**
   * The base class uses this helper for name and index lookups, hashing, diffs, updates and
   * copies.
   */
  protected AbstractDescriptorBeanHelper _createHelper() {
      return new Helper(this);
  }

	public boolean _isAnythingSet() {
	  return super._isAnythingSet();
	}

	// a negative index initializes every property by falling through all cases
	private boolean _initializeProperty(int propIndex) {
	  // With a negative index the switch starts at case 9 and, since `single` is false, falls
	  // through every case down to 4. The method then returns true. A known single index sets one
	  // default and returns true; an unknown one hits `default` and returns false.
	  boolean single=(propIndex > -1);	
	  if(!single)
		  propIndex=9;
	  try {
	      switch (propIndex) {
	      case 9: 
	    	  // The default holds one active type, the same string as the first supported type.
	    	  _ActiveTypes =StringHelper.split("X-userid"); 
	     	  if (single) return true;
	      case 10: 
	    	  _Base64DecodingRequired = false; 
	     	  if (single) return true;
	      case 7: 
	    	  _CompatibilityObjectName = null; 
	     	  if (single) return true;
	      case 3: 
	    	  _Description = "ICargo SSO Identity Assertion Provider"; 
	     	  if (single) return true;
	      case 6: 
	    	  _Name = "iCargoSSOIdentityAsserter"; 
	     	  if (single) return true;
	      case 2: 
	    	  _ProviderClassName =  "com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOIdentityAsserterProvider"; 
	     	  if (single) return true;
	      case 5: 
	    	  _Realm = null; 
	     	  if (single) return true;
	      case 8: 
	    	  _SupportedTypes = new String[]{"X-userid","ACENTELER-LOGINNAME","THY-LOGINNAME"};
	     	  if (single) return true;
	      case 4:
	    	  _Version = "1.0"; 
	     	  if (single) return true;
	    	  break;
	    	  default:
	    	  break;
	      }
	    }
	    catch(RuntimeException e){
	      throw e;
	    }
	    catch (Exception e){
	      // Checked exceptions are turned into an `AssertionError` carrying the cause.
	      throw (Error) new AssertionError("Impossible Exception").initCause(e);
	    }
	return !single;
	}	  protected static class Helper extends IdentityAsserterMBeanImpl.Helper
	  {
	    private iCargoSSOIdentityAsserterMBeanImpl bean;

	    protected Helper(iCargoSSOIdentityAsserterMBeanImpl bean) {
	      super(bean);
	      this.bean = bean;
	    }

	    /**
	     * Indexes 2 to 10 map to this bean's names; any other index is passed to the base helper.
	     */
	    public String getPropertyName(int propIndex)
	    {
	      switch (propIndex)
	      {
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
	      case 8:
	        return "SupportedTypes";
	      case 9:
	        return "ActiveTypes";
	      case 10:
	        return "Base64DecodingRequired";
	      }

	      return super.getPropertyName(propIndex);
	    }

	    public int getPropertyIndex(String propName)
	    {
	      // This is the reverse of `getPropertyName`. The match is exact and case-sensitive, and
	      // names not listed go to the base helper.
	      if (propName.equals("ActiveTypes")) {
	        return 9;
	      }
	      if (propName.equals("Base64DecodingRequired")) {
	        return 10;
	      }
	      if (propName.equals("CompatibilityObjectName")) {
	        return 7;
	      }
	      if (propName.equals("Description")) {
	        return 3;
	      }
	      if (propName.equals("Name")) {
	        return 6;
	      }
	      if (propName.equals("ProviderClassName")) {
	        return 2;
	      }
	      if (propName.equals("Realm")) {
	        return 5;
	      }
	      if (propName.equals("SupportedTypes")) {
	        return 8;
	      }
	      if (propName.equals("Version")) {
	        return 4;
	      }

	      return super.getPropertyIndex(propName);
	    }

	    public Iterator getChildren()
	    {
	      // The list stays empty, so this bean reports no child beans.
	      List iterators = new ArrayList();
	      return new CombinedIterator(iterators);
	    }

	    protected long computeHashValue(CRC32 crc) {
	      try {
	        StringBuffer buf = new StringBuffer();
	        // A nonzero value from the base class starts the buffer, so inherited properties also
	        // affect the result.
	        long superValue=super.computeHashValue(crc);
			if(superValue!=0)
				buf.append(String.valueOf(superValue));
			// Only set properties are added, each as its name followed by its value, in a fixed
			// alphabetical order. With only `Name` set to "x" and a zero base value, the buffer is
			// "Namex".
			if (bean.isActiveTypesSet()) {
	          buf.append("ActiveTypes");
	          // A sorted copy is hashed, so ["b","a"] and ["a","b"] both give "[a, b]" and the
	          // same hash without reordering the bean's own array.
	          buf.append(Arrays.toString(ArrayUtils.copyAndSort(bean.getActiveTypes())));
	        }
	        if (bean.isBase64DecodingRequiredSet()) {
	          buf.append("Base64DecodingRequired");
	          buf.append(String.valueOf(bean.getBase64DecodingRequired()));
	        }
	        if (bean.isCompatibilityObjectNameSet()) {
	          buf.append("CompatibilityObjectName");
	          buf.append(String.valueOf(bean.getCompatibilityObjectName()));
	        }
	        if (bean.isDescriptionSet()) {
	          buf.append("Description");
	          buf.append(String.valueOf(bean.getDescription()));
	        }
	        if (bean.isNameSet()) {
	          buf.append("Name");
	          buf.append(String.valueOf(bean.getName()));
	        }
	        if (bean.isProviderClassNameSet()) {
	          buf.append("ProviderClassName");
	          buf.append(String.valueOf(bean.getProviderClassName()));
	        }
	        if (bean.isRealmSet()) {
	          buf.append("Realm");
	          buf.append(String.valueOf(bean.getRealm()));
	        }
	        if (bean.isSupportedTypesSet()) {
	          buf.append("SupportedTypes");
	          buf.append(Arrays.toString(ArrayUtils.copyAndSort(bean.getSupportedTypes())));
	        }
	        if (bean.isVersionSet()) {
	          buf.append("Version");
	          buf.append(String.valueOf(bean.getVersion()));
	        }
	        // `getBytes()` uses the platform default charset, so values outside ASCII can hash
	        // differently on machines with different defaults.
	        crc.update(buf.toString().getBytes());

	        return crc.getValue();
	      } catch (Exception e) {
	        throw (Error) new AssertionError("Impossible Exception").initCause(e);
	      }
	    }

	    protected void computeDiff(AbstractDescriptorBean proposedBean)
	    {
	      try {
	        // Base properties are compared first. Here only four properties are compared:
	        // `ActiveTypes`, `Base64DecodingRequired`, `CompatibilityObjectName` and `Name`.
	        super.computeDiff(proposedBean);

	        iCargoSSOIdentityAsserterMBeanImpl proposed = (iCargoSSOIdentityAsserterMBeanImpl)proposedBean;
	        computeDiff("ActiveTypes", bean.getActiveTypes(), proposed.getActiveTypes(),false);

	        computeDiff("Base64DecodingRequired", bean.getBase64DecodingRequired(), proposed.getBase64DecodingRequired(),false);

	        computeDiff("CompatibilityObjectName", bean.getCompatibilityObjectName(), proposed.getCompatibilityObjectName(),false);

	        computeDiff("Name", bean.getName(), proposed.getName(),false);

	      } catch (Exception e) {
	        throw (Error) new AssertionError("Impossible Exception").initCause(e);
	      }
	    }

	    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
	    {
	      try {
	        iCargoSSOIdentityAsserterMBeanImpl source = (iCargoSSOIdentityAsserterMBeanImpl)event.getSourceBean();
	        iCargoSSOIdentityAsserterMBeanImpl proposed = (iCargoSSOIdentityAsserterMBeanImpl)event.getProposedBean();
	        String prop = update.getPropertyName();
	        // Derived updates are skipped entirely.
	        if (update.isDerivedUpdate()) {
	          return;
	        }
	        if (prop.equals("ActiveTypes")) {
	          // The proposed value is copied first; `_conditionalUnset` then clears index 9 if the
	          // update was an unset.
	          source.setActiveTypes(proposed.getActiveTypes());
	         source._conditionalUnset(update.isUnsetUpdate(), 9);
	        }
	        else if (prop.equals("Base64DecodingRequired")) {
	          source.setBase64DecodingRequired(proposed.getBase64DecodingRequired());
	         source._conditionalUnset(update.isUnsetUpdate(), 10);
	        }
	        else if (prop.equals("CompatibilityObjectName")) {
	          // For this property only the unset state is carried over; the proposed value is not
	          // copied.
	          source._conditionalUnset(update.isUnsetUpdate(), 7);
	        }
	        else if (prop.equals("Description")) {
	        }
	        else if (prop.equals("Name")) {
	          source.setName(proposed.getName());
	         source._conditionalUnset(update.isUnsetUpdate(), 6);
	        }
	        else if (prop.equals("ProviderClassName")) {
	        }
	        else if (prop.equals("Realm")) {
	        }
	        else if (prop.equals("SupportedTypes")) {
	        }
	        else if (prop.equals("Version")) {
	        } else {
	          // Only names not listed above reach the base helper. Listed names with empty
	          // branches are absorbed here.
	          super.applyPropertyUpdate(event, update);
	        }
	      } catch (RuntimeException e) {
	        throw e;
	      } catch (Exception e) {
	        throw (Error) new AssertionError("Impossible Exception").initCause(e);
	      }
	    }

	    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
	    {
	      try		{
	        iCargoSSOIdentityAsserterMBeanImpl copy = (iCargoSSOIdentityAsserterMBeanImpl)initialCopy;
	        super.finishCopy(copy,includeObsolete,excludeProps);
	        // A property is copied only when it is set and not named in `excludeProps`, and a null
	        // `excludeProps` excludes nothing.
	        if (((excludeProps == null) || (!excludeProps.contains("ActiveTypes"))) && (bean.isActiveTypesSet())) {
	          String activeTypes[] = bean.getActiveTypes();
	          // The clone gives the copy its own array, so later changes to either array do not
	          // reach the other.
	          copy.setActiveTypes( (activeTypes==null)? null : activeTypes.clone() );
	        }

	        if (((excludeProps == null) || (!excludeProps.contains("Base64DecodingRequired"))) && (bean.isBase64DecodingRequiredSet())) {
	          copy.setBase64DecodingRequired(bean.getBase64DecodingRequired());
	        }

	        // When this condition holds, nothing is copied for `CompatibilityObjectName`.
	        if (((excludeProps == null) || (!excludeProps.contains("CompatibilityObjectName"))) && (bean.isCompatibilityObjectNameSet())) {
	        }

	        if (((excludeProps == null) || (!excludeProps.contains("Name"))) && (bean.isNameSet())) {
	          copy.setName(bean.getName());
	        }

	        return copy;
	      } catch (RuntimeException e) {
	        throw e;
	      }catch (Exception e) {
	        throw (Error) new AssertionError("Impossible Exception").initCause(e);
	      }
	    }

	    protected void inferSubTree(Class clazz, Object annotation)
	    {
	      super.inferSubTree(clazz, annotation);
	      // The realm passed on is the one from `getRealm`, which comes from the customizer.
	      inferSubTree(bean.getRealm(), clazz, annotation);
	    }
	  }
	  public Munger.SchemaHelper _getSchemaHelper() {
		    return null;
		  }

		  public String _getElementName(int propIndex) {
		    // Element names come from `SchemaHelper2`, so index 6 gives "name".
		    return _getSchemaHelper2().getElementName(propIndex);
		  }

		  protected String getTargetNamespace() {
		    return "${namespace}";
		  }

		  /**
		   * Created lazily on first use and then reused through the static field.
		   */
		  public SchemaHelper _getSchemaHelper2() {
		    if (_schemaHelper == null) {
		      _schemaHelper = new SchemaHelper2();
		    }
		    return _schemaHelper;
		  }
		  public static class SchemaHelper2 extends AbstractSchemaHelper2
		            implements SchemaHelper
		  {
		    public int getPropertyIndex(String elementName)
		    {
		      // Matching by length first limits string comparisons to names of that length.
		      // "active-type" and "description" are both 11 characters, so that case tests both.
		      // Unmatched names go to the base helper.
		      switch (elementName.length())
		      {
		      case 4:
		        if (elementName.equals("name")) return 6;
		        break;
		      case 5:
		        if (elementName.equals("realm")) return 5;
		        break;
		      case 7:
		        if (elementName.equals("version")) return 4;
		        break;
		      case 11:
		        if (elementName.equals("active-type")) return 9; 
		        if (elementName.equals("description")) {
		          return 3;
		        }
		        break;
		      case 14:
		        if (elementName.equals("supported-type")) return 8;
		        break;
		      case 19:
		        if (elementName.equals("provider-class-name")) return 2;  break;
		      case 24:
		        if (elementName.equals("base64-decoding-required")) return 10; 
		        break;
		      case 25:
		        if (elementName.equals("compatibility-object-name")) return 7; break;
		      }

		      return super.getPropertyIndex(elementName);
		    }

		    public SchemaHelper getSchemaHelper(int propIndex)
		    {
		      return super.getSchemaHelper(propIndex);
		    }

		    /**
		     * Root XML element name used for this bean.
		     */
		    public String getRootElementName()
		    {
		      return "i-cargosso-identity-asserterm";
		    }

		    /**
		     * The reverse of `getPropertyIndex`, for the same indexes 2 to 10.
		     */
		    public String getElementName(int propIndex)
		    {
		      switch (propIndex)
		      {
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
		      case 8:
		        return "supported-type";
		      case 9:
		        return "active-type";
		      case 10:
		        return "base64-decoding-required";
		      }

		      return super.getElementName(propIndex);
		    }

		    /**
		     * `SupportedTypes` (8) and `ActiveTypes` (9) are the array properties here; other
		     * indexes are decided by the base helper.
		     */
		    public boolean isArray(int propIndex) {
		      switch (propIndex)
		      {
		      case 8:
		        return true;
		      case 9:
		        return true;
		      }return super.isArray(propIndex);
		    }

		    public boolean isBean(int propIndex)
		    {
		      return super.isBean(propIndex);
		    }
		  }
		  /**
		   * Returns the MBean interface name as a fixed string.
		   */
		  public String wls_getInterfaceClassName() {
		    return "com.lorrador.icargo.framework.security.weblogic.providers.sso.iCargoSSOIdentityAsserterMBean";
		  }



}
