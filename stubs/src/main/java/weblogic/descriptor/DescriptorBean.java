/*
 * Stand-in for WebLogic Server's weblogic.descriptor.DescriptorBean
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.descriptor;

/**
 * A bean of a configuration descriptor; the provider MBeans are such beans.
 */
public interface DescriptorBean {
}
