/*
 * Stand-in for WebLogic Server's weblogic.security.spi.SecurityProvider (the host program, which
 * no registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

import weblogic.management.security.ProviderMBean;

public interface SecurityProvider {

	void initialize(ProviderMBean mbean, SecurityServices services);

	String getDescription();

	void shutdown();
}
