/*
 * Holds the portal authentication provider's configuration as a descriptor bean with six
 * properties. Each property has an index from 2 to 7, and the is*Set checks, _initializeProperty,
 * Helper and SchemaHelper2 all use the same numbers. Each constructor initialises the root bean,
 * wraps this bean in a RequiredModelMBeanWrapper to build an ICargoPortalAuthenticatorImpl
 * customizer, and then resets every property to its default. The Realm and CompatibilityObjectName
 * getters read from the customizer rather than from their fields. Helper gives the framework
 * name/index mapping, hashing, diffing, update and copy logic, while SchemaHelper2 maps indexes to
 * XML element names.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.portal;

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
 *         A trival implementation of the MBean holding the configuration
 *         defaults of the portal authentication provider.
 */
public class ICargoPortalAuthenticatorMBeanImpl extends AuthenticatorMBeanImpl implements Serializable , ICargoPortalAuthenticatorMBean{

    /**
     * Backing fields for the properties. Only the Name and CompatibilityObjectName setters call
     * _postSet; the other setters just assign the field.
     */
    private String _CompatibilityObjectName;
    private String _Description;
    private String _Name;
    private String _ProviderClassName;
    /**
     * Written by setRealm and _initializeProperty; getRealm does not read this field but asks the
     * customizer.
     */
    private RealmMBean _Realm;
    private String _Version;
    /**
     * Created once per constructor around a wrapper of this bean; getRealm and
     * getCompatibilityObjectName delegate to it.
     */
    private ICargoPortalAuthenticatorImpl _customizer;
    /**
     * Static, so one SchemaHelper2 is shared by every instance once _getSchemaHelper2 has built
     * it.
     */
    private static SchemaHelper2 _schemaHelper;


    /**
     * Steps run in this order: root bean set up, customizer built, then _initializeProperty(-1)
     * writes every default last.
     */
    public ICargoPortalAuthenticatorMBeanImpl() {
        _initializeRootBean(getDescriptor());
        try {
            _customizer = new ICargoPortalAuthenticatorImpl(
                    (new RequiredModelMBeanWrapper(this)));
        } catch (Exception e) {
            // The customizer constructor declares MBeanException; because this constructor
            // declares nothing, checked exceptions are wrapped in UndeclaredThrowableException and
            // unchecked ones are rethrown as they are.
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            else
                throw new UndeclaredThrowableException(e);
        }
        _initializeProperty(-1);
    }

    /**
     * Child-bean variant: super(parent, index) attaches it under the parent, then it follows the
     * same three steps as the root constructor.
     */
    public ICargoPortalAuthenticatorMBeanImpl(DescriptorBean parent,
            int index) {
        super(parent, index);
        _initializeRootBean(getDescriptor());
        try {
            _customizer = new ICargoPortalAuthenticatorImpl(
                    (new RequiredModelMBeanWrapper(this)));
        } catch (Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            else
                throw new UndeclaredThrowableException(e);
        }
        _initializeProperty(-1);
    }

    public String getProviderClassName()
    {
        return _ProviderClassName;
    }

    public boolean isProviderClassNameSet()
    {
        // Index 2 is ProviderClassName in Helper.getPropertyIndex, SchemaHelper2 and
        // _initializeProperty alike.
        return _isSet(2);
    }

    /**
     * Assigns without trimming or _postSet; nothing in this body throws the declared
     * InvalidAttributeValueException.
     */
    public void setProviderClassName(String value)
            throws InvalidAttributeValueException
    {
        _ProviderClassName = value;
    }

    public String getDescription()
    {
        return _Description;
    }

    public boolean isDescriptionSet()
    {
        return _isSet(3);
    }

    public void setDescription(String value)
            throws InvalidAttributeValueException
    {
        _Description = value;
    }

    public String getVersion()
    {
        return _Version;
    }

    public boolean isVersionSet()
    {
        return _isSet(4);
    }

    public void setVersion(String value)
            throws InvalidAttributeValueException
    {
        _Version = value;
    }

