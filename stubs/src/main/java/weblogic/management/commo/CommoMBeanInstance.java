/*
 * Stand-in for WebLogic Server's weblogic.management.commo.CommoMBeanInstance
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.commo;

/**
 * An MBean instance as a customizer receives it.
 */
public interface CommoMBeanInstance {
}
