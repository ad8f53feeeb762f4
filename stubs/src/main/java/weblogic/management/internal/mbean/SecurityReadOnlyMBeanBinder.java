/*
 * Stand-in for WebLogic Server's weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.management.internal.mbean;

import weblogic.utils.codegen.AttributeBinder;

/**
 * Marks a binder of a read-only view, which binds blank values too. No binder here is one.
 */
public interface SecurityReadOnlyMBeanBinder extends AttributeBinder {
}
