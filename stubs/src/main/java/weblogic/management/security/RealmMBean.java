/*
 * Stand-in for WebLogic Server's weblogic.management.security.RealmMBean
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.security;

/**
 * A security realm, which contains providers.
 */
public interface RealmMBean {
}
