/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.AbstractSchemaHelper2
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor.internal;

/**
 * Maps a bean's XML element names to property indexes. This base knows no element.
 */
public abstract class AbstractSchemaHelper2 {

	public int getPropertyIndex(String elementName) {
		return -1;
	}

	public String getElementName(int index) {
		return null;
	}

	public SchemaHelper getSchemaHelper(int index) {
		return null;
	}

	public boolean isArray(int index) {
		return false;
	}

	public boolean isBean(int index) {
		return false;
	}
}
