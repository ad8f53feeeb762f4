/*
 * Stand-in for WebLogic Server's weblogic.security.principal.IdentityDomainPrincipal (the host
 * program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.security.principal;

public interface IdentityDomainPrincipal {

	String getIdentityDomain();
}
