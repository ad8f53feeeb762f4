/*
 * Stand-in for WebLogic Server's weblogic.management.security.ProviderMBean (the host program,
 * which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security;

public interface ProviderMBean {

	String getName();

	String getDescription();

	String getVersion();

	String getProviderClassName();

	RealmMBean getRealm();
}
