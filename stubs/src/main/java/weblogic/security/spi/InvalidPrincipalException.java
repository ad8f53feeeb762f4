/*
 * Stand-in for WebLogic Server's weblogic.security.spi.InvalidPrincipalException (the host
 * program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

public class InvalidPrincipalException extends Exception {
}
