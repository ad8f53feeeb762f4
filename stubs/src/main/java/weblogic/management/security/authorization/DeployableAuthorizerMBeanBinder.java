/*
 * Stand-in for WebLogic Server's weblogic.management.security.authorization.DeployableAuthorizerMBeanBinder
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authorization;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanBinder;

public class DeployableAuthorizerMBeanBinder extends ProviderMBeanBinder {

	protected DeployableAuthorizerMBeanBinder(DescriptorBean bean) {
		super(bean);
	}
}
