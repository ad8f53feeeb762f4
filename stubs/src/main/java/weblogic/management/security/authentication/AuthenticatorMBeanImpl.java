/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.AuthenticatorMBeanImpl
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;

/**
 * Holds ControlFlag, the attribute every authenticator inherits: how its login module takes part
 * in a login (REQUIRED, REQUISITE, SUFFICIENT or OPTIONAL).
 */
public abstract class AuthenticatorMBeanImpl extends AbstractDescriptorBean {

	private String controlFlag = "REQUIRED";

	public AuthenticatorMBeanImpl() {
	}

	public AuthenticatorMBeanImpl(DescriptorBean parent, int index) {
		super(parent, index);
	}

	public String getControlFlag() {
		return controlFlag;
	}

	public void setControlFlag(String controlFlag) {
		this.controlFlag = controlFlag;
	}

	protected static class Helper extends AbstractDescriptorBeanHelper {

		protected Helper(AuthenticatorMBeanImpl bean) {
			super(bean);
		}
	}
}
