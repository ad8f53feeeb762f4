/*
 * Stand-in for WebLogic Server's weblogic.security.spi.DeployableAuthorizationProviderV2 (the host
 * program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

public interface DeployableAuthorizationProviderV2 extends SecurityProvider {

	AccessDecision getAccessDecision();

	void deployPolicy(Resource resource, String[] roles) throws ResourceCreationException;

	void undeployPolicy(Resource resource) throws ResourceRemovalException;

	DeployPolicyHandle startDeployPolicies(ApplicationInfo application) throws DeployHandleCreationException;

	void deployPolicy(DeployPolicyHandle handle, Resource resource, String[] roles) throws ResourceCreationException;

	void deployUncheckedPolicy(DeployPolicyHandle handle, Resource resource) throws ResourceCreationException;

	void deployExcludedPolicy(DeployPolicyHandle handle, Resource resource) throws ResourceCreationException;

	void endDeployPolicies(DeployPolicyHandle handle) throws ResourceCreationException;

	void undeployAllPolicies(DeployPolicyHandle handle) throws ResourceRemovalException;

	void deleteApplicationPolicies(ApplicationInfo application) throws ResourceRemovalException;
}
