/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.SchemaHelper
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor.internal;

public interface SchemaHelper {

	int getPropertyIndex(String elementName);

	String getElementName(int index);
}
