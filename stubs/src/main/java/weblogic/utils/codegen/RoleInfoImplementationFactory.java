/*
 * Stand-in for WebLogic Server's weblogic.utils.codegen.RoleInfoImplementationFactory
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.utils.codegen;

public interface RoleInfoImplementationFactory extends ImplementationFactory {
}
