/*
 * Binds attribute name/value pairs onto an ICargoIdentityAsserterMBeanImpl. ActiveTypes and Name
 * are set directly on the bean, CompatibilityObjectName is rejected as read-only, and every other
 * name falls through to the WebLogic parent binder. The bean is either supplied by the caller or
 * built fresh with its defaults.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.management.security.authentication.IdentityAsserterMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class ICargoIdentityAsserterMBeanBinder extends IdentityAsserterMBeanBinder implements AttributeBinder {
	private ICargoIdentityAsserterMBeanImpl bean;

	protected ICargoIdentityAsserterMBeanBinder(DescriptorBean bean) {
		super(bean);
		// The supplied descriptor bean must be an ICargoIdentityAsserterMBeanImpl; any other type
		// fails this cast with ClassCastException.
		this.bean = (ICargoIdentityAsserterMBeanImpl)bean;
	}

	public ICargoIdentityAsserterMBeanBinder() {
		super(new ICargoIdentityAsserterMBeanImpl());
		this.bean = (ICargoIdentityAsserterMBeanImpl)super.getBean();
	}

	@Override
	public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
		AttributeBinder binder = this;
		try {
			// A blank value such as "  " is skipped and the binder returned, so the property keeps
			// its default.
			if(!(binder instanceof SecurityReadOnlyMBeanBinder) &&
					(value != null) && (value.toString().trim().length() == 0))
				return binder;
			if (name == null)
				return this;
			if (name.equals("ActiveTypes")) {
				try {
					// The string is parsed as an array initializer; a duplicate-name clash only
					// prints a warning and binding continues.
					bean.setActiveTypes(parseStringArrayInitializer((String)value));
				} catch(BeanAlreadyExistsException e) {
					System.out.println("Warning: multiple definitions with same name: "+
							e.getMessage());
				}
			} else if (name.equals("CompatibilityObjectName")) {
				throw new AssertionError("can't set read-only property CompatibilityObjectName");
			} else if (name.equals("Name")) {
				try {
					bean.setName((String)value);
				} catch(BeanAlreadyExistsException e) {
					System.out.println("Warning: multiple definitions with same name: "+
							e.getMessage());
				}
			} else {
				binder = super.bindAttribute(name,value);
			}
		} catch(ClassCastException e) {
			// Prints the attribute name and the value's actual class before rethrowing, to show
			// which attribute had the wrong type.
			System.out.println(e+" name: "+name+" class: "+value.getClass().getName());
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			// Checked exceptions are mapped: an invalid attribute value becomes
			// IllegalArgumentException, and anything else is raised as an AssertionError.
			if (e instanceof DistributedManagementException)
				throw new AssertionError("impossible exception: "+e);
			if (e instanceof InvalidAttributeValueException)
				throw new IllegalArgumentException(e.getMessage());
			else
				throw new AssertionError("unexpected exception: "+e);
		}
		return binder;
	}
}
