/*
 * Stand-in for WebLogic Server's weblogic.descriptor.BeanUpdateEvent
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor;

import java.util.List;

/**
 * The changes that turn a configured bean (the source) into the proposed one.
 */
public class BeanUpdateEvent {

	private final DescriptorBean sourceBean;
	private final DescriptorBean proposedBean;
	private final List<PropertyUpdate> updateList;

	public BeanUpdateEvent(DescriptorBean sourceBean, DescriptorBean proposedBean, List<PropertyUpdate> updateList) {
		this.sourceBean = sourceBean;
		this.proposedBean = proposedBean;
		this.updateList = updateList;
	}

	public DescriptorBean getSourceBean() {
		return sourceBean;
	}

	public DescriptorBean getProposedBean() {
		return proposedBean;
	}

	public List<PropertyUpdate> getUpdateList() {
		return updateList;
	}

	/**
	 * One changed property: CHANGE takes the proposed value, UNSET returns to the default because
	 * the proposed bean does not set the property.
	 */
	public static class PropertyUpdate {

		public static final int CHANGE = 1;
		public static final int UNSET = 2;

		private final String propertyName;
		private final int updateType;
		private final boolean derivedUpdate;

		public PropertyUpdate(String propertyName, int updateType, boolean derivedUpdate) {
			this.propertyName = propertyName;
			this.updateType = updateType;
			this.derivedUpdate = derivedUpdate;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public boolean isUnsetUpdate() {
			return updateType == UNSET;
		}

		public boolean isDerivedUpdate() {
			return derivedUpdate;
		}
	}
}
