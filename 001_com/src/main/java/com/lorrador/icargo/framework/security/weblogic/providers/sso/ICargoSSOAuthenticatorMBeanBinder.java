/*
 * Binds named attribute values onto an ICargoSSOAuthenticatorMBeanImpl. bindAttribute skips blank
 * values, sets Name directly on the bean, rejects CompatibilityObjectName and passes every other
 * name up to AuthenticatorMBeanBinder. Checked exceptions from those paths become
 * IllegalArgumentException or AssertionError.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.management.security.authentication.AuthenticatorMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class ICargoSSOAuthenticatorMBeanBinder extends AuthenticatorMBeanBinder
    implements AttributeBinder
{

    private ICargoSSOAuthenticatorMBeanImpl bean;

    /**
     * The cast requires the given bean to be an ICargoSSOAuthenticatorMBeanImpl; any other
     * DescriptorBean fails here with ClassCastException.
     */
    protected ICargoSSOAuthenticatorMBeanBinder(DescriptorBean bean)
    {
        super(bean);
        this.bean = (ICargoSSOAuthenticatorMBeanImpl)bean;
    }

    /**
     * Starts from a fresh bean, so it holds the defaults set by that bean's constructor until
     * attributes are bound.
     */
    public ICargoSSOAuthenticatorMBeanBinder()
    {
        super(new ICargoSSOAuthenticatorMBeanImpl());
        bean = (ICargoSSOAuthenticatorMBeanImpl)getBean();
    }

    public AttributeBinder bindAttribute(String name, Object value)
        throws IllegalArgumentException
    {
        try
        {
            AttributeBinder binder = this;
            // When this binder is not a SecurityReadOnlyMBeanBinder, a non-null value that trims
            // to empty, such as "  ", is skipped and the bean keeps its current value.
            if ((!(binder instanceof SecurityReadOnlyMBeanBinder)) && (value != null) && (value.toString().trim().length() == 0)) {
                return binder;
            }
            // A null name binds nothing and returns this binder.
            if (name != null) {
                if (name.equals("CompatibilityObjectName"))
                {
                    throw new AssertionError("can't set read-only property CompatibilityObjectName");
                }
                if (name.equals("Name"))
                {
                    try
                    {
                        // A duplicate name is only reported on standard output; binding carries on
                        // and this binder is returned.
                        this.bean.setName((String)value);
                    }
                    catch (BeanAlreadyExistsException alreadyExistsException)
                    {
                        System.out.println("Warning: multiple definitions with same name: " + alreadyExistsException.getMessage());
                    }
                }
                else
                {
                    // Names other than Name go to the superclass, and the binder it returns
                    // becomes the result.
                    binder = super.bindAttribute(name, value);
                }
            }
            return binder;
        }
        catch (ClassCastException classCastException)
        {
            System.out.println(classCastException + " name: " + name + " class: " + value.getClass().getName());

            throw classCastException;
        }
        catch (RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch (Exception exception)
        {
            // InvalidAttributeValueException keeps its message as an IllegalArgumentException;
            // every other checked exception becomes an AssertionError.
            if ((exception instanceof DistributedManagementException)) {
                throw new AssertionError("impossible exception: " + exception);
            }
            if ((exception instanceof InvalidAttributeValueException)) {
                throw new IllegalArgumentException(exception.getMessage());
            }
            throw new AssertionError("unexpected exception: " + exception);
        }
    }
}
