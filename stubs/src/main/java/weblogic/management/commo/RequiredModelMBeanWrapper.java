/*
 * Stand-in for WebLogic Server's weblogic.management.commo.RequiredModelMBeanWrapper
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.commo;

import weblogic.descriptor.DescriptorBean;

/**
 * Wraps a provider's MBean bean for its customizer.
 */
public class RequiredModelMBeanWrapper implements CommoMBeanInstance {

	public RequiredModelMBeanWrapper(DescriptorBean bean) {
	}
}
