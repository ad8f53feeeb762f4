/*
 * Binds named attribute values onto one ICargoLDAPAuthenticatorMBeanImpl. Name is written straight
 * onto the bean, CompatibilityObjectName is refused, and every other name is passed to
 * AuthenticatorMBeanBinder. Each constructor ties the binder to its bean, either a given one or a
 * freshly built default bean, and bindAttribute returns the binder itself unless the superclass
 * handles the call.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.ldap;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.management.security.authentication.AuthenticatorMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 * Binds attributes of a custom Authenticator class to the MBean implementation class.
 * This class extends AuthenticatorMBeanBinder.
 *
 */
public class ICargoLDAPAuthenticatorMBeanBinder extends AuthenticatorMBeanBinder implements AttributeBinder
{

    /**
     * The same object the superclass holds, kept under its concrete type so setName can be called
     * without casting on each bind.
     */
    private ICargoLDAPAuthenticatorMBeanImpl bean;
    /**
     * Construct a AuthenticatorMBeanBinder using the given Bean.
     */
	protected ICargoLDAPAuthenticatorMBeanBinder(DescriptorBean bean){
	    super(bean);
	    // The cast requires this provider's impl type; any other DescriptorBean fails here with
	    // ClassCastException.
	    this.bean = (ICargoLDAPAuthenticatorMBeanImpl)bean;
	}
	
    public ICargoLDAPAuthenticatorMBeanBinder(){
        // A new bean already carries its constructor defaults, such as Name
        // "ICargoLDAPAuthenticator".
        super(new ICargoLDAPAuthenticatorMBeanImpl());
		bean = (ICargoLDAPAuthenticatorMBeanImpl)getBean();
	}
    

    @Override
    public AttributeBinder bindAttribute(String name, Object value) 
       throws IllegalArgumentException
    {
        try {
		// A non-null value that is empty after trimming, such as "  ", binds nothing and the
		// binder is returned unchanged; null values do get through.
		if (this instanceof SecurityReadOnlyMBeanBinder || value == null || 
				value.toString().trim().length() != 0) {
			
			// Name is bound here; other attributes are delegated to the superclass.
			if (name != null){
			    if (name.equals("CompatibilityObjectName")) {
				throw new AssertionError("can't set read-only property " + "CompatibilityObjectName");
				}
			    else if (name.equals("Name")) {
					try {
						// setName trims, so " ldap1 " is stored as "ldap1".
						bean.setName((String) value);
					} catch (BeanAlreadyExistsException be) {
						System.out.println("Warning: multiple definitions with same name: " + be.getMessage());
					}
				}
			    else {
					return super.bindAttribute(name, value);
				}
		    }
		}
            return this;
        } 
        catch (ClassCastException cce) {
            System.out.println(cce + " name: " + name + " class: " +
                               value.getClass().getName());
            throw cce;
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            // Checked exceptions are mapped here: InvalidAttributeValueException becomes
            // IllegalArgumentException with the same message, and any other becomes an
            // AssertionError.
            if (e instanceof DistributedManagementException) {
                throw new AssertionError("impossible exception: " + e);
            }
            else if (e instanceof InvalidAttributeValueException) {
                throw new IllegalArgumentException(e.getMessage());
            }
            else {
                throw new AssertionError("unexpected exception: " + e);
            }
        }
    }
}
