/*
 * Declares the attributes that the SSO identity asserter adds on top of an identity asserter
 * MBean.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.sso;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.IdentityAsserterMBean;

/**
 * Management interface of the SSO identity asserter. ActiveTypes and Base64DecodingRequired are
 * the writable attributes.
 */
public interface iCargoSSOIdentityAsserterMBean extends StandardInterface, DescriptorBean, IdentityAsserterMBean {

	String[] getSupportedTypes();
	/**
	 * No getter is declared here; the test reads ActiveTypes through an inherited read method.
	 */
	void setActiveTypes(String[] activeTypes) throws InvalidAttributeValueException;
	boolean getBase64DecodingRequired();
	/**
	 * Declared here together with its getter.
	 */
	void setBase64DecodingRequired(boolean base64DecodingRequired) throws InvalidAttributeValueException;
}
