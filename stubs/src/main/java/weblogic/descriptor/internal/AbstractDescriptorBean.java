/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.AbstractDescriptorBean
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor.internal;

import java.util.BitSet;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;

/**
 * Base of the descriptor beans. It keeps one set flag per property index; the subclass names its
 * properties through its helper.
 */
public abstract class AbstractDescriptorBean implements DescriptorBean {

	private final DescriptorBean parent;
	private final BitSet setFlags = new BitSet();
	private AbstractDescriptorBeanHelper helper;

	public AbstractDescriptorBean() {
		this(null, -1);
	}

	public AbstractDescriptorBean(DescriptorBean parent, int index) {
		this.parent = parent;
	}

	/**
	 * The bean this one belongs to: its parent, or itself for a root bean.
	 */
	protected DescriptorBean getDescriptor() {
		return parent == null ? this : parent;
	}

	/**
	 * Nothing to prepare here: a new bean has no property set.
	 */
	protected void _initializeRootBean(DescriptorBean descriptor) {
	}

	protected abstract AbstractDescriptorBeanHelper _createHelper();

	public abstract SchemaHelper _getSchemaHelper2();

	public AbstractDescriptorBeanHelper _getHelper() {
		if (helper == null) {
			helper = _createHelper();
		}
		return helper;
	}

	protected boolean _isSet(int index) {
		return setFlags.get(index);
	}

	protected void _markSet(int index, boolean set) {
		setFlags.set(index, set);
	}

	/**
	 * A setter's report: the property is now set.
	 */
	protected void _postSet(int index, Object oldValue, Object newValue) {
		_markSet(index, true);
	}

	/**
	 * Subclasses restore the default of their own properties; here only the flag is cleared.
	 */
	protected void _unSet(int index) {
		_markSet(index, false);
	}

	protected void _conditionalUnset(boolean unset, int index) {
		if (unset) {
			_unSet(index);
		}
	}

	public boolean _isAnythingSet() {
		return !setFlags.isEmpty();
	}

	/**
	 * These beans are not kept in keyed collections, so they have no key.
	 */
	public Object _getKey() {
		return null;
	}

	public void _validate() throws IllegalArgumentException {
	}

	/**
	 * The host's reset of one property (by its name) to its default.
	 */
	public void unSet(String propertyName) {
		int index = _getHelper().getPropertyIndex(propertyName);
		if (index < 0) {
			throw new IllegalArgumentException("no property " + propertyName);
		}
		_unSet(index);
	}

	/**
	 * The hash the host compares to see a changed configuration; it covers the set properties.
	 */
	public long _getHashValue() {
		return _getHelper().computeHashValue(new CRC32());
	}

	/**
	 * The host's update step: each difference from the proposed bean becomes a property update
	 * that this bean's helper applies.
	 */
	public void _applyUpdates(AbstractDescriptorBean proposed) {
		AbstractDescriptorBeanHelper helper = _getHelper();
		BeanUpdateEvent event = new BeanUpdateEvent(this, proposed, helper.diff(proposed));
		for (BeanUpdateEvent.PropertyUpdate update : event.getUpdateList()) {
			helper.applyPropertyUpdate(event, update);
		}
	}
}
