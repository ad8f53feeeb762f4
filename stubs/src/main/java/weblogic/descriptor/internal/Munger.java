/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.Munger
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor.internal;

public class Munger {

	public interface SchemaHelper {
	}
}
