/*
 * Stand-in for WebLogic Server's weblogic.security.service.ContextHandler (the host program, which
 * no registry serves): only the members this project calls or implements.
 */
package weblogic.security.service;

public interface ContextHandler {
}
