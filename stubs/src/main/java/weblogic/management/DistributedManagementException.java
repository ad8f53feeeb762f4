/*
 * Stand-in for WebLogic Server's weblogic.management.DistributedManagementException
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management;

public class DistributedManagementException extends Exception {
}
