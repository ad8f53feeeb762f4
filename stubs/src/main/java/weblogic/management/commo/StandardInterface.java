/*
 * Stand-in for WebLogic Server's weblogic.management.commo.StandardInterface
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.commo;

/**
 * Marks an MBean's management interface.
 */
public interface StandardInterface {
}
