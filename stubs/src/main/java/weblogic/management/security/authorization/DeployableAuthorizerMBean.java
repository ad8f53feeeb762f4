/*
 * Stand-in for WebLogic Server's
 * weblogic.management.security.authorization.DeployableAuthorizerMBean (the host program, which no
 * registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authorization;

import weblogic.management.security.ProviderMBean;

public interface DeployableAuthorizerMBean extends ProviderMBean {
}
