/*
 * Holds a WebLogic authentication provider's configuration as a descriptor bean with six
 * properties, indexed 2 to 7, each given a default when the bean is constructed. The nested Helper
 * maps those indices to property names and carries out diffing, update application, copying and
 * hashing. SchemaHelper2 maps the same indices to XML element names. Realm and
 * CompatibilityObjectName are read through a customizer object that each constructor builds around
 * this bean, not from the bean's own fields. The index numbers must agree across the accessors,
 * both helpers and _initializeProperty.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.tam;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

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

public class ICargoTAMAuthenticatorMBeanImpl extends AuthenticatorMBeanImpl
   implements ICargoTAMAuthenticatorMBean, Serializable
{
    /**
     * Backing fields for the six properties; their starting values come from _initializeProperty,
     * not from these declarations.
     */
    private String _ProviderClassName;
    private String _Description;
    private String _Version;
    private RealmMBean _Realm;
    private String _Name;
    private String _CompatibilityObjectName;
    /**
     * Created in each constructor around this bean; getRealm and getCompatibilityObjectName return
     * its values instead of the _Realm and _CompatibilityObjectName fields.
     */
    private ICargoTAMAuthenticatorImpl _customizer;
    /**
     * Shared by all instances and created on the first call to _getSchemaHelper2.
     */
    private static SchemaHelper2 _schemaHelper;

    /**
     * A checked exception from building the customizer is rethrown wrapped in
     * UndeclaredThrowableException, while a runtime exception passes through unchanged; defaults
     * are applied last, after the customizer exists.
     */
    public ICargoTAMAuthenticatorMBeanImpl() {
        _initializeRootBean(getDescriptor());
        try {
            _customizer = new ICargoTAMAuthenticatorImpl(new RequiredModelMBeanWrapper(this));
        } catch (Exception e) {
            if(e instanceof RuntimeException) throw (RuntimeException) e;
            throw new UndeclaredThrowableException(e);
        }
        _initializeProperty(-1);
    }

    /**
     * Takes the same steps as the no-argument constructor after the superclass has recorded the
     * parent and index.
     */
    public ICargoTAMAuthenticatorMBeanImpl(DescriptorBean parent, int index) {
        super(parent, index);
        _initializeRootBean(getDescriptor());
        try {
            _customizer = new ICargoTAMAuthenticatorImpl(new RequiredModelMBeanWrapper(this));
        } catch (Exception e) {
            if(e instanceof RuntimeException) throw (RuntimeException) e;
            throw new UndeclaredThrowableException(e);
        }
        _initializeProperty(-1);
    }

    public String getProviderClassName() {
         return _ProviderClassName;
    }


    public boolean isProviderClassNameSet() {
        // Index 2 must match Helper.getPropertyIndex, SchemaHelper2 and the matching case in
        // _initializeProperty.
        return _isSet(2);
    }

    /**
     * Assigns without calling _postSet, unlike setName, so no old and new values are passed on for
     * this property; setDescription, setVersion and setRealm behave the same way.
     */
    public void setProviderClassName(String value) throws javax.management.InvalidAttributeValueException {
        
        _ProviderClassName = value;
    }

    
    public String getDescription() {
         return _Description;
    }


    public boolean isDescriptionSet() {
        return _isSet(3);
    }

    public void setDescription(String value) throws javax.management.InvalidAttributeValueException {
        
        _Description = value;
    }

    
    public String getVersion() {
         return _Version;
    }


    public boolean isVersionSet() {
        return _isSet(4);
    }

    public void setVersion(String value) throws javax.management.InvalidAttributeValueException {
        
        _Version = value;
    }

    
    public RealmMBean getRealm() {
         // Delegates to the customizer, so the _Realm field written by setRealm is not read here.
         return this._customizer.getRealm();
    }


    public boolean isRealmSet() {
        return _isSet(5);
    }

    public void setRealm(RealmMBean value) throws javax.management.InvalidAttributeValueException {
        
        _Realm = value;
    }

    
    public String getName() {
         return _Name;
    }


    public boolean isNameSet() {
        return _isSet(6);
    }

    /**
     * Trims surrounding whitespace before storing, so "  tam  " becomes "tam", and null stays
     * null; _postSet then receives the old and new values under index 6.
     */
    public void setName(String value) throws javax.management.InvalidAttributeValueException {
        value = value == null ? null : value.trim();
        String old = _Name;
        _Name = value;
        _postSet(6, old, value);
    }

    
    public String getCompatibilityObjectName() {
         return this._customizer.getCompatibilityObjectName();
    }


    public boolean isCompatibilityObjectNameSet() {
        return _isSet(7);
    }

    /**
     * Follows the same trimming and _postSet pattern as setName, under index 7, while
     * getCompatibilityObjectName still reads from the customizer rather than this field.
     */
    public void setCompatibilityObjectName(String value) throws javax.management.InvalidAttributeValueException {
        value = value == null ? null : value.trim();
        String old = _CompatibilityObjectName;
        _CompatibilityObjectName = value;
        _postSet(7, old, value);
    }

    public Object _getKey() {
        return super._getKey();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    /**
     * Per-bean helper that the descriptor framework uses to resolve property names and indices,
     * compute and apply differences, copy and hash; each method handles this class's properties
     * and hands every other one to the parent helper.
     */
    protected static class Helper extends AuthenticatorMBeanImpl.Helper {
        private ICargoTAMAuthenticatorMBeanImpl bean;
        /**
         * Returns an empty iterator because none of this class's properties are child beans.
         */
        public Iterator getChildren() {
            List children = new ArrayList();
            return new CombinedIterator(children);
        }

        protected Helper(ICargoTAMAuthenticatorMBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        public String getPropertyName(int propIndex) {
            switch (propIndex) {

                case 2 : return "ProviderClassName";
                case 3 : return "Description";
                case 4 : return "Version";
                case 5 : return "Realm";
                case 6 : return "Name";
                case 7 : return "CompatibilityObjectName";
                default : return super.getPropertyName(propIndex);
            }
        }

        /**
         * Unknown names fall back to the parent helper; a null name throws NullPointerException at
         * the first equals call.
         */
        public int getPropertyIndex(String propName) {
            if (propName.equals("CompatibilityObjectName")) return 7;
            if (propName.equals("Description")) return 3;
            if (propName.equals("Name")) return 6;
            if (propName.equals("ProviderClassName")) return 2;
            if (propName.equals("Realm")) return 5;
            if (propName.equals("Version")) return 4;
            return super.getPropertyIndex(propName);
        }


        /**
         * Only CompatibilityObjectName and Name are compared here, after the parent's diff has
         * run; any checked exception is turned into an AssertionError.
         */
        protected void computeDiff(AbstractDescriptorBean proposedBean)
        {
            try {
                super.computeDiff(proposedBean);
                ICargoTAMAuthenticatorMBeanImpl proposed = (ICargoTAMAuthenticatorMBeanImpl)proposedBean;

                this.computeDiff(
                                                                                                                                                                "CompatibilityObjectName", this.bean.getCompatibilityObjectName(), proposed.getCompatibilityObjectName(), false);

                this.computeDiff(
                                                                                                                                                                "Name", this.bean.getName(), proposed.getName(), false);
            }
            catch(Exception e)
            {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
        {
            ICargoTAMAuthenticatorMBeanImpl originalBean = (ICargoTAMAuthenticatorMBeanImpl) event.getSourceBean();
            ICargoTAMAuthenticatorMBeanImpl proposedBean = (ICargoTAMAuthenticatorMBeanImpl) event.getProposedBean();

            String prop = update.getPropertyName();
            // Derived updates are dropped before any property is touched.
            if (update.isDerivedUpdate()) return;

           try {
                    if(prop.equals("CompatibilityObjectName")) {
                                                                                                // Only the set or unset state follows the update; no
                                                                                                // value is copied from the proposed bean for this
                                                                                                // property.
                                                                                                originalBean._conditionalUnset(update.isUnsetUpdate(), 7);
                }
                else
                    if(prop.equals("Description")) {
                        // read-only here: nothing to apply
                }
                else {
                    if(prop.equals("Name")) {
                        // Name is copied from the proposed bean first and then returned to the
                        // unset state when the update is an unset.
                        originalBean.setName(proposedBean.getName());
                                                                            originalBean._conditionalUnset(update.isUnsetUpdate(), 6);
                    }
                    else {
                        if(prop.equals("ProviderClassName")) {
                            // read-only here: nothing to apply
                        }
                        else {
                            if(prop.equals("Realm")) {
                                // read-only here: nothing to apply
                            }
                            else {
                                if(prop.equals("Version")) {
                                    // read-only here: nothing to apply
                                }
                                else
                                                                                                            super.applyPropertyUpdate(event, update);
                            }
                        }
                    }
                }

            }
            catch (RuntimeException re) {
                throw re;
            }
            catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }
        /**
         * Copies Name onto the copy only when it is set on this bean and not listed in
         * excludeProps; a null excludeProps excludes nothing.
         */
        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
            try {
                ICargoTAMAuthenticatorMBeanImpl copy = (ICargoTAMAuthenticatorMBeanImpl) initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                if((excludeProps == null || !(excludeProps.contains("CompatibilityObjectName"))) && this.bean.isCompatibilityObjectNameSet()) {

                }
                if((excludeProps == null || !(excludeProps.contains("Name"))) && this.bean.isNameSet()) {
                    copy.setName(this.bean.getName());
                }
                return copy;
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }
        protected void inferSubTree(Class clazz, Object annotation)
        {
            super.inferSubTree(clazz,annotation);
            // After the parent's pass, also walks the realm that the customizer returns.
            inferSubTree(bean.getRealm(),clazz,annotation);
        }
        /**
         * Builds a string from the parent hash, left out when it is zero, followed by the name and
         * value of each set property in alphabetical order, then feeds its bytes into crc. For
         * example, with a parent hash of 0 and only Name set to "A", the CRC covers "NameA".
         * Reordering the appends changes every hash, and getBytes uses the platform default
         * charset.
         */
        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc);
                if(superValue != 0)
                {
                buf.append(String.valueOf(superValue));
                }
                if(bean.isCompatibilityObjectNameSet()) {
                    buf.append("CompatibilityObjectName");
                    buf.append(String.valueOf(bean.getCompatibilityObjectName()));
                }
                if(bean.isDescriptionSet()) {
                    buf.append("Description");
                    buf.append(String.valueOf(bean.getDescription()));
                }
                if(bean.isNameSet()) {
                    buf.append("Name");
                    buf.append(String.valueOf(bean.getName()));
                }
                if(bean.isProviderClassNameSet()) {
                    buf.append("ProviderClassName");
                    buf.append(String.valueOf(bean.getProviderClassName()));
                }
                if(bean.isRealmSet()) {
                    buf.append("Realm");
                    // The realm enters the hash through its toString output.
                    buf.append(String.valueOf(bean.getRealm()));
                }
                if(bean.isVersionSet()) {
                    buf.append("Version");
                    buf.append(String.valueOf(bean.getVersion()));
                }
                crc.update(buf.toString().getBytes());
                 return crc.getValue();
            }
            catch(Exception e)
            {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }
    }


    /**
     * Maps property indices to XML element names for this bean and back, using the same indices as
     * Helper.
     */
    public static class SchemaHelper2 extends AbstractSchemaHelper2
        implements SchemaHelper
    {

        public String getRootElementName() {
            return "i-cargotam-authenticatorm";
        }
        public boolean isBean(int propIndex) {
            switch (propIndex) {
                default: return super.isBean(propIndex);
            }
        }
        /**
         * Switches on the name's length first and then checks the exact name, so "realm" has
         * length 5 and yields 5. A new element needs a case for its own length, and any name that
         * matches no case goes to the parent.
         */
        public int getPropertyIndex(java.lang.String elementName) {
            switch(elementName.length()) {

                case 4:
                    if(elementName.equals("name")) return 6;
                break;
                case 5:
                    if(elementName.equals("realm")) return 5;
                break;
                case 7:
                    if(elementName.equals("version")) return 4;
                break;
                case 11:
                    if(elementName.equals("description")) return 3;
                break;
                case 19:
                    if(elementName.equals("provider-class-name")) return 2;
                break;
                case 25:
                    if(elementName.equals("compatibility-object-name")) return 7;
                break;
                }
            return super.getPropertyIndex(elementName);
        }

        public String getElementName(int propIndex) {
            switch (propIndex) {

                case 2: return "provider-class-name";
                case 3: return "description";
                case 4: return "version";
                case 5: return "realm";
                case 6: return "name";
                case 7: return "compatibility-object-name";
                default: return super.getElementName(propIndex);
            }
        }

        public SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default: return super.getSchemaHelper(propIndex);
            }
        }

    }
    protected AbstractDescriptorBeanHelper _createHelper() {
        return new Helper(this);
    }
    public Munger.SchemaHelper _getSchemaHelper() { return null; }
    public String _getElementName(int propIndex) { return _getSchemaHelper2().getElementName(propIndex); }
    protected String getTargetNamespace() { return "${namespace}"; }

    /**
     * Lazily creates the shared instance on the first call; later calls return that same helper.
     */
    public SchemaHelper _getSchemaHelper2() {
        if (_schemaHelper == null) {
                        _schemaHelper = new SchemaHelper2();
        }
        return _schemaHelper;
    }
    // A negative index resets every property to its default; otherwise only the given one.
    private boolean _initializeProperty(int propIndex) {
        // With -1 the switch starts at case 7 and falls through every case, resetting all six
        // properties; with a single index it stops at that case's break.
        boolean single = propIndex > -1;
        if (!single) propIndex = 7;
        try {
            switch (propIndex) {

                case 7:
                _CompatibilityObjectName = null;
                if (single) break;

                case 3:
                _Description = "ICargo TAM Authentication Provider";
                if (single) break;

                case 6:
                _Name = "ICargoTAMAuthenticator";
                if (single) break;

                case 2:
                _ProviderClassName = "com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticationProvider";
                if (single) break;

                case 5:
                _Realm = null;
                if (single) break;

                case 4:
                _Version = "1.0";
                if (single) break;

                // A single index not handled here, such as 1, returns false, whereas
                // _initializeProperty(4) sets Version to "1.0" and returns true.
                default:
                if (single) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
    }

    /**
     * Indices 2 to 7 are restored to their defaults and marked not set; any other index is passed
     * to the parent's _unSet.
     */
    protected void _unSet(int propIndex) {
        if(!_initializeProperty(propIndex))
        super._unSet(propIndex);
        else _markSet(propIndex, false);
    }


    /**
     * Names the management interface that this bean implements.
     */
    public String wls_getInterfaceClassName() {
        return "com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBean";
    }

}
