package com.lorrador.icargo.framework.security.weblogic.providers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.security.auth.Subject;

import weblogic.management.security.ProviderMBean;
import weblogic.management.security.authorization.DeployableAuthorizerMBean;
import weblogic.security.SubjectUtils;
import weblogic.security.service.ContextHandler;
import weblogic.security.service.URLResource;
import weblogic.security.service.WebServiceResource;
import weblogic.security.service.WorkContextResource;
import weblogic.security.spi.AccessDecision;
import weblogic.security.spi.ApplicationInfo;
import weblogic.security.spi.DeployHandleCreationException;
import weblogic.security.spi.DeployPolicyHandle;
import weblogic.security.spi.DeployableAuthorizationProviderV2;
import weblogic.security.spi.Direction;
import weblogic.security.spi.InvalidPrincipalException;
import weblogic.security.spi.Resource;
import weblogic.security.spi.ResourceCreationException;
import weblogic.security.spi.ResourceRemovalException;
import weblogic.security.spi.Result;
import weblogic.security.spi.SecurityServices;

/**
 * This class actually represents a custom security provider for iCargo based
 * on Weblogic Server Security.<br>
 * This provider is used for checking authorizations via URL; the ContextHandler
 * is present but not used at the moment.<br>
 * <br>
 */
public class ICargoAuthorizationProvider implements DeployableAuthorizationProviderV2, AccessDecision {

	private String description;
	/**
	 * Must be set by initialize before any URL access check, which reads its length.
	 */
	private String[] supportedRoles;

	public ICargoAuthorizationProvider() {
	}

	/**
	 * This method returns the AccessDecision interface for a given authorizer
	 */
	@Override
	public AccessDecision getAccessDecision() {
		// The provider is its own AccessDecision, so the supportedRoles set in initialize is what
		// isAccessAllowed sees.
		return this;
	}

	/**
	 * This is the intialize method of the authorization provider
	 */
	@Override
	public void initialize(ProviderMBean mbean, SecurityServices services) {
		DeployableAuthorizerMBean myMBean = (DeployableAuthorizerMBean) mbean;
		this.description = myMBean.getDescription();
		try {
			// Read by reflection from the MBean's runtime class, and getMethod finds only public
			// methods. Any failure is printed and leaves supportedRoles unset.
			Method m = mbean.getClass().getMethod("getSupportedRoles");
			supportedRoles = (String[]) m.invoke(mbean);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This maps a security role with a set of Principals. At present this is
	 * empty.
	 */
	@Override
	public void deployPolicy(Resource r, String[] roles) throws ResourceCreationException {

	}

	/**
	 * Undeploys the policy. At present this is empty.
	 */
	@Override
	public void undeployPolicy(Resource r) throws ResourceRemovalException {
	}

	@Override
	public String getDescription() {
		return "A custom Weblogic Authorization provider for " + "iCargo";
	}

	@Override
	public void shutdown() {
	}

	/**
	 * Allow backdoor authorization for some of the resources.
	 */
	private boolean allowBackDoorEntry(Resource res) {
		// Web service and work context resources pass this check whatever the subject.
		boolean allowed = res instanceof WebServiceResource;
		allowed |= res instanceof WorkContextResource;
		return allowed;
	}

	/**
	 * isAccessAllowed implementation
	 * 
	 * @return the access decision
	 */
	@Override
	public Result isAccessAllowed(Subject subject, Map roles, Resource resource, ContextHandler handler,
			Direction direction) throws InvalidPrincipalException {
		/**
		 * Only URL resources are checked; access to any other resource is
		 * permitted.
		 */
		Result res = Result.PERMIT;
		// Only URL resources can be denied. Everything else is permitted, matching
		// isProtectedResource.
		if (resource instanceof URLResource) {
			res = Result.DENY;
			if (isAccessAllowed(subject, roles)) {
				res = Result.PERMIT;
			}
			if (Result.DENY.equals(res)) {
				if (allowBackDoorEntry(resource)) {
					res = Result.PERMIT;
				}
			}
		}

		return res;
	}

	/**
	 * isAccessAllowed implementation
	 * 
	 * @return boolean
	 */

	private boolean isAccessAllowed(Subject subject, Map roles) {

		/**
		 * Ensure that the subject is in any of the supportedRoles or in the
		 * iCargo users group.
		 */

		boolean isAllowed = false;
		// A subject passes if one of its groups matches a supported role, if it is in
		// icargo.users, or if roles holds the key icargo.users. Each check only sets true, so
		// their order does not matter.
		for (int i = 0; i < supportedRoles.length; i++) {
			if (SubjectUtils.isUserInGroup(subject, supportedRoles[i])) {
				isAllowed = true;
				break;
			}
		}
		// icargo.sso.users is not checked here. An SSO-group subject passes only through
		// supportedRoles or the roles map.
		if (SubjectUtils.isUserInGroup(subject, "icargo.users")) {
			isAllowed = true;
		}
		// The roles map must not be null, since containsKey is called on it directly.
		if (roles.containsKey("icargo.users")) {
			isAllowed = true;
		}
		return isAllowed;
	}

	@Override
	public boolean isProtectedResource(Subject subject, Resource resource) throws InvalidPrincipalException {
		// Must agree with isAccessAllowed, which checks only URL resources.
		return resource instanceof URLResource;
	}

	@Override
	public void deleteApplicationPolicies(ApplicationInfo arg0) throws ResourceRemovalException {
	}

	@Override
	public void deployExcludedPolicy(DeployPolicyHandle arg0, Resource arg1) throws ResourceCreationException {
	}

	@Override
	public void deployPolicy(DeployPolicyHandle arg0, Resource arg1, String[] arg2) throws ResourceCreationException {
	}

	@Override
	public void deployUncheckedPolicy(DeployPolicyHandle arg0, Resource arg1) throws ResourceCreationException {
	}

	@Override
	public void endDeployPolicies(DeployPolicyHandle arg0) throws ResourceCreationException {
	}

	@Override
	public DeployPolicyHandle startDeployPolicies(ApplicationInfo arg0) throws DeployHandleCreationException {
		// No handle is created, and the deploy methods that take a handle do nothing with it.
		return null;
	}

	@Override
	public void undeployAllPolicies(DeployPolicyHandle arg0) throws ResourceRemovalException {
	}
}
