/*
 * Stand-in for WebLogic Server's weblogic.management.security.authorization.DeployableAuthorizerMBeanImplBeanInfo
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security.authorization;

import java.beans.IntrospectionException;

import weblogic.management.security.ProviderMBeanImplBeanInfo;

public abstract class DeployableAuthorizerMBeanImplBeanInfo extends ProviderMBeanImplBeanInfo {

	public DeployableAuthorizerMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
		super(readOnly, targetVersion);
	}

	public DeployableAuthorizerMBeanImplBeanInfo() throws IntrospectionException {
	}
}
