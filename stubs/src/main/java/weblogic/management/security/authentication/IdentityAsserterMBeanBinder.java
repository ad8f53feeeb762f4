/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.IdentityAsserterMBeanBinder
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanBinder;

public class IdentityAsserterMBeanBinder extends ProviderMBeanBinder {

	protected IdentityAsserterMBeanBinder(DescriptorBean bean) {
		super(bean);
	}
}
