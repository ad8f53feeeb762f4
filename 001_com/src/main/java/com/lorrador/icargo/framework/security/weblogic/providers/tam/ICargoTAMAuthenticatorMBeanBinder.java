/*
 * Sets attribute values on an ICargoTAMAuthenticatorMBeanImpl one name at a time. bindAttribute
 * skips blank values, refuses CompatibilityObjectName, sets Name directly and passes every other
 * name to AuthenticatorMBeanBinder. Both constructors keep a typed reference to the bean the
 * superclass holds. Checked failures are turned into IllegalArgumentException or AssertionError,
 * so callers only ever receive unchecked throwables.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.tam;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.management.security.authentication.AuthenticatorMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 * <p>
 * A helper class for ICargoTAMAuthenticatorMBean.
 * </p>
 */
public class ICargoTAMAuthenticatorMBeanBinder 
	extends AuthenticatorMBeanBinder implements AttributeBinder {
	
    /**
     * Typed view of the superclass's bean; the casts in both constructors throw ClassCastException
     * when given any other DescriptorBean.
     */
    private ICargoTAMAuthenticatorMBeanImpl bean;

    protected ICargoTAMAuthenticatorMBeanBinder(DescriptorBean bean) {
        super(bean);
        this.bean = (ICargoTAMAuthenticatorMBeanImpl) bean;
    }
    
    /**
     * Creates a fresh bean and reads it back from the superclass so that both hold the same
     * object.
     */
    public ICargoTAMAuthenticatorMBeanBinder() {
        super(new ICargoTAMAuthenticatorMBeanImpl());
        bean = (ICargoTAMAuthenticatorMBeanImpl) getBean();
    }

    @Override
    public AttributeBinder bindAttribute(String name, Object value)
	throws IllegalArgumentException {
        try {
	    AttributeBinder binder = this;
	    // binder is always this binder, so blank or whitespace-only values are skipped,
	    // leaving the bean unchanged.
	    if(!(binder instanceof SecurityReadOnlyMBeanBinder) && value!= null && 
	       value.toString().trim().length() == 0) {
		return binder;
	    }
            // A null name skips every branch and returns this binder with nothing set.
            if (name != null) {
                if (name.equals("CompatibilityObjectName")) {
                    throw new AssertionError("can't set read-only property "
                        + "CompatibilityObjectName");
                 
                } else if (name.equals("Name")) {
                    // A duplicate name only prints a warning, and binding continues as if it had
                    // succeeded.
                    try {
                        bean.setName((String) value);
                    } catch (BeanAlreadyExistsException bae) {
                        System.out.println("Warning: multiple definitions " +
					   "with same name: " + bae.getMessage());
                    }

                } else {
                    // The superclass's binder is returned as it stands for all other names.
                    return super.bindAttribute(name, value);
                }
            }
	    return binder;

        } catch (ClassCastException cce) {
            // Raised by the String cast when Name gets a non-string value; the name and class are
            // printed before the exception is rethrown.
            System.out.println(cce + " name: " + name + " class: " +
			       value.getClass().getName());
                throw cce;
        } catch (RuntimeException er) {
            // Unchecked exceptions pass through unchanged, so only checked ones reach the handler
            // below.
            throw er;
        } catch (Exception e) {
            // DistributedManagementException and any other checked exception become
            // AssertionError, while InvalidAttributeValueException becomes
            // IllegalArgumentException with the same message.
            if (e instanceof DistributedManagementException) {
                throw new AssertionError("impossible exception: " + e);
            }
            if (e instanceof InvalidAttributeValueException) {
                throw new IllegalArgumentException(e.getMessage());
            }
            throw new AssertionError("unexpected exception: " + e);
        }
    }
}
