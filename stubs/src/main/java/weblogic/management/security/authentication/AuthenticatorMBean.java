/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.AuthenticatorMBean
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authentication;

import weblogic.management.security.ProviderMBean;

public interface AuthenticatorMBean extends ProviderMBean {

	String getControlFlag();
}
