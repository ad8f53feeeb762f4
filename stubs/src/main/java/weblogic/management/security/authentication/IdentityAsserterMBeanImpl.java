/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.IdentityAsserterMBeanImpl
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;

public abstract class IdentityAsserterMBeanImpl extends AbstractDescriptorBean {

	public IdentityAsserterMBeanImpl() {
	}

	public IdentityAsserterMBeanImpl(DescriptorBean parent, int index) {
		super(parent, index);
	}

	protected static class Helper extends AbstractDescriptorBeanHelper {

		protected Helper(IdentityAsserterMBeanImpl bean) {
			super(bean);
		}
	}
}
