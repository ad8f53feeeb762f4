/*
 * Holds the configuration of the SSO authentication provider as a WebLogic descriptor bean with
 * six properties, each tracked by a fixed index from 2 to 7. Construction wires in an
 * ICargoSSOAuthenticatorImpl customizer and then loads defaults through _initializeProperty; Realm
 * and CompatibilityObjectName are read back through that customizer. The nested Helper maps the
 * indices to property names for hashing, diffing, update propagation and copying, while
 * SchemaHelper2 maps the same indices to XML element names. The index table must stay identical
 * across _initializeProperty, the _isSet calls, Helper and SchemaHelper2.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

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
 * MBean implementation for the ICargo SSO authentication provider.
 */
public class ICargoSSOAuthenticatorMBeanImpl extends AuthenticatorMBeanImpl
    implements ICargoSSOAuthenticatorMBean, Serializable
{

    /**
     * Index 2 is ProviderClassName, 3 Description, 4 Version, 5 Realm, 6 Name and 7
     * CompatibilityObjectName, as used by _isSet, _postSet and both helpers.
     */
    private String _CompatibilityObjectName;
    private String _Description;
    private String _Name;
    private String _ProviderClassName;
    private RealmMBean _Realm;
    private String _Version;
    /**
     * Created in each constructor around this bean; getRealm and getCompatibilityObjectName return
     * its values rather than the local fields.
     */
    private ICargoSSOAuthenticatorImpl _customizer;
    /**
     * Shared by all instances and created on the first _getSchemaHelper2 call.
     */
    private static SchemaHelper2 _schemaHelper;

    public ICargoSSOAuthenticatorMBeanImpl()
    {
        // The customizer is built after the root bean is initialized; a checked exception from it
        // surfaces as UndeclaredThrowableException while runtime exceptions pass through, and the
        // -1 argument to _initializeProperty then resets every property to its default.
        _initializeRootBean(getDescriptor());
        try
        {
            _customizer = new ICargoSSOAuthenticatorImpl(new RequiredModelMBeanWrapper(this));
        }
        catch (Exception exception)
        {
            if ((exception instanceof RuntimeException)) {
                throw ((RuntimeException)exception);
            }
            throw new UndeclaredThrowableException(exception);
        }
        _initializeProperty(-1);
    }

    public ICargoSSOAuthenticatorMBeanImpl(DescriptorBean parent, int index)
    {
        // Builds a child bean at the given position under parent, then follows the same customizer
        // and default steps as the no-argument constructor.
        super(parent, index);
        _initializeRootBean(getDescriptor());
        try
        {
            _customizer = new ICargoSSOAuthenticatorImpl(new RequiredModelMBeanWrapper(this));
        }
        catch (Exception exception)
        {
            if ((exception instanceof RuntimeException)) {
                throw ((RuntimeException)exception);
            }
            throw new UndeclaredThrowableException(exception);
        }
        _initializeProperty(-1);
    }

    public String getProviderClassName()
    {
        return _ProviderClassName;
    }

    public boolean isProviderClassNameSet()
    {
        // Index 2 must match the ProviderClassName entries in Helper, SchemaHelper2 and
        // _initializeProperty.
        return _isSet(2);
    }

    public void setProviderClassName(String value)
        throws InvalidAttributeValueException
    {
        // Only the field changes; no _postSet call follows, unlike setName.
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
        return _customizer.getRealm();
    }

    public boolean isRealmSet()
    {
        return _isSet(5);
    }

    public void setRealm(RealmMBean realm)
        throws InvalidAttributeValueException
    {
        _Realm = realm;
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
        // Surrounding whitespace is trimmed and null is kept, so " SSO " is stored as "SSO";
        // _postSet then receives the old and new values under index 6.
        String trimmed = value == null ? null : value.trim();

        String oldValue = _Name;
        _Name = trimmed;
        _postSet(6, oldValue, trimmed);
    }

    public String getCompatibilityObjectName()
    {
        return _customizer.getCompatibilityObjectName();
    }

    public boolean isCompatibilityObjectNameSet()
    {
        return _isSet(7);
    }

    public void setCompatibilityObjectName(String value)
        throws InvalidAttributeValueException
    {
        // Same trimming and _postSet sequence as setName, under index 7.
        String trimmed = value == null ? null : value.trim();

        String oldValue = _CompatibilityObjectName;
        _CompatibilityObjectName = trimmed;
        _postSet(7, oldValue, trimmed);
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

    protected void _unSet(int index)
    {
        // For an index this class owns (2 to 7) the field is reset to its default and the property
        // marked unset; any other index, for example 1, goes to the superclass.
        if (!_initializeProperty(index)) {
            super._unSet(index);
        } else {
            _markSet(index, false);
        }
    }

    protected AbstractDescriptorBeanHelper _createHelper()
    {
        // The framework's per-property operations for this bean run through this Helper.
        return new Helper(this);
    }

    public boolean _isAnythingSet()
    {
        return super._isAnythingSet();
    }

    /**
     * Resets the property with the given index to its default, or all
     * properties when the index is negative.
     */
    private boolean _initializeProperty(int index)
    {
        // A negative index resets everything: single becomes 0, index jumps to 7 and the switch
        // falls through 7, 3, 6, 2, 5, 4 without returning, so every field gets its default. For
        // index 6, single is 1, only _Name is set and true is returned; for an index with no case,
        // such as 1, nothing changes.
        int single = index > -1 ? 1 : 0;
        if (single == 0) {
            index = 7;
        }
        try
        {
            switch (index)
            {
            case 7:
                _CompatibilityObjectName = null;
                if (single != 0) {
                    return true;
                }
            case 3:
                _Description = "ICargo SSO Authentication Provider";
                if (single != 0) {
                    return true;
                }
            case 6:
                _Name = "ICargoSSOAuthenticator";
                if (single != 0) {
                    return true;
                }
            case 2:
                _ProviderClassName = "com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticationProvider";
                if (single != 0) {
                    return true;
                }
            case 5:
                _Realm = null;
                if (single != 0) {
                    return true;
                }
            case 4:
                _Version = "1.0";
                if (single != 0) {
                    return true;
                }
            }
            // Reached after falling through case 4 or for an index with no case; it yields true
            // only for a full reset.
            return single == 0;
        }
        catch (RuntimeException exception)
        {
            throw exception;
        }
        catch (Exception exception)
        {
            // Only checked exceptions reach this branch, wrapped as an AssertionError with the
            // original as cause.
            throw ((Error)new AssertionError("Impossible Exception").initCause(exception));
        }
    }

    /**
     * Gives the descriptor framework per-property knowledge of this bean; each method handles
     * indices or names 2 to 7 locally and hands anything else to AuthenticatorMBeanImpl.Helper.
     */
    protected static class Helper extends AuthenticatorMBeanImpl.Helper
    {
        private ICargoSSOAuthenticatorMBeanImpl bean;

        protected Helper(ICargoSSOAuthenticatorMBeanImpl impl)
        {
            super(impl);
            bean = impl;
        }

        /**
         * Index-to-name table; an index such as 1 or 8 is not handled here and goes to the
         * superclass.
         */
        public String getPropertyName(int index)
        {
            switch (index)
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
            }
            return super.getPropertyName(index);
        }

        public int getPropertyIndex(String propertyName)
        {
            // propertyName must not be null, since equals is called on it before any superclass
            // lookup.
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

        public Iterator getChildren()
        {
            // This bean has no child beans, so the iterator runs over an empty list.
            ArrayList children = new ArrayList();
            return new CombinedIterator(children);
        }

        protected long computeHashValue(CRC32 crc)
        {
            try
            {
                // The digest input is the superclass hash (when non-zero) followed by a name and
                // value for each set property in a fixed order, for example "Name" then
                // "ICargoSSOAuthenticator"; reordering these blocks changes every hash. The bytes
                // come from the platform default charset.
                StringBuffer buffer = new StringBuffer();
                long superHash = super.computeHashValue(crc);
                if (superHash != 0L) {
                    buffer.append(String.valueOf(superHash));
                }
                if (bean.isCompatibilityObjectNameSet())
                {
                    buffer.append("CompatibilityObjectName");
                    buffer.append(String.valueOf(bean.getCompatibilityObjectName()));
                }
                if (bean.isDescriptionSet())
                {
                    buffer.append("Description");
                    buffer.append(String.valueOf(bean.getDescription()));
                }
                if (bean.isNameSet())
                {
                    buffer.append("Name");
                    buffer.append(String.valueOf(bean.getName()));
                }
                if (bean.isProviderClassNameSet())
                {
                    buffer.append("ProviderClassName");
                    buffer.append(String.valueOf(bean.getProviderClassName()));
                }
                if (bean.isRealmSet())
                {
                    buffer.append("Realm");
                    buffer.append(String.valueOf(bean.getRealm()));
                }
                if (bean.isVersionSet())
                {
                    buffer.append("Version");
                    buffer.append(String.valueOf(bean.getVersion()));
                }
                crc.update(buffer.toString().getBytes());
                return crc.getValue();
            }
            catch (Exception exception)
            {
                throw ((Error)new AssertionError("Impossible Exception").initCause(exception));
            }
        }

        protected void computeDiff(AbstractDescriptorBean other)
        {
            try
            {
                super.computeDiff(other);
                ICargoSSOAuthenticatorMBeanImpl otherBean = (ICargoSSOAuthenticatorMBeanImpl)other;
                // Only CompatibilityObjectName and Name are compared in this method; the other
                // four properties are not.
                computeDiff("CompatibilityObjectName", bean.getCompatibilityObjectName(), otherBean.getCompatibilityObjectName(), false);

                computeDiff("Name", bean.getName(), otherBean.getName(), false);
            }
            catch (Exception exception)
            {
                throw ((Error)new AssertionError("Impossible Exception").initCause(exception));
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
        {
            try
            {
                // Both beans are cast to this class, so an event from another bean type fails with
                // ClassCastException, which is rethrown unchanged.
                ICargoSSOAuthenticatorMBeanImpl sourceBean = (ICargoSSOAuthenticatorMBeanImpl)event.getSourceBean();
                ICargoSSOAuthenticatorMBeanImpl proposedBean = (ICargoSSOAuthenticatorMBeanImpl)event.getProposedBean();
                String propertyName = update.getPropertyName();
                // Derived updates are ignored; Description, ProviderClassName, Realm and Version
                // also return without touching sourceBean, and names not listed here go to the
                // superclass.
                if (update.isDerivedUpdate()) {
                    return;
                }
                if (propertyName.equals("CompatibilityObjectName")) {
                    // CompatibilityObjectName is never copied from the proposed bean; only its
                    // unset state is applied.
                    sourceBean._conditionalUnset(update.isUnsetUpdate(), 7);
                } else if (propertyName.equals("Description")) {
                    return;
                } else if (propertyName.equals("Name"))
                {
                    // The new name is copied first and the unset flag applied second, so an unset
                    // update can clear index 6 after the copy.
                    sourceBean.setName(proposedBean.getName());
                    sourceBean._conditionalUnset(update.isUnsetUpdate(), 6);
                } else if (propertyName.equals("ProviderClassName")) {
                    return;
                } else if (propertyName.equals("Realm")) {
                    return;
                } else if (propertyName.equals("Version")) {
                    return;
                } else {
                    super.applyPropertyUpdate(event, update);
                }
            }
            catch (RuntimeException runtimeException)
            {
                throw runtimeException;
            }
            catch (Exception exception)
            {
                throw ((Error)new AssertionError("Impossible Exception").initCause(exception));
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean includeObsolete, List excludedProperties)
        {
            try
            {
                // The superclass copies its own properties first; of this class's properties only
                // Name is copied, and only when it is set on the source and not listed in
                // excludedProperties, where a null list excludes nothing.
                ICargoSSOAuthenticatorMBeanImpl target = (ICargoSSOAuthenticatorMBeanImpl)copy;

                super.finishCopy(target, includeObsolete, excludedProperties);
                if (((excludedProperties == null) || (!excludedProperties.contains("CompatibilityObjectName"))) && (bean.isCompatibilityObjectNameSet())) {}
                if (((excludedProperties == null) || (!excludedProperties.contains("Name"))) && (bean.isNameSet())) {
                    target.setName(bean.getName());
                }
                return target;
            }
            catch (RuntimeException runtimeException)
            {
                throw runtimeException;
            }
            catch (Exception exception)
            {
                throw ((Error)new AssertionError("Impossible Exception").initCause(exception));
            }
        }

        protected void inferSubTree(Class clazz, Object annotation)
        {
            super.inferSubTree(clazz, annotation);

            // The realm passed down comes from getRealm, which reads the customizer.
            inferSubTree(bean.getRealm(), clazz, annotation);
        }
    }

    public Munger.SchemaHelper _getSchemaHelper()
    {
        // Returns null; element-name lookups go through _getSchemaHelper2 instead.
        return null;
    }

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
        // Built on first use and then reused by every instance.
        if (_schemaHelper == null) {
            _schemaHelper = new SchemaHelper2();
        }
        return _schemaHelper;
    }

    /**
     * Maps XML element names to the same property indices used by Helper; both tables must agree.
     */
    public static class SchemaHelper2 extends AbstractSchemaHelper2
        implements SchemaHelper
    {
        public int getPropertyIndex(String elementName)
        {
            // Switching on length first means only the one candidate of that length is compared;
            // "realm" has length 5 and returns 5, while an unknown name or an unlisted length
            // falls to the superclass.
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

        public SchemaHelper getSchemaHelper(int index)
        {
            switch (index)
            {
            }
            // No index here refers to a nested bean, so every lookup goes to the superclass.
            return super.getSchemaHelper(index);
        }

        public String getRootElementName()
        {
            return "i-cargosso-authenticatorm";
        }

        public String getElementName(int index)
        {
            // Inverse of getPropertyIndex above: for example 2 gives "provider-class-name", and
            // that name maps back to 2.
            switch (index)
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
            }
            return super.getElementName(index);
        }

        public boolean isBean(int index)
        {
            switch (index)
            {
            }
            return super.isBean(index);
        }
    }

    public String wls_getInterfaceClassName()
    {
        // Names the MBean interface implemented above, fully qualified.
        return "com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBean";
    }
}
