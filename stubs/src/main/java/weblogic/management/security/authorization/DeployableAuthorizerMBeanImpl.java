/*
 * Stand-in for WebLogic Server's weblogic.management.security.authorization.DeployableAuthorizerMBeanImpl
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authorization;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;

public abstract class DeployableAuthorizerMBeanImpl extends AbstractDescriptorBean {

	public DeployableAuthorizerMBeanImpl() {
	}

	public DeployableAuthorizerMBeanImpl(DescriptorBean parent, int index) {
		super(parent, index);
	}

	protected static class Helper extends AbstractDescriptorBeanHelper {

		protected Helper(DeployableAuthorizerMBeanImpl bean) {
			super(bean);
		}
	}
}
