/*
 * Stand-in for WebLogic Server's weblogic.security.spi.ResourceRemovalException (the host program,
 * which no registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

public class ResourceRemovalException extends Exception {
}