    public RealmMBean getRealm()
    {
        // Returns the customizer's realm, not the _Realm field.
        return _customizer.getRealm();
    }

    public boolean isRealmSet()
    {
        return _isSet(5);
    }

    public void setRealm(RealmMBean value)
            throws InvalidAttributeValueException
    {
        _Realm = value;
    }

    public String getName()
    {
        return _Name;
    }

    public boolean isNameSet()
    {
        return _isSet(6);
    }

    public void setName(String value)
            throws InvalidAttributeValueException
    {
        // Trims the name, so " portal " is stored as "portal"; a null stays null.
        value = value == null?null:value.trim();
        String _oldVal = _Name;
        _Name = value;
        // Passes index 6 with the old and new values to the framework's post-set handling.
        _postSet(6, _oldVal, value);
    }

    public String getCompatibilityObjectName()
    {
        // Read from the customizer; the field written by the setter is not consulted here.
        return _customizer.getCompatibilityObjectName();
    }

    public boolean isCompatibilityObjectNameSet()
    {
        return _isSet(7);
    }

    public void setCompatibilityObjectName(String value)
            throws InvalidAttributeValueException
    {
        value = value == null?null:value.trim();
        String _oldVal = _CompatibilityObjectName;
        _CompatibilityObjectName = value;
        _postSet(7, _oldVal, value);
    }

    public Object _getKey()
    {
        return super._getKey();
    }

    public void _validate()
            throws IllegalArgumentException
    {
        // Adds no checks beyond the superclass validation.
        super._validate();
    }

    /**
     * Unsets a bean property and its default value will thereby be used. If the property has no default value, it still will be unset, but have no effect.
     * @param propIndex The property index rather than the id of the property to unset.
     */
    protected void _unSet(int propIndex)
    {
        // For indexes 2 to 7, _initializeProperty restores the default and returns true, so only
        // the set flag is cleared; e.g. _unSet(4) puts _Version back to "1.0". Any other index
        // returns false and is left to the superclass.
        if (!_initializeProperty(propIndex))
            super._unSet(propIndex);
        else
            _markSet(propIndex, false);
    }

    protected AbstractDescriptorBeanHelper _createHelper()
    {
        // Supplies the Helper below, which the framework uses for this bean's per-property work.
        return new Helper(this);
    }

    public boolean _isAnythingSet()
    {
        return super._isAnythingSet();
    }

