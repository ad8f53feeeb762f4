/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.AbstractDescriptorBeanHelper
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;

/**
 * Maps a bean's property names to indexes and does its hash, diff and update steps. This base
 * knows no property; each bean class's helper adds its own and hands the rest here.
 */
public abstract class AbstractDescriptorBeanHelper {

	private AbstractDescriptorBean proposed;
	private List<BeanUpdateEvent.PropertyUpdate> updates;

	public AbstractDescriptorBeanHelper(AbstractDescriptorBean bean) {
	}

	public String getPropertyName(int index) {
		return null;
	}

	public int getPropertyIndex(String propertyName) {
		return -1;
	}

	protected long computeHashValue(CRC32 crc) {
		return 0L;
	}

	List<BeanUpdateEvent.PropertyUpdate> diff(AbstractDescriptorBean proposed) {
		this.proposed = proposed;
		updates = new ArrayList<>();
		computeDiff(proposed);
		return updates;
	}

	protected void computeDiff(AbstractDescriptorBean proposed) {
	}

	/**
	 * Records an update when the values differ: UNSET when the proposed bean does not set the
	 * property, CHANGE otherwise.
	 */
	protected void computeDiff(String propertyName, Object value, Object proposedValue, boolean derived) {
		if (!Objects.deepEquals(value, proposedValue)) {
			int type = proposed._isSet(getPropertyIndex(propertyName)) ? BeanUpdateEvent.PropertyUpdate.CHANGE
					: BeanUpdateEvent.PropertyUpdate.UNSET;
			updates.add(new BeanUpdateEvent.PropertyUpdate(propertyName, type, derived));
		}
	}

	protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
	}

	protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean inheritedProperties, List excludeProperties) {
		return copy;
	}

	protected void inferSubTree(Class clazz, Object annotation) {
	}

	protected void inferSubTree(Object child, Class clazz, Object annotation) {
	}

	public void _ensureNonNullElements(Object[] values) {
		for (Object value : values) {
			if (value == null) {
				throw new IllegalArgumentException("null element");
			}
		}
	}
}
