/*
 * Binds attribute name/value pairs onto an ICargoPortalAuthenticatorMBeanImpl. Both constructors
 * leave the typed bean field pointing at the same object the superclass holds. bindAttribute skips
 * blank values and refuses CompatibilityObjectName. It sends Name to the bean's own setter and
 * hands every other name to AuthenticatorMBeanBinder. Checked exceptions are turned into
 * IllegalArgumentException or AssertionError, so callers only see unchecked ones.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.portal;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.management.security.authentication.AuthenticatorMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 *         This c0de are the bindings between the bean and the xml. The only important thing
 *         is modifying names and logging error messages.
 */
public class ICargoPortalAuthenticatorMBeanBinder extends AuthenticatorMBeanBinder implements AttributeBinder{
	  /**
	   * Typed reference to the same bean given to the superclass, so the Name setter can be called
	   * without casting on each bind.
	   */
	  private ICargoPortalAuthenticatorMBeanImpl bean;
	  
	  /**
	   * The cast requires the descriptor bean to be an ICargoPortalAuthenticatorMBeanImpl; any
	   * other bean fails here with ClassCastException.
	   */
	  protected ICargoPortalAuthenticatorMBeanBinder(DescriptorBean bean) {
	        super(bean);
	        this.bean = (ICargoPortalAuthenticatorMBeanImpl)bean;
	    }

	    /**
	     * Builds a fresh impl, which already holds the defaults from its constructor, then reads
	     * it back through getBean for the typed field.
	     */
	    public ICargoPortalAuthenticatorMBeanBinder() {
	        super(new ICargoPortalAuthenticatorMBeanImpl());
	        this.bean = (ICargoPortalAuthenticatorMBeanImpl)getBean();
	    }

	    public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
	        try {
	            // Starts as this binder; only the superclass branch can replace it, and whatever
	            // it ends up as is returned.
	            AttributeBinder binder = this;
	            // empty values are ignored
	            if (!(binder instanceof SecurityReadOnlyMBeanBinder) && value != null
	                    && value.toString().trim().length() == 0) {
	                // For example, a value of "   " trims to length 0 and returns here without
	                // touching the bean, so the default stays in place.
	                return binder;
	            }
	            // A null name binds nothing and returns this binder unchanged.
	            if (name != null) {
	                if (name.equals("CompatibilityObjectName")) {
	                    throw new AssertionError("can't set read-only property CompatibilityObjectName");
	                } else if (name.equals("Name")) {
	                    try {
	                        // A non-String value makes this cast throw ClassCastException, which
	                        // is logged below. The setter trims the name.
	                        bean.setName((String)value);
	                    } catch (BeanAlreadyExistsException e) {
	                        // A duplicate name is only printed as a warning, and binding carries
	                        // on.
	                        System.out.println("Warning: multiple definitions with same name: "+e.getMessage());
	                    }
	                } else {
	                    binder = super.bindAttribute(name, value);
	                }
	            }
	            return binder;
	        } catch (ClassCastException cce) {
	            // Prints the attribute name and the runtime class of the value, then rethrows the
	            // same exception.
	            System.out.println(cce+" name: "+name+" class: "+value.getClass().getName());
	            throw cce;
	        } catch (RuntimeException e) {
	            // Unchecked exceptions pass through untouched, so the next handler only ever sees
	            // checked ones.
	            throw e;
	        } catch (Exception e) {
	            // InvalidAttributeValueException becomes IllegalArgumentException with the same
	            // message, matching the method's throws clause; any other checked exception
	            // becomes AssertionError.
	            if (e instanceof DistributedManagementException)
	                throw new AssertionError("impossible exception: "+e);
	            else if (e instanceof InvalidAttributeValueException)
	                throw new IllegalArgumentException(e.getMessage());
	            else
	                throw new AssertionError("unexpected exception: "+e);
	        }
	    }
}
