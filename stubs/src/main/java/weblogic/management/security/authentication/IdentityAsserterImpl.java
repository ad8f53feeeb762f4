/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.IdentityAsserterImpl
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authentication;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.ProviderImpl;

public class IdentityAsserterImpl extends ProviderImpl {

	public IdentityAsserterImpl(CommoMBeanInstance mbean) throws MBeanException {
		super(mbean);
	}
}
