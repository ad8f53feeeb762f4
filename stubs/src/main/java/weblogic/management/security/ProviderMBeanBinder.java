/*
 * Stand-in for WebLogic Server's provider MBean binder base (the host program, which no registry
 * serves): only the members this project calls or implements.
 */
package weblogic.management.security;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.StringHelper;
import weblogic.utils.codegen.AttributeBinder;

/**
 * Binds configured attribute values to a provider's MBean bean. An attribute that neither the
 * provider's binder nor a base binder knows is refused.
 */
public class ProviderMBeanBinder implements AttributeBinder {

	private final DescriptorBean bean;

	protected ProviderMBeanBinder(DescriptorBean bean) {
		this.bean = bean;
	}

	public DescriptorBean getBean() {
		return bean;
	}

	public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
		throw new IllegalArgumentException("unknown attribute " + name);
	}

	/**
	 * A string-array value as configured: comma-separated; null stays null.
	 */
	protected String[] parseStringArrayInitializer(String text) {
		return text == null ? null : StringHelper.split(text);
	}
}
