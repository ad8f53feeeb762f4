package com.lorrador.icargo.framework.security.weblogic.providers;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.management.security.authentication.AuthenticatorMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 * Applies configured attribute values to an ICargoAuthenticatorMBeanImpl. Keys it does not handle
 * go to the parent binder.
 */
public class ICargoAuthenticatorMBeanBinder extends
AuthenticatorMBeanBinder implements AttributeBinder
{

	private ICargoAuthenticatorMBeanImpl bean;

	/**
	 * Construct an ICargoAuthenticatorMBeanBinder with its delegate MBean implementation class.
	 */
	protected ICargoAuthenticatorMBeanBinder(DescriptorBean bean)
	{
		super(bean);
		// The bean must be an ICargoAuthenticatorMBeanImpl, or this cast throws
		// ClassCastException.
		this.bean = (ICargoAuthenticatorMBeanImpl) bean;
	}

	/**
	 * Construct an ICargoAuthenticatorMBeanBinder.
	 */
	public ICargoAuthenticatorMBeanBinder()
	{
		super(new ICargoAuthenticatorMBeanImpl());
		this.bean = (ICargoAuthenticatorMBeanImpl) getBean();
	}

	/**
	 * Bind a property to the MBean.
	 *
	 * @param name is the simple class name or attribute name or schema element name.
	 * @param value is the boxed property value.
	 */
	@Override
	public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException
	{
		// Returns this binder unless the parent binder handles the name and returns another one.
		AttributeBinder binder = this;

		try
		{
			// blank values are ignored unless the binder is read-only
			if (binder instanceof SecurityReadOnlyMBeanBinder
					|| value == null
					|| value.toString().trim().length() != 0)
			{
				// A null name is ignored, and this binder is returned.
				if (name != null)
				{
					if (name.equals("CompatibilityObjectName"))
					{
						throw new AssertionError("can't set read-only property CompatibilityObjectName");
					}
					else if (name.equals("Name"))
					{
						try
						{
							bean.setName((String) value);
						}
						catch (BeanAlreadyExistsException beanAlreadyExists)
						{
							// A duplicate name only prints a warning. Binding goes on and this
							// binder is still returned.
							System.out.println("Warning: multiple definitions with same name: " + beanAlreadyExists.getMessage());

						}
					}
					else
					{
						binder = super.bindAttribute(name, value);
					}
				}
			}
		}
		catch (ClassCastException cce)
		{
			// print some diagnostic info
			System.out.println(cce + " name: " + name + " class: " + value.getClass().getName());
			// Rethrown after printing the name and the value's class.
			throw cce;
		}
		catch (RuntimeException rte)
		{
			throw rte;
		}
		catch (Exception e)
		{
			// Invalid values become IllegalArgumentException so callers only see an unchecked
			// type. Any other checked exception becomes an AssertionError.
			if (e instanceof DistributedManagementException)
			{
				throw new AssertionError("impossible exception: " + e);
			}
			else if (e instanceof InvalidAttributeValueException)
			{
				throw new IllegalArgumentException(e.getMessage());
			}
			else
			{
				throw new AssertionError("unexpected exception: " + e);
			}
		}

		return binder;
	}

}
