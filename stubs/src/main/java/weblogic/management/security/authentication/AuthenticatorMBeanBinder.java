/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.AuthenticatorMBeanBinder
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 * Binds ControlFlag; other attributes go to the base binder.
 */
public class AuthenticatorMBeanBinder extends ProviderMBeanBinder {

	protected AuthenticatorMBeanBinder(DescriptorBean bean) {
		super(bean);
	}

	@Override
	public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
		if (!"ControlFlag".equals(name)) {
			return super.bindAttribute(name, value);
		}
		((AuthenticatorMBeanImpl) getBean()).setControlFlag((String) value);
		return this;
	}
}
