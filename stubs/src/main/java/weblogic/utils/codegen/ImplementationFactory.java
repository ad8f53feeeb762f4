/*
 * Stand-in for WebLogic Server's weblogic.utils.codegen.ImplementationFactory
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.utils.codegen;

/**
 * Names the implementation (here: the BeanInfo) of each interface it lists.
 */
public interface ImplementationFactory {

	String getImplementationClassName(String interfaceName);

	String[] getInterfaces();
}
