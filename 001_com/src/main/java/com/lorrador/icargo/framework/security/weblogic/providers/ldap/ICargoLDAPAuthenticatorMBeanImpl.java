/*
 * Holds the six attributes of the ICargo LDAP authenticator MBean for the WebLogic descriptor
 * framework and supplies their defaults. Each attribute has a fixed integer index that must agree
 * across the set checks, _postSet calls, _initializeProperty, the nested Helper, which maps
 * indexes to property names and handles hashing, diffing, updates and copying, and SchemaHelper2,
 * which maps indexes to XML element names. Each constructor runs the superclass setup, initializes
 * the root bean, builds the ICargoLDAPAuthenticatorImpl customizer over a wrapper of this bean,
 * and only then loads the defaults. Realm and CompatibilityObjectName are read through the
 * customizer rather than from their fields.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.ldap;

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

/**
 * The implementation class for the Weblogic Factory Component.
 * <p>
   This class contains methods that automate maintenance and access of attributes
   of a custom Authenticator Provider.
   <p>
   Attribute	ProviderClassName
   Attribute	Description
   Attribute	Version
   Attribute	Realm
   Attribute	Name
   Attribute	CompatibilityObjectName
   @see ICargoLDAPAuthenticatorMBeanImplBeanInfo
 */


public class ICargoLDAPAuthenticatorMBeanImpl 
  extends AuthenticatorMBeanImpl
  implements ICargoLDAPAuthenticatorMBean, Serializable{
    // Private Impl variables //////////////////////////////////////////
    private String _CompatibilityObjectName;
    /**
     * Property indexes: ProviderClassName 2, Description 3, Version 4, Realm 5, Name 6,
     * CompatibilityObjectName 7; an index changed in one place has to change in every switch and
     * _isSet call that uses it.
     */
    private String _Description;
    private String _Name;
    private String _ProviderClassName;
    /**
     * Assigned by setRealm and reset to null by _initializeProperty, while getRealm reads the
     * customizer instead of this field.
     */
    private RealmMBean _Realm;
    private String _Version;
    /**
     * Built in each constructor over a RequiredModelMBeanWrapper of this bean.
     */
    private ICargoLDAPAuthenticatorImpl _customizer;
    /**
     * Static, so one helper is shared by all instances; it is created on first use in
     * _getSchemaHelper2.
     */
    private static SchemaHelper2 _schemaHelper;

    public ICargoLDAPAuthenticatorMBeanImpl() {
    	super();
    	// Root-bean setup runs right after the superclass constructor and before the customizer
    	// exists.
    	_initializeRootBean (this.getDescriptor());
    	// The constructor declares no checked exceptions, so a checked one from building the
    	// customizer is wrapped in UndeclaredThrowableException; runtime exceptions are rethrown
    	// as they are.
    	try {
      		_customizer = new ICargoLDAPAuthenticatorImpl(
      				new RequiredModelMBeanWrapper(this));
		} 
    	catch (Exception e) {
			if (e instanceof RuntimeException) { 
		    	throw ((RuntimeException)e); 
			}
	  		else { 
		    	throw new UndeclaredThrowableException(e); 
			}
		}
    // Runs last, with -1 so all six fields get their defaults; it does not touch the set flags,
    // which only _unSet clears.
    _initializeProperty(-1);
    }

    /**
     * Same steps as the no-argument constructor, for a bean nested under parent.
     */
    public ICargoLDAPAuthenticatorMBeanImpl(DescriptorBean parent, int index) {
    	super(parent, index);
    	_initializeRootBean (this.getDescriptor());
    	try {
    		_customizer = new ICargoLDAPAuthenticatorImpl(
    				new RequiredModelMBeanWrapper(this));
    	} 
		catch (Exception e) {
	  		if (e instanceof RuntimeException) { 
	    		throw ((RuntimeException)e); 
			}
	  		else { 
	    		throw new UndeclaredThrowableException(e); 
			}
		}
    _initializeProperty(-1);
    }

    @Override
    public String getProviderClassName() {
  		return _ProviderClassName;
    }

    public boolean isProviderClassNameSet() {
  		// setProviderClassName only assigns the field and makes no _postSet call, so calling it
  		// does not report index 2 as changed.
  		return _isSet(2);
    }

    public void setProviderClassName(String value) 
        throws InvalidAttributeValueException		 {
  		_ProviderClassName = value;
    }

    @Override
    public String getDescription() {
  		return _Description;
    }

    public boolean isDescriptionSet() {
  		return _isSet(3);
    }

    public void setDescription(String value) 
        throws InvalidAttributeValueException		 {
  		_Description = value;
    }

    @Override
    public String getVersion() {
  		return _Version;
    }

    public boolean isVersionSet() {
  		return _isSet(4);
    }

    public void setVersion(String value) 
        throws InvalidAttributeValueException		 {
  		_Version = value;
    }

   /**
     * Returns the realm as reported by the customizer.
     */
    public RealmMBean getRealm() {
  		// The value comes from the customizer; _Realm is not read here.
  		return _customizer.getRealm();
    }

    public boolean isRealmSet() {
  		return _isSet(5);
    }

    public void setRealm(RealmMBean value)
        throws InvalidAttributeValueException		 {
   		_Realm = value;
    }

    @Override
    public String getName() {
  		return _Name;
    }

    public boolean isNameSet() {
  		return _isSet(6);
    }

   /**
     * Sets the trimmed name and records the change.
     * @param value String to assign to attribute
     */
    public void setName(String value) 
        throws InvalidAttributeValueException		 {
  		// Null stays null and other values are trimmed first, so " LDAP1 " is stored as "LDAP1".
  		value = (value == null) ? null : value.trim();
  		 Object oldVal = _Name;
  		_Name = value;
 		// Reports the change for index 6 with both the previous and the new value.
 		_postSet(6, oldVal, value);
    }

   /**
     *  attribute CompatibilityObjectName, as reported by the customizer
   * @return String
   */
   public String getCompatibilityObjectName()
   {
     // Read through the customizer; _CompatibilityObjectName is not read here.
     return  _customizer.getCompatibilityObjectName();
   }

   public boolean isCompatibilityObjectNameSet() {
     return _isSet(7);
   }

   /**
    * Sets the trimmed compatibility object name and records the change.
    * @param value String to assign to attribute
 */
   public void setCompatibilityObjectName(String value)
         throws InvalidAttributeValueException
   {
     value = (value == null) ? null : value.trim();
     Object oldVal = _CompatibilityObjectName;
     _CompatibilityObjectName = value;
 	_postSet(7, oldVal, value);
   }

    @Override
    public  Object _getKey() {
      	return super._getKey();
    }
    /**
     * Validates the bean; delegates to the superclass.
     */
    @Override
    public void _validate()
      throws IllegalArgumentException
    {
	    super._validate();
    }

    // unsets a property to the default value ///////////////////////////

    @Override
    protected void _unSet(int propIndex) {
        // _initializeProperty returns true only for indexes 2 to 7. For example, _unSet(6)
        // restores Name to "ICargoLDAPAuthenticator" and clears its set flag, while an index this
        // class does not own goes to the superclass.
        if (!_initializeProperty(propIndex))
            super._unSet(propIndex);
        else
  		    _markSet(propIndex, false);

    }

    /**
     * The framework gets its Helper from here, which carries this class's index and name mappings.
     */
    protected  AbstractDescriptorBeanHelper _createHelper()
    {	  return 
        new Helper(this);

    }
   /**
     * returns information on whether any property in this bean
     * has a non-default value.
     */
    @Override
    public boolean _isAnythingSet() {
  		return super._isAnythingSet();
    }

    /**
     * Initializes the given property to its default value, or all properties
     * when propIndex is negative. Returns false if the property is not handled here.
     */
    private boolean _initializeProperty(int propIndex)
    {
        // A negative propIndex means reset every property this class owns.
        boolean single = propIndex > -1;
		
		if (!single) {
			// Starting at case 7, the switch falls through every case, so all six defaults are set
			// in one pass. With a valid propIndex, each case returns right after its own property. For
			// example, 3 sets only Description and returns true, while 1 reaches default and
			// returns false.
			propIndex = 7;
     	}

    	try {
    		switch (propIndex) {
	    		case	7:
	        		_CompatibilityObjectName = null;
	        		if (single) {
	        			return true;
	        		}
        		case	3:
	    			_Description = "ICargo LDAP Authentication Provider";
	        		if (single) {
	        			return true;
	        		}
        		case	6:
	    			_Name = "ICargoLDAPAuthenticator";
	        		if (single) {
	        			return true;
	        		}
        		case	2:
	    			_ProviderClassName = "com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticationProvider";
	        		if (single) {
	        			return true;
	        		}
        		case	5:
	    			_Realm = null;
	        		if (single) {
	        			return true;	
	        		}
        		case	4:
	    			_Version = "1.0";
	        		if (single) {
	        			return true;
	        		}
        		default:
        			break;
		    }
		    // all properties were initialized
    		if (!single) {
    			return true;
			 }
  		    else {
   			  return false;
  	 		 }
		} 
		catch (RuntimeException re) {
     		throw re;
		} 
		catch (Exception e) {
     		// Checked exceptions are turned into an AssertionError that keeps the original as its
     		// cause.
     		throw (Error) new AssertionError("Impossible Exception").initCause(e);
		}
    }

    /**
     * Keeps a reference to the concrete bean so hashing, diffing, updates and copying can use its
     * typed getters and set checks.
     */
    protected static class Helper extends AuthenticatorMBeanImpl.Helper
    {
        private ICargoLDAPAuthenticatorMBeanImpl bean;

        protected Helper(ICargoLDAPAuthenticatorMBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        @Override
        public String getPropertyName(int propIndex) {
            // Indexes 2 to 7 map to this class's names, and any other index is resolved by the
            // superclass.
            switch (propIndex) {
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
                default:
                    return super.getPropertyName(propIndex);
            }
        }

        @Override
        public int getPropertyIndex(String propName){
            // Inverse of getPropertyName; matching is exact and case-sensitive, and a null name
            // throws NullPointerException at the first equals.
            if (propName.equals("CompatibilityObjectName")) {
                return 7;
            }
            else if (propName.equals("Description")) {
                return 3;
            }
            else if (propName.equals("Name")) {
                return 6;
            }
            else if (propName.equals("ProviderClassName")) {
                return 2;
            }
            else if (propName.equals("Realm")) {
                return 5;
            }
            else if (propName.equals("Version")) {
                return 4;
            }

            return super.getPropertyIndex(propName);

		}

        public Iterator getChildren() {
            // The list is always empty, so the iterator returns no child beans.
            ArrayList childrenList = new ArrayList();
            return new CombinedIterator(childrenList);
        }

        @Override
        protected long computeHashValue(CRC32 crc) {
			try{
            	// Only properties whose set flag is on add their name and value, in a fixed order,
            	// after any nonzero superclass hash. For example, with only Name set to "X" and a
            	// superclass result of 0, the CRC input is "NameX".
            	StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc);
                if (superValue != 0) {
                   buf.append(String.valueOf(superValue));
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
                if (bean.isVersionSet()) {
                    buf.append("Version");
                    buf.append(String.valueOf(bean.getVersion()));
                }
                // getBytes uses the platform default charset, and the CRC already holds whatever
                // the superclass fed into it.
                crc.update( buf.toString().getBytes() );
                return crc.getValue();
            }
			catch (Exception ex){
				throw (Error) new AssertionError("Impossible Exception").initCause(ex);
		    }
        }

       /**
		Show the difference with the other's attribute values.
		* @param proposedBean the proposedBean to do the compareOperations with.
		*/
        @Override
        protected void computeDiff(AbstractDescriptorBean proposedBean) {
			try{
				super.computeDiff(proposedBean);

                ICargoLDAPAuthenticatorMBeanImpl proposed = (ICargoLDAPAuthenticatorMBeanImpl)proposedBean;
                // Of this class's properties only CompatibilityObjectName and Name are compared;
                // the other four add no diff entries here.
                computeDiff("CompatibilityObjectName", bean.getCompatibilityObjectName(),proposed.getCompatibilityObjectName(),false);
                computeDiff("Name", bean.getName(),proposed.getName(),false);
            }
			catch (Exception ex){
				throw (Error) new AssertionError("Impossible Exception").initCause(ex);
		    }
        }

        @Override
        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
			try{
            	ICargoLDAPAuthenticatorMBeanImpl sourceBean = (ICargoLDAPAuthenticatorMBeanImpl)event.getSourceBean();
            	ICargoLDAPAuthenticatorMBeanImpl proposedBean = (ICargoLDAPAuthenticatorMBeanImpl)event.getProposedBean();
            	String prop = update.getPropertyName();

            	// Derived updates are ignored entirely.
            	if(update.isDerivedUpdate()) {
                	return ;
            	}
					if(prop.equals("CompatibilityObjectName"))	{
					// Only the set flag is handled for CompatibilityObjectName; no value is copied
					// from the proposed bean.
					sourceBean._conditionalUnset(update.isUnsetUpdate() , 7);
				}
				else if(prop.equals("Description"))	{
				}
				else if(prop.equals("Name"))	{
					// The proposed Name is copied first (and trimmed by setName); the flag is then
					// cleared only when the update is an unset.
					sourceBean.setName(proposedBean.getName());
					sourceBean._conditionalUnset(update.isUnsetUpdate(), 6);
				}
				else if(prop.equals("ProviderClassName"))	{
				}
				else if(prop.equals("Realm"))	{
				}
				else if(prop.equals("Version"))	{
				}
				else super.applyPropertyUpdate(event, update);
            	}
			catch (RuntimeException ex){
				// Runtime exceptions pass through, and checked ones become AssertionError with the
				// cause kept.
				throw ex;
		    }
			catch (Exception ex){
				throw (Error) new AssertionError("Impossible Exception").initCause(ex);
		    }
        }
        /**
          Copies the attributes of this bean onto the given copy.
         * @param initialCopy the copy that receives the attribute values.
         * @param excludeProps names of the properties to leave out of the copy
         */
		@Override
		protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
			try{
		  		ICargoLDAPAuthenticatorMBeanImpl copy = (ICargoLDAPAuthenticatorMBeanImpl) initialCopy;
		  		 	super.finishCopy(copy,includeObsolete,excludeProps);
  		
				if((excludeProps == null || !excludeProps.contains("CompatibilityObjectName")) && bean.isCompatibilityObjectNameSet())  {
				}
				// Of this class's properties only Name is written onto the copy, and only when it
				// is set and not excluded.
				if((excludeProps == null || !excludeProps.contains("Name")) && bean.isNameSet())  {
					copy.setName(bean.getName());
				}
            	return copy;
            	}
			catch (RuntimeException ex){
				throw ex;
		    }
			catch (Exception ex){
				throw (Error) new AssertionError("Impossible Exception").initCause(ex);
		    }
        }

        /**
         * Also infers the subtree of the realm this provider belongs to.
         */
		 @Override
		 protected void inferSubTree(Class clazz, Object annotation){
    		super.inferSubTree(clazz, annotation);
		 
    	// Also walks the realm as reported by the customizer.
    	inferSubTree( bean.getRealm(), clazz, annotation);
		}


    }
  public Munger.SchemaHelper _getSchemaHelper() {
    // Always null; element names go through _getSchemaHelper2 instead.
    return null;
  }
  public String _getElementName(int propIndex) {
    return _getSchemaHelper2().getElementName(propIndex);
  }

  protected String getTargetNamespace()
  {
    // Returns the fixed text "${namespace}"; nothing in this class replaces it.
    return "${namespace}";
  }

  public SchemaHelper _getSchemaHelper2() {
    // Lazy creation with no locking, so concurrent first calls can each build a helper; any of
    // them works the same.
    if (_schemaHelper == null) {
      _schemaHelper = new SchemaHelper2();
    }
    return _schemaHelper;
  }

    static public class SchemaHelper2 extends AbstractSchemaHelper2 
		implements SchemaHelper
    {
       	@Override
       	public int getPropertyIndex(String elementName) {
    		// Switching on the length narrows each name to one candidate before equals. For
    		// example, "name" has length 4 and gives 6; a different name of length 4 breaks out to
    		// the superclass.
    		switch	(elementName.length())	{
    			case 25:
        			if (elementName.equals("compatibility-object-name"  )) { 
						return 7; 
					}
					break;
    			case 11:
        			if (elementName.equals("description"  )) { 
						return 3; 
					}
					break;
    			case 4:
        			if (elementName.equals("name"  )) { 
						return 6; 
					}
					break;
    			case 19:
        			if (elementName.equals("provider-class-name"  )) { 
						return 2; 
					}
					break;
    			case 5:
        			if (elementName.equals("realm"  )) { 
						return 5; 
					}
					break;
    			case 7:
        			if (elementName.equals("version"  )) { 
						return 4; 
					}
					break;
			}
        return super.getPropertyIndex(elementName);
    	}
	    @Override
	    public SchemaHelper getSchemaHelper(int propIndex) {
			// The switch has no cases, so every index goes to the superclass.
			switch	(propIndex) {
        	}
        return super.getSchemaHelper(propIndex);
		}
		public String getRootElementName() {  
			return "i-cargoldap-authenticatorm";
		}
		@Override
		public String getElementName(int propIndex) {
			// Inverse of getPropertyIndex; indexes outside 2 to 7 go to the superclass.
			switch	(propIndex) {
	    		case	7:
					return "compatibility-object-name";
	    		case	3:
					return "description";
	    		case	6:
					return "name";
	    		case	2:
					return "provider-class-name";
	    		case	5:
					return "realm";
	    		case	4:
					return "version";
        	}
        return super.getElementName(propIndex);
    	}
		@Override
		public boolean isBean(int propIndex){
			switch	(propIndex) {
        	}
        return super.isBean(propIndex);
		}
    }
	// Name of the MBean interface implemented by this bean
	public String wls_getInterfaceClassName()	{
		// Must match the fully qualified name of ICargoLDAPAuthenticatorMBean.
		return "com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBean";
	}
}
