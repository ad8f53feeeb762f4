/*
 * Stand-in for WebLogic Server's provider MBean BeanInfo base (the host program, which no registry
 * serves): only the members this project calls or implements.
 */
package weblogic.management.security;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Map;
import java.util.TreeMap;

/**
 * A BeanInfo built once from the subclass's build methods; each fills a map keyed by name.
 */
public abstract class ProviderMBeanImplBeanInfo extends SimpleBeanInfo {

	/**
	 * A read-only view grants no setter.
	 */
	protected boolean readOnly;
	private final BeanDescriptor beanDescriptor;
	private final PropertyDescriptor[] propertyDescriptors;
	private final MethodDescriptor[] methodDescriptors;
	private final EventSetDescriptor[] eventSetDescriptors;

	public ProviderMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
		this.readOnly = readOnly;
		beanDescriptor = buildBeanDescriptor();
		Map<String, PropertyDescriptor> properties = new TreeMap<>();
		buildPropertyDescriptors(properties);
		propertyDescriptors = properties.values().toArray(new PropertyDescriptor[0]);
		Map<String, MethodDescriptor> methods = new TreeMap<>();
		try {
			buildMethodDescriptors(methods);
		} catch (NoSuchMethodException e) {
			throw new IntrospectionException(e.toString());
		}
		methodDescriptors = methods.values().toArray(new MethodDescriptor[0]);
		Map<String, EventSetDescriptor> eventSets = new TreeMap<>();
		buildEventSetDescriptors(eventSets);
		eventSetDescriptors = eventSets.values().toArray(new EventSetDescriptor[0]);
	}

	public ProviderMBeanImplBeanInfo() throws IntrospectionException {
		this(false, null);
	}

	protected abstract BeanDescriptor buildBeanDescriptor();

	protected void buildPropertyDescriptors(Map descriptors) throws IntrospectionException {
	}

	protected void buildMethodDescriptors(Map descriptors) throws IntrospectionException, NoSuchMethodException {
	}

	protected void buildEventSetDescriptors(Map descriptors) throws IntrospectionException {
	}

	/**
	 * Stores the default as the descriptor's value "default".
	 */
	protected void setPropertyDescriptorDefault(PropertyDescriptor descriptor, Object value) {
		descriptor.setValue("default", value);
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		return beanDescriptor;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		return propertyDescriptors;
	}

	@Override
	public MethodDescriptor[] getMethodDescriptors() {
		return methodDescriptors;
	}

	@Override
	public EventSetDescriptor[] getEventSetDescriptors() {
		return eventSetDescriptors;
	}
}
