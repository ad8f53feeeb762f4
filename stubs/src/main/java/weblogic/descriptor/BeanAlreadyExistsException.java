/*
 * Stand-in for WebLogic Server's weblogic.descriptor.BeanAlreadyExistsException
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor;

/**
 * A bean of the same name is already configured.
 */
public class BeanAlreadyExistsException extends RuntimeException {
}