    /**
     * Resets the given property, or all properties when the index is -1, to its default value.
     * @return boolean true if the default value was used, false otherwise.
     * @param propIndex The property index to set to its default value.
     */
    private boolean _initializeProperty(int propIndex)
    {
        // -1 is turned into 7 because case 7 comes first. Falling through from there visits 7, 3,
        // 6, 2, 5, 4 and reaches default, so every property is reset. A single index returns right
        // after its own assignment.
        boolean single = propIndex > -1;
        if (!single) propIndex = 7;
        try {
            switch (propIndex) {
                case 7:
                    _CompatibilityObjectName = null;
                    if (single) return true;
                case 3:
                    _Description = "ICargo Portal Authentication Provider";
                    if (single) return true;
                case 6:
                    _Name = "ICargoPortalAuthenticator";
                    if (single) return true;
                case 2:
                    _ProviderClassName = "com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticationProvider";
                    if (single) return true;
                case 5:
                    _Realm = null;
                    if (single) return true;
                case 4:
                    _Version = "1.0";
                    if (single) return true;
                default:
                    // A single index outside 2 to 7 matches no case, assigns nothing and reaches
                    // return false.
                    if (!single)
                        return true;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Any checked exception is rethrown as an AssertionError carrying it as the cause.
            throw (Error) new AssertionError("Impossible Exception")
                    .initCause(e);
        }
        return false;
    }

    /**
     * Maps the six property names to indexes and back, and works out hashes, diffs, updates and
     * copies for this bean. Anything it does not know is passed to the superclass helper.
     */
    protected static class Helper extends AuthenticatorMBeanImpl.Helper
    {
        private ICargoPortalAuthenticatorMBeanImpl bean;

        protected Helper(ICargoPortalAuthenticatorMBeanImpl bean)
        {
            super(bean);
            this.bean = bean;
        }

        public String getPropertyName(int propIndex)
        {
            // Indexes outside 2 to 7 fall through to the superclass mapping.
            switch (propIndex) {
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
            return super.getPropertyName(propIndex);
        }

        public int getPropertyIndex(String propName)
        {
            // propName must be non-null, since equals is called on it; unknown names go to the
            // superclass.
            if (propName.equals("CompatibilityObjectName"))
                return 7;
            if (propName.equals("Description"))
                return 3;
            if (propName.equals("Name"))
                return 6;
            if (propName.equals("ProviderClassName"))
                return 2;
            if (propName.equals("Realm"))
                return 5;
            if (propName.equals("Version"))
                return 4;
            return super.getPropertyIndex(propName);
        }

        public Iterator getChildren()
        {
            // The list stays empty, so this bean reports no child beans.
            ArrayList iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        protected long computeHashValue(CRC32 crc)
        {
            try {
                StringBuffer buf = new StringBuffer();
                // The superclass hash, if non-zero, is written first as decimal text. Each set
                // property then adds its name and value, e.g. Name set to "portal" adds
                // "Nameportal". A null value adds the text "null".
                long superVal = super.computeHashValue(crc);
                if (superVal != 0) {
                    buf.append(String.valueOf(superVal));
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
                // getBytes() with no argument encodes using the platform default charset, so the
                // hash depends on that charset.
                crc.update(buf.toString().getBytes());
                return crc.getValue();
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception")
                        .initCause(e);
            }
        }

        protected void computeDiff(AbstractDescriptorBean proposedBean)
        {
            try {
                // After the superclass diff, only CompatibilityObjectName and Name are compared
                // here. The cast requires the proposed bean to be of this class.
                super.computeDiff(proposedBean);
                ICargoPortalAuthenticatorMBeanImpl proposed = (ICargoPortalAuthenticatorMBeanImpl) proposedBean;
                computeDiff("CompatibilityObjectName",
                        bean.getCompatibilityObjectName(), proposed
                        .getCompatibilityObjectName(), false);
                computeDiff("Name", bean.getName(), proposed.getName(), false);
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception")
                        .initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event,
                BeanUpdateEvent.PropertyUpdate update)
        {
            try {
                ICargoPortalAuthenticatorMBeanImpl source = (ICargoPortalAuthenticatorMBeanImpl) event
                        .getSourceBean();
                ICargoPortalAuthenticatorMBeanImpl proposed = (ICargoPortalAuthenticatorMBeanImpl) event
                        .getProposedBean();
                String propName = update.getPropertyName();
                // Derived updates are skipped before any property is matched.
                if (update.isDerivedUpdate())
                    return;
                if (propName.equals("CompatibilityObjectName")) {
                    // For CompatibilityObjectName, no value is copied; only an unset update clears
                    // the property on the source.
                    source.
                            _conditionalUnset(
                            update.isUnsetUpdate(), 7);
                } else if (propName.equals("Description")) {
                } else if (propName.equals("Name")) {
                    // Name is copied from the proposed bean, then cleared back to unset if the
                    // update was an unset. Description, ProviderClassName, Realm and Version are
                    // matched but do nothing, so they never reach the superclass.
                    source.setName(proposed.getName());
                    source.
                            _conditionalUnset(
                            update.isUnsetUpdate(), 6);
                } else if (propName.equals("ProviderClassName")) {
                } else if (propName.equals("Realm")) {
                } else if (propName.equals("Version")) {
                } else {
                    // Names not handled here are left to the superclass helper.
                    super.applyPropertyUpdate(event, update);
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception")
                        .initCause(e);
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy,
                boolean includeObsolete,
                List excludeProps)
        {
            try {
                ICargoPortalAuthenticatorMBeanImpl copy = (ICargoPortalAuthenticatorMBeanImpl) initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                if (((excludeProps != null) &&
                        excludeProps.
                        contains(
                        "CompatibilityObjectName")) ||
                        (bean.isCompatibilityObjectNameSet()
                         ))
                ;
                // Name is copied only when it is set on this bean and not listed in excludeProps;
                // a null excludeProps excludes nothing.
                if (((excludeProps == null) || !excludeProps.contains("Name")) &&
                        (bean.isNameSet())) {
                    copy.setName(bean.getName());
                }
                return copy;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception")
                        .initCause(e);
            }
        }

        protected void inferSubTree(Class clazz,
                Object annotation)
        {
            super.inferSubTree(clazz, annotation);
            // After the superclass pass, inference also runs over the realm returned by the
            // customizer.
            inferSubTree(bean.getRealm(), clazz, annotation);
        }
    }

    public Munger.SchemaHelper _getSchemaHelper()
    {
        // Returns null; element names come from _getSchemaHelper2 instead.
        return null;
    }

    /**
     * @return The XML element name for the given property index.
     * @param propIndex The property index for which to retrieve the XML element name.
     */
    public String _getElementName(int propIndex)
    {
        // Delegates to the shared SchemaHelper2, so e.g. index 2 gives "provider-class-name".
        return _getSchemaHelper2().getElementName(propIndex);
    }

    protected String getTargetNamespace()
    {
        return "${namespace}";
    }

    public SchemaHelper _getSchemaHelper2()
    {
        // Built lazily on the first call and then reused by every instance through the static
        // field.
        if (_schemaHelper == null) {
            _schemaHelper = new SchemaHelper2();
        }
        return _schemaHelper;
    }

    public static class SchemaHelper2 extends AbstractSchemaHelper2
            implements SchemaHelper
    {
        /**
         *  @param elementName The XML element name for which to retrieve the property index.
         *  @return The property index for a given property name.
         */
        public int getPropertyIndex(String elementName)
        {
            // Switching on length narrows the match to one candidate before equals. For example,
            // "version" has length 7, matches, and gives 4. Another 7-character name fails equals
            // and goes to the superclass.
            switch (elementName.length()) {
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
         * @return The schema helper each property type if it's an bean itself. Otherwise, will return null.
         * @param propIndex The property index for which to retrieve the nested schema helper type.
         */
        public SchemaHelper getSchemaHelper(int propIndex)
        {
            // No property of this bean is itself a schema bean, so every index defers to the
            // superclass.
            switch (propIndex) {
                default:
            }
            return super.getSchemaHelper(propIndex);
        }

        /**
         * @return The name of the root element.
         */
        public String getRootElementName()
        {
            return "i-cargo-portal-authenticatorm";
        }

        /**
         * @return The name of the XML element from the given property index.
         * @param propIndex The property index for which to retrieve the XML element name.
         */
        public String getElementName(int propIndex)
        {
            // Reverse of getPropertyIndex above; indexes outside 2 to 7 go to the superclass.
            switch (propIndex) {
                case 7:
                    return "compatibility-object-name";
                case 3:
                    return "description";
                case 6:
                    return "name";
                case 2:
                    return "provider-class-name";
                case 5:
                    return "realm";
                case 4:
                    return "version";
            }
            return super.getElementName(propIndex);
        }

        /**
         * @return If the property is an schema bean or not.
         * @param propIndex The property index for which to check if it is a schema bean or not.
         */
        public boolean isBean(int propIndex)
        {
            switch (propIndex) {
                default:
            }
            return super.isBean(propIndex);
        }
    }

    /**
     * @return the fully qualified name of the MBean interface.
     */
    public String wls_getInterfaceClassName()
    {
        // Must match the fully qualified name of ICargoPortalAuthenticatorMBean in this package.
        return                   "com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBean";
    }

}
