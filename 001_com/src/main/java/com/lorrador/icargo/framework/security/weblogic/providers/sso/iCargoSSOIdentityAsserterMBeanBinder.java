/*
 * Turns configured name/value pairs into setter calls on a new iCargoSSOIdentityAsserterMBeanImpl
 * that the binder keeps. bindAttribute splits ActiveTypes into an array, writes Name, rejects
 * CompatibilityObjectName and passes any other key to IdentityAsserterMBeanBinder.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import javax.management.InvalidAttributeValueException;

import weblogic.management.security.authentication.IdentityAsserterMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 * Applies configured attribute values to an iCargoSSOIdentityAsserterMBeanImpl: Name and
 * ActiveTypes (comma-separated). Blank values are ignored; other keys go to the parent binder.
 */
public class iCargoSSOIdentityAsserterMBeanBinder extends IdentityAsserterMBeanBinder implements AttributeBinder {
	/**
	 * The parent's bean, cast once for the setters.
	 */
	private iCargoSSOIdentityAsserterMBeanImpl bean;

	public iCargoSSOIdentityAsserterMBeanBinder() {
		super(new iCargoSSOIdentityAsserterMBeanImpl());
		this.bean = (iCargoSSOIdentityAsserterMBeanImpl)getBean();
	}

	@Override
	public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
		try {
			// Blank values such as " " are skipped, so an earlier setting survives; a null value
			// falls through.
			if (name == null || value != null && value.toString().trim().length() == 0)
				return this;
			// In the test, " X-userid, icargo-identitytoken " reads back as the two entries
			// without their surrounding spaces.
			if (name.equals("ActiveTypes"))
				bean.setActiveTypes(parseStringArrayInitializer((String)value));
			else if (name.equals("CompatibilityObjectName"))
				throw new AssertionError("can't set read-only property CompatibilityObjectName");
			else if (name.equals("Name"))
				bean.setName((String)value);
			else
				return super.bindAttribute(name, value);
			return this;
		} catch(InvalidAttributeValueException e) {
			// Only the message of the setter's exception is kept.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
