/*
 * Turns configured name/value pairs into setter calls on a new ICargoAuthorizerMBeanImpl that the
 * binder creates and keeps. bindAttribute splits SupportedRoles into an array, writes Name,
 * rejects the read-only CompatibilityObjectName and passes any other key to
 * DeployableAuthorizerMBeanBinder.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import javax.management.InvalidAttributeValueException;

import weblogic.management.security.authorization.DeployableAuthorizerMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 * Applies configured attribute values to an ICargoAuthorizerMBeanImpl: Name and SupportedRoles
 * (comma-separated). Blank values are ignored; other keys go to the parent binder.
 */
public class ICargoAuthorizerMBeanBinder extends DeployableAuthorizerMBeanBinder implements AttributeBinder {
	/**
	 * The parent's bean, cast once so the setters below need no cast.
	 */
	private ICargoAuthorizerMBeanImpl bean;

	public ICargoAuthorizerMBeanBinder() {
		super(new ICargoAuthorizerMBeanImpl());
		this.bean = (ICargoAuthorizerMBeanImpl)getBean();
	}

	@Override
	public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
		try {
			// A null value is not treated as blank and falls through. A value such as "  " is
			// dropped and leaves the earlier setting in place.
			if (name == null || value != null && value.toString().trim().length() == 0)
				return this;
			if (name.equals("SupportedRoles"))
				bean.setSupportedRoles(parseStringArrayInitializer((String)value));
			else if (name.equals("CompatibilityObjectName"))
				throw new AssertionError("can't set read-only property CompatibilityObjectName");
			else if (name.equals("Name"))
				bean.setName((String)value);
			else
				return super.bindAttribute(name, value);
			return this;
		} catch(InvalidAttributeValueException e) {
			// Setter validation failures become the IllegalArgumentException the interface
			// declares; only the message is kept.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
