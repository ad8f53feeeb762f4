/*
 * Stand-in for WebLogic Server's weblogic.utils.codegen.AttributeBinder
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.utils.codegen;

/**
 * Applies one configured attribute (name and text value) to a bean.
 */
public interface AttributeBinder {

	AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException;
}
