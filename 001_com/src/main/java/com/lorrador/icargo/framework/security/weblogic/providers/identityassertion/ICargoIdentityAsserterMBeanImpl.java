/*
 * Descriptor-bean implementation of the identity-asserter MBean, holding eight properties that are
 * each addressed by a fixed index from 2 to 9. That index ties together the field, its property
 * name, its XML element name and its set-flag. _initializeProperty writes the default for one
 * index, or for all of them when given a negative index; both constructors call it after the
 * customizer is created, and _unSet uses it to restore defaults. The nested Helper uses the same
 * indexes for hashing, diffing, applying updates and copying, while SchemaHelper2 maps indexes to
 * XML element names and back.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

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

public class ICargoIdentityAsserterMBeanImpl extends IdentityAsserterMBeanImpl implements ICargoIdentityAsserterMBean ,Serializable{
	/**
	 * Each field backs one indexed property: ActiveTypes 9, CompatibilityObjectName 7, Description
	 * 3, Name 6, ProviderClassName 2, Realm 5, SupportedTypes 8, Version 4.
	 */
	private String[] _ActiveTypes;
	private String _CompatibilityObjectName;
	private String _Description;
	private String _Name;
	private String _ProviderClassName;
	private RealmMBean _Realm;
	private String[] _SupportedTypes;
	private String _Version;
	/**
	 * Customizer built over a model MBean wrapper of this bean; reads of Realm and
	 * CompatibilityObjectName are answered through it.
	 */
	private ICargoIdentityAsserterImpl _customizer;
	/**
	 * Created lazily by _getSchemaHelper2 and shared by every instance.
	 */
	private static SchemaHelper2 _schemaHelper;

	public ICargoIdentityAsserterMBeanImpl() {
		// Root setup runs before the customizer is built, because the customizer wraps this bean;
		// checked failures are rethrown wrapped in UndeclaredThrowableException, and runtime ones
		// pass through unchanged.
		_initializeRootBean(getDescriptor());
		try {
			_customizer = new ICargoIdentityAsserterImpl(new RequiredModelMBeanWrapper(this));
		} catch(Exception e) {
			if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			}
			throw new UndeclaredThrowableException(e);
		}
		// Passing -1 fills every property with its default, overwriting anything set earlier,
		// which is why this call comes last.
		_initializeProperty(-1);
	}

	public ICargoIdentityAsserterMBeanImpl(DescriptorBean parent, int index) {
		// Child form: it registers under the given parent and index, then repeats the root
		// constructor's setup.
		super(parent, index);
		_initializeRootBean(getDescriptor());
		try {
			_customizer = new ICargoIdentityAsserterImpl(new RequiredModelMBeanWrapper(this));
		} catch(Exception e) {
			if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			}
			throw new UndeclaredThrowableException(e);
		}
		_initializeProperty(-1);
	}

	public String getProviderClassName() {
		return _ProviderClassName;
	}

	public String[] getSupportedTypes() {
		return _SupportedTypes;
	}

	public boolean isProviderClassNameSet() {
		// Each isXxxSet method asks the base class whether that property's index is marked set;
		// here index 2 is ProviderClassName.
		return _isSet(2);
	}

	public boolean isSupportedTypesSet() {
		return _isSet(8);
	}

	public void setProviderClassName(String value) throws InvalidAttributeValueException {

		// LegalHelper.checkClassName validates the name and its result is stored; unlike
		// setActiveTypes and setName, no _postSet call follows the assignment.
		_ProviderClassName = LegalHelper.checkClassName(value);
	}

	public void setSupportedTypes(String[] value) throws InvalidAttributeValueException {
		// A null array is replaced by an empty one, and _ensureNonNullElements rejects null
		// elements before the array is stored.
		if (value == null) {
			value = new String[]{};
		}
		_getHelper()._ensureNonNullElements(value);
		_SupportedTypes = value;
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
		if (value == null) {
			value = new String[]{};
		}
		_getHelper()._ensureNonNullElements(value);
		// The previous value is captured so that _postSet(9, old, value) can record the change for
		// index 9.
		String[] old = _ActiveTypes;
		_ActiveTypes = value;
		_postSet(9, old, value);
	}

	public void setVersion(String value) throws InvalidAttributeValueException {

		_Version = value;
	}

	public RealmMBean getRealm() {
		// Answered by the customizer rather than by the _Realm field.
		return _customizer.getRealm();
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

	public void setName(String value) throws InvalidAttributeValueException {
		// Surrounding whitespace is trimmed, so " ICargoIdentityAsserter " is stored as
		// "ICargoIdentityAsserter"; null stays null.
		value = (value == null ? null : value.trim());
		String old = _Name;
		_Name = value;
		_postSet(6, old, value);
	}

	public String getCompatibilityObjectName() {
		// Answered by the customizer rather than by the _CompatibilityObjectName field.
		return _customizer.getCompatibilityObjectName();
	}

	public boolean isCompatibilityObjectNameSet() {
		return _isSet(7);
	}

	public void setCompatibilityObjectName(String value) throws InvalidAttributeValueException {
		value = (value == null ? null : value.trim());
		String old = _CompatibilityObjectName;
		_CompatibilityObjectName = value;
		_postSet(7, old, value);
	}

	@Override
	public Object _getKey()
	{
		return super._getKey();
	}

	@Override
	public void _validate() throws IllegalArgumentException {
		super._validate();
	}

	@Override
	protected void _unSet(int propIndex) {
		// For an index this class owns, _initializeProperty restores the default and returns true,
		// and the set-flag is then cleared; e.g. index 6 resets _Name. For an index it does not
		// own, such as 1, it returns false and the base class handles the unset.
		if (!_initializeProperty(propIndex))
			super._unSet(propIndex);
		else {
			_markSet(propIndex, false);
		}
	}

	protected AbstractDescriptorBeanHelper _createHelper() {
		// Helper supplies the per-property logic that the descriptor framework calls back into.
		return new Helper(this);
	}

	@Override
	public boolean _isAnythingSet() {
		return super._isAnythingSet();
	}

	// A negative index resets every property to its default; otherwise only the given one.
	private boolean _initializeProperty(int propIndex)
	{
		// A root call starts the switch at case 9 and falls through every case to default, which
		// returns true. A call with a specific index runs only that case and returns true. An
		// index with no case reaches default, breaks and returns false.
		boolean isRoot = propIndex <= -1;
		if(isRoot)
			propIndex = 9;
		try {
			switch (propIndex) {
			case 9: 
				// ActiveTypes and SupportedTypes both default to the single type produced by
				// splitting this string.
				_ActiveTypes = StringHelper.split("icargo-identitytoken");
				if(!isRoot)
					return true;
			case 7: 
				_CompatibilityObjectName = null;
				if(!isRoot)
					return true;
			case 3: 
				_Description = "ICargo Identity Assertion Provider";
				if(!isRoot)
					return true;
			case 6: 
				_Name = "ICargoIdentityAsserter";
				if(!isRoot)
					return true;
			case 2: 
				_ProviderClassName = "com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.ICargoIdentityAsserterProvider";
				if(!isRoot)
					return true;
			case 5: 
				_Realm = null;
				if(!isRoot)
					return true;
			case 8: 
				_SupportedTypes = StringHelper.split("icargo-identitytoken");
				if(!isRoot)
					return true;
			case 4: 
				_Version = "1.0";
				if(!isRoot)
					return true;
			default: 
				if(!isRoot)
					break;
				return true;
			}
			return false;
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			// No checked exception is expected here; if one occurs, it is rethrown as an
			// AssertionError that carries it as the cause.
			throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
		}
	}

	/**
	 * Maps property indexes 2 to 9 to their names and delegates every other index to the parent
	 * helper.
	 */
	protected static class Helper extends IdentityAsserterMBeanImpl.Helper
	{
		private ICargoIdentityAsserterMBeanImpl bean;

		protected Helper(ICargoIdentityAsserterMBeanImpl bean) {
			super(bean);
			this.bean = bean;
		}

		@Override
		public String getPropertyName(int propIndex) {
			// This mapping must stay consistent with getPropertyIndex and SchemaHelper2 so that
			// each index names the same property everywhere.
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
			case 8: 
				return "SupportedTypes";
			case 9: 
				return "ActiveTypes";
			}
			return super.getPropertyName(propIndex);
		}

		@Override
		public int getPropertyIndex(String propName) {
			// Names are compared case-sensitively, and a null name throws NullPointerException.
			if (propName.equals("ActiveTypes"))
				return 9;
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
			if (propName.equals("SupportedTypes"))
				return 8;
			if (propName.equals("Version"))
				return 4;
			return super.getPropertyIndex(propName);
		}

		public Iterator getChildren()
		{
			// The bean has no child beans, so the combined iterator is built over an empty list.
			ArrayList iterators = new ArrayList();
			return new CombinedIterator(iterators);
		}

		@Override
		protected long computeHashValue(CRC32 crc) {
			try {
				StringBuffer buf = new StringBuffer();
				// When the parent's hash is nonzero, it prefixes the buffer so inherited state
				// also affects the result.
				long superValue = super.computeHashValue(crc);
				if (superValue != 0)
				{
					buf.append(String.valueOf(superValue));
				}
				// Only properties marked set contribute, each as its name followed by its value.
				// Arrays are copied and sorted first, so {"b","a"} and {"a","b"} both append "[a,
				// b]" and give the same hash.
				if (bean.isActiveTypesSet()) {
					buf.append("ActiveTypes");
					buf.append(Arrays.toString(ArrayUtils.copyAndSort(bean.getActiveTypes())));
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
				// The buffer is encoded with the platform default charset before it is fed to the
				// CRC.
				crc.update(buf.toString().getBytes());
				return crc.getValue();
			}
			catch (Exception e) {
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		@Override
		protected void computeDiff(AbstractDescriptorBean proposedBean) {
			try {
				// Beyond the parent's diff, only ActiveTypes, CompatibilityObjectName and Name are
				// compared here. A proposed bean of another class fails the cast and surfaces as
				// an AssertionError, because the catch wraps every exception.
				super.computeDiff(proposedBean);
				ICargoIdentityAsserterMBeanImpl proposed = (ICargoIdentityAsserterMBeanImpl) proposedBean;
				computeDiff("ActiveTypes", bean.getActiveTypes(), proposed.getActiveTypes(), false);
				computeDiff("CompatibilityObjectName", bean.getCompatibilityObjectName(), proposed.getCompatibilityObjectName(), false);
				computeDiff("Name", bean.getName(), proposed.getName(), false);
			}
			catch (Exception e) {
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		@Override
		protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
		{
			try {
				ICargoIdentityAsserterMBeanImpl source = (ICargoIdentityAsserterMBeanImpl) event.getSourceBean();
				ICargoIdentityAsserterMBeanImpl proposed = (ICargoIdentityAsserterMBeanImpl) event.getProposedBean();
				String propName = update.getPropertyName();
				// Derived updates are ignored; only direct changes are applied.
				if (update.isDerivedUpdate()) return;
				if (propName.equals("ActiveTypes")) {
					// The proposed value is copied first, and the set-flag is cleared afterwards
					// if the update was an unset.
					source.setActiveTypes(proposed.getActiveTypes());
					source._conditionalUnset(update.isUnsetUpdate(), 9);
				} else if (propName.equals("CompatibilityObjectName")) {
					// For CompatibilityObjectName, only the set-flag is adjusted and no value is
					// copied.
					source._conditionalUnset(update.isUnsetUpdate(), 7);
				} else if (propName.equals("Description")) {
					// not applied dynamically
				} else if (propName.equals("Name")) {
					source.setName(proposed.getName());
					source._conditionalUnset(update.isUnsetUpdate(), 6);
				} else if (propName.equals("ProviderClassName")) {

				} else if (propName.equals("Realm")) {

				} else if (propName.equals("SupportedTypes")) {

				} else if (propName.equals("Version")) {

				} else {
					// Property names not handled above go to the parent helper.
					super.applyPropertyUpdate(event, update);
				}
			}
			catch (RuntimeException e) {
				throw e;
			}
			catch (Exception e) {
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		@Override
		protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
		{
			try {
				ICargoIdentityAsserterMBeanImpl copy = (ICargoIdentityAsserterMBeanImpl) initialCopy;
				super.finishCopy(copy, includeObsolete, excludeProps);
				// A property is copied only when it is set and not listed in excludeProps;
				// ActiveTypes is cloned so the copy and the source never share one array.
				if ((excludeProps == null || !excludeProps.contains("ActiveTypes")) && bean.isActiveTypesSet()) {
					String[] activeTypes = bean.getActiveTypes();
					copy.setActiveTypes(activeTypes == null ? null : activeTypes.clone());
				}
				if ((excludeProps == null || !excludeProps.contains("CompatibilityObjectName")) && bean.isCompatibilityObjectNameSet()) {

				}
				if ((excludeProps == null || !excludeProps.contains("Name")) && bean.isNameSet()) {
					// Copying through setName trims the value again and records it with _postSet
					// on the copy.
					copy.setName(bean.getName());
				}
				return copy;
			}
			catch (RuntimeException e) {
				throw e;
			}
			catch (Exception e) {
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		@Override
		protected void inferSubTree(Class clazz, Object annotation) {
			super.inferSubTree(clazz, annotation);
			// The realm is taken from getRealm, which means it comes through the customizer.
			inferSubTree(bean.getRealm(), clazz, annotation);
		}
	}

	public Munger.SchemaHelper _getSchemaHelper()
	{
		return null;
	}

	public String _getElementName(int propIndex) {
		// Element names are looked up in the shared, lazily created SchemaHelper2.
		return _getSchemaHelper2().getElementName(propIndex);
	}

	protected String getTargetNamespace() {
		return "${namespace}";
	}

	public SchemaHelper _getSchemaHelper2()
	{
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
			// The switch dispatches on string length first, so each name needs at most two equals
			// checks. For example, "description" has length 11, is tested after "active-type" and
			// returns 3. Names with no match fall through to the parent helper.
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
				if (elementName.equals("active-type")) {
					return 9;
				}
				if (elementName.equals("description")) {
					return 3;
				} 
				break;
			case 14:
				if (elementName.equals("supported-type")) {
					return 8;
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

		public SchemaHelper getSchemaHelper(int propIndex)
		{
			switch (propIndex) {
			default:
				return super.getSchemaHelper(propIndex);
			}
		}

		public String getRootElementName()
		{
			return "i-cargo-identity-asserterm";
		}

		public String getElementName(int propIndex)
		{
			// Inverse of getPropertyIndex above; array properties use singular element names such
			// as "active-type".
			switch (propIndex) {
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
			}
			return super.getElementName(propIndex);
		}

		public boolean isArray(int propIndex) {
			// SupportedTypes (8) and ActiveTypes (9) are the repeated, array-valued elements.
			switch (propIndex) {
			case 8: 
				return true;
			case 9: 
				return true;
			}
			return super.isArray(propIndex);
		}

		public boolean isBean(int propIndex)
		{
			switch (propIndex) {
			}
			return super.isBean(propIndex);
		}
	}

	public String wls_getInterfaceClassName()
	{
		// Names the management interface that this bean implements.
		return "com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.ICargoIdentityAsserterMBean";
	}
}
